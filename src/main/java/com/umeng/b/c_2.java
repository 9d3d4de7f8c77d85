/*
 * Handles the outcome of the OAuth verification that b_2.a(platform) starts; only a completed
 * verification triggers any action.
 */
package com.umeng.b;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

final class c_2 implements SocializeListeners.UMAuthListener {
    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    /**
     * Errors and cancels are ignored, so neither the user nor the callback hears about them.
     */
    @Override
    public void onError(
            com.umeng.socialize.exception.SocializeException e, com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle bundle, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // A non-empty uid counts as success and moves on to the profile fetch. A missing or empty
        // uid shows a short toast using b_2's stored context.
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            Log.d("harlow", "UMAuthListener - Bundle.toString" + bundle.toString());
            b_2.d();
        } else {
            Toast.makeText(b_2.c, "授权失败...",
                           Toast.LENGTH_SHORT).show();
        }
    }

}
