/*
 * Handles the submit button of a text-entry dialog; non-blank trimmed input closes the dialog and
 * goes to the owning CommentsFragment through sendCommand.
 */
package com.norrolor.personal;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class SubmitTextClickListener implements View.OnClickListener {
    final CommentsFragment owner;
    final EditText input;
    final AlertDialog dialog;

    SubmitTextClickListener(CommentsFragment owner, EditText input, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String submitted = input.getText().toString().trim();
        // Blank or whitespace-only input is ignored, and the dialog stays open.
        if (TextUtils.isEmpty(submitted))
            return;

        // Clears any error shown on the field before the dialog closes.
        input.setError(null);
        dialog.dismiss();
        owner.sendCommand(submitted);
    }
}
