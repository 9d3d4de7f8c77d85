package com.norrolor.personal;

import android.view.View;

import com.umeng.auth.WeiboLogin;
import com.umeng.b.b_2;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Routes the buttons of the login panel: forgot password, sign in, sign up, QQ, Weibo and the
 * setting icon of the profile view.
 */
class ButtonClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ButtonClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.forgotPasswordButton) {
            fragment.showForgotPasswordDialog();
        } else if (v == fragment.signInButton) {
            fragment.onLoginClicked();
        } else if (v == fragment.signUpButton || v == fragment.labelOne) {
            UserSignUpActivity.start(fragment.getActivity(), false);
        } else if (v == fragment.imageButton1) {
            // The QQ result comes back through the OAuthLoginListener set in onCreate.
            b_2.a(SHARE_MEDIA.QQ);
        } else if (v == fragment.imageButton2) {
            // The Weibo profile comes back as a UserInfo event to this fragment.
            fragment.showProgress();
            WeiboLogin.login(fragment.getActivity(), fragment, fragment.sinaListener);
        } else if (v == fragment.settingIcon) {
            UserSignUpActivity.start(fragment.getActivity(), true);
        }
    }
}
