/*
 * Dismisses the fragment's loading dialog, if it is showing, when a Weibo login is cancelled or
 * fails. An error also shows its message as a toast.
 */
package com.norrolor.personal;

import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.umeng.auth.WeiboLogin;

class SinaAuthListener implements WeiboLogin.LoginListener {
    final LoginFragment fragment;

    SinaAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        Log.d("leston", "SianOAuth.SinaListener - onCancel");
        // The null and isShowing checks let this run whether or not the dialog was ever created or
        // shown.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(WeiboException e) {
        Log.d("leston", "SianOAuth.SinaListener - WeiboException");
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
