/*
 * Votes for the PollChoice at the tapped position of the image choice list, reading it from the
 * list's adapter.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;

import it.sephiroth.android.library.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final PollCardView card;

    ChoiceItemClickListener(PollCardView card) {
        this.card = card;
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PollChoice choice = (PollChoice) parent.getAdapter().getItem(position);

        // A choice that is already chosen is ignored, so the same vote is not sent again.
        if (choice.IsChosen) {
            return;
        }

        card.vote(choice);
    }
}
