/*
 * Closes the rules dialog from its close button, the only way out since that dialog is not
 * cancelable.
 */
package com.norrolor.personal.luckydraw;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RuleDialogFragment dialogFragment;

    CloseClickListener(RuleDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.getDialog().dismiss();
    }
}
