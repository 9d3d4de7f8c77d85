/*
 * Shows a choice's Description in an alert dialog titled with the description string, with one OK
 * button that only closes it; the card supplies the context.
 */
package com.norrolor.personal.widget;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.AppResources;

class DescriptionClickListener implements View.OnClickListener {
    final PollCardView card;
    final PollChoice choice;

    /**
     * Holds the choice captured when its result row was bound, so each info button shows its own
     * row's text.
     */
    DescriptionClickListener(PollCardView card, PollChoice choice) {
        this.card = card;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(card.getContext())
                .setTitle(card.getContext().getString(AppResources.StringIds.description))
                .setMessage(choice.Description)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
