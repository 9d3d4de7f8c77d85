/*
 * Click handler for the chat send button: trims the input, hides the keyboard, then sends the
 * text, or shows the login dialog when no user access token is stored.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.helper.AppUtils;

class SendClickListener2 implements View.OnClickListener {
	final OneOnOneMessageFragment fragment;

	SendClickListener2(OneOnOneMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String message = fragment.commentInput.getText().toString().trim();
		AppUtils.hideKeyboard(fragment.getActivity(), v);
		// Blank or whitespace-only input is ignored after the keyboard is hidden, so "   " sends
		// nothing.
		if (!TextUtils.isEmpty(message)) {
			String accessToken = TokenPrefs.getUserAccessToken(fragment.getActivity());
			if (TextUtils.isEmpty(accessToken)) {
				fragment.showLoginDialog();
			} else {
				fragment.sendMessage(message);
			}

		}
	}

}
