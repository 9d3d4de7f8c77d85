/*
 * Closes the activity hosting the given poll-reward fragment when the view is clicked.
 */
package com.norrolor.personal;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PollRewardActivity.PollRewardFragment owner;

    CloseClickListener(PollRewardActivity.PollRewardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
