/*
 * Forwards a click on a text choice button to the card's vote, reading the chosen PollChoice from
 * the tag that bindPost put on the button.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;

class ChoiceClickListener implements View.OnClickListener {
    final PollCardView card;

    ChoiceClickListener(PollCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        final PollChoice choice = (PollChoice) view.getTag();
        card.vote(choice);
    }
}
