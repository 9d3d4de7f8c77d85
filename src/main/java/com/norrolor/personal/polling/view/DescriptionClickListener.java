/*
 * Shows a dialog titled with the description string resource and holding the bound choice's
 * Description text, with a single OK button that only closes it; the dialog uses the owning result
 * view's context.
 */
package com.norrolor.personal.polling.view;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.AppResources;

class DescriptionClickListener implements View.OnClickListener {

    final PollChoiceResultView owner;
    final PollChoice pollChoice;

    DescriptionClickListener(PollChoiceResultView owner, PollChoice pollChoice) {
        this.owner = owner;
        this.pollChoice = pollChoice;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(owner.getContext())
                .setTitle(owner.getContext().getString(AppResources.StringIds.description))
                .setMessage(pollChoice.Description)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
