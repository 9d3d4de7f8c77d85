/*
 * Handles taps on the submit and voice buttons. A trimmed, non-empty comment is sent through
 * fragment.sendMessage when a user access token exists, and otherwise the login dialog opens. A
 * tap on the voice button always opens the login dialog.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.helper.AppUtils;

class SendClickListener3 implements View.OnClickListener {
    final CommentFragment2 fragment;

    @Override
    public void onClick(View view) {
        if (view == fragment.submitButton) {
            // Trimming makes whitespace-only input count as empty, so nothing is sent, although
            // the keyboard is still hidden.
            String comment = fragment.messageInput.getText().toString().trim();
            AppUtils.hideKeyboard(fragment.getActivity(), view);
            if (!TextUtils.isEmpty(comment)) {
                if (TextUtils.isEmpty(TokenPrefs.getUserAccessToken(fragment.getActivity()))) {
                    fragment.showLoginDialog();
                } else {
                    fragment.sendMessage(comment);
                }
            }

        } else if (view == fragment.voiceButton){
            fragment.showLoginDialog();
        }
    }

    SendClickListener3(CommentFragment2 fragment) {
        this.fragment = fragment;
    }
}
