/*
 * Handles the send button. It trims the input and hides the keyboard, then ignores blank text,
 * shows the login dialog when no user access token is stored, and otherwise passes the text to
 * sendComment.
 */
package com.norrolor.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.helper.AppUtils;

class SendClickListener implements View.OnClickListener {
    final CommentFragment fragment;
    SendClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        final String message = fragment.inputView.getText().toString().trim();
        // The keyboard is hidden before the checks, so it closes even when the text is blank.
        AppUtils.hideKeyboard((Context) fragment.getActivity(), v);
        if (!TextUtils.isEmpty(message)) {
            String userToken = TokenPrefs.getUserAccessToken(fragment.getActivity());
            if (TextUtils.isEmpty(userToken)) {
                fragment.showLoginDialog();
            } else {
                fragment.sendComment(message);
            }
        }
    }
}
