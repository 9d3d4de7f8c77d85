/*
 * Queues a new CheckinJob on the application's job manager for each tap on the check-in button.
 * The outcome comes back as CheckinResults events that CheckinFragment handles.
 */
package com.norrolor.personal.checking;

import android.view.View;

import com.norrolor.personal.MyApplication;
import com.norrolor.personal.jobs.CheckinJob;

class CheckinButtonClickListener implements View.OnClickListener {

	final CheckinFragment fragment;

	CheckinButtonClickListener(CheckinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().getJobManager().addJob(new CheckinJob());
	}

}
