/*
 * Dismisses the given ConsecutiveCheckinDialog when the view it is attached to is tapped; the
 * dialog attaches it to its close button.
 */
package com.norrolor.personal.checking;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {


	final ConsecutiveCheckinDialog dialog;

	DialogCloseListener(ConsecutiveCheckinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
