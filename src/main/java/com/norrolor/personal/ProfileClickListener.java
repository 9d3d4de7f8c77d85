/*
 * Click handler shared by ProfileFragment's edit and message buttons, which it tells apart by
 * reference. Edit opens sign-up in edit mode. Message converts the shown user into a messaging
 * target and opens the chat, or shows the login dialog when the viewer has no user access token.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.editProfileButton) {
            UserSignUpActivity.start(fragment.getActivity(), true);
        } else if (v == fragment.privateMessageButton) {
            new AppUserMessaging();
            // This depends on showUser having already set fragment.user.
            AppUserMessaging appUserMessaging = fragment.user.toAppUserMessaging();
            // If the conversion returns null, the tap does nothing.
            if (appUserMessaging != null) {
                if (TextUtils.isEmpty(TokenPrefs.getUserAccessToken(fragment.getActivity()))) {
                    RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "login");
                } else {
                    MessageActivity.start(fragment.getActivity(), appUserMessaging);
                }
            }
        }
    }
}
