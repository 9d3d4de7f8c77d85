/*
 * Send button handler for GuildMessageFragment: it trims the input, hides the keyboard, and sends
 * the text, or opens the login dialog when no access token is stored.
 */
package com.norrolor.personal.group;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.helper.AppUtils;

class SendClickListener implements View.OnClickListener {

    final GuildMessageFragment fragment;

    SendClickListener(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String msg = fragment.messageInput.getText().toString().trim();
        AppUtils.hideKeyboard(fragment.getActivity(), v);
        // Input made only of spaces trims to nothing and is ignored, without a login prompt.
        if (TextUtils.isEmpty(msg) == false) {
            if (TextUtils.isEmpty(TokenPrefs.getUserAccessToken(fragment.getActivity()))) {
                fragment.showLoginDialog();
            } else {
                fragment.sendComment(msg);
            }
        }
    }
}
