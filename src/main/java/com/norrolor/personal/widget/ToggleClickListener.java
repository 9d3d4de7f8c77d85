/*
 * Click listener that calls toggle on its IconTextButton, whichever view was clicked.
 */
package com.norrolor.personal.widget;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final IconTextButton target;

	ToggleClickListener(IconTextButton target) {
		super();
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		target.toggle();
	}
}
