/*
 * Dispatches LoginFragment's button clicks by view identity. The QQ button hands SHARE_MEDIA.QQ to
 * shareApi, the submit button passes both field texts to loginPresenter, and the register button
 * opens the registration flow.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

import com.norrolor.melritix.basemodule.model.TAC;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.weiboButton == view){
            // The dialog is shown before Weibo login starts; SocialAuthCallback dismisses it on
            // cancel or error.
            fragment.progressDialog.show();
            com.umeng.auth.WeiboLogin.login(fragment.getActivity(), fragment, fragment.socialAuthCallback);
        } else if (fragment.qqButton == view) {
            fragment.shareApi.a(SHARE_MEDIA.QQ);
        } else if (fragment.submitButton == view) {
            fragment.loginPresenter.store(fragment.userInput.getEditText(), fragment.passwordInput.getEditText());
        } else if (fragment.registerButton == view){
            fragment.openTacFragment(TAC.TacType.REGISTRATION);
        }
    }
}
