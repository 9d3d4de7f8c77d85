/*
 * Opens the insufficient voice quota dialog using the clicked view's context.
 */
package com.norrolor.personal.comment.dialog;

import android.view.View;

final class InsufficientVoiceClickListener implements View.OnClickListener {
    @Override
    public void onClick(android.view.View v) {
        VoiceRecordHelper.showInsufficientVoiceDialog(v.getContext());
    }
}
