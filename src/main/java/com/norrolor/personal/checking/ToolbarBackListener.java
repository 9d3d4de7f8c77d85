/*
 * Makes the toolbar's navigation icon behave like the system back button by passing taps to the
 * activity's onBackPressed.
 */
package com.norrolor.personal.checking;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

	final CheckingActivity activity;

	ToolbarBackListener(CheckingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();

	}

}
