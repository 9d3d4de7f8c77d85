/*
 * Shows the poll-reward fragment's current choice description in a dialog titled with the
 * description string.
 */
package com.norrolor.personal;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DescriptionClickListener implements View.OnClickListener {

    final PollRewardActivity.PollRewardFragment owner;

    DescriptionClickListener(PollRewardActivity.PollRewardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null button listener means the OK button only closes the dialog.
        new AlertDialog.Builder(owner.getActivity())
                .setTitle(owner.getActivity().getString(R.string.description))
                .setMessage(owner.choice.Description)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
