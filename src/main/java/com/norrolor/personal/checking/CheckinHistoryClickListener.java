/*
 * Opens a new ConsecutiveCheckinDialog on the activity's support fragment manager for each tap on
 * the history subtitle, using an empty tag.
 */
package com.norrolor.personal.checking;

import android.view.View;

class CheckinHistoryClickListener implements View.OnClickListener {


	final CheckingActivity activity;

	CheckinHistoryClickListener(CheckingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConsecutiveCheckinDialog dialog = new ConsecutiveCheckinDialog();
		dialog.show(activity.getSupportFragmentManager(), "");
	}


}
