package com.umeng.b;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

final class c_2 implements SocializeListeners.UMAuthListener {
    @Override
    public void a(com.umeng.socialize.bean.f platform) {
    }

    @Override
    public void a(
            com.umeng.socialize.a.a_2 e, com.umeng.socialize.bean.f platform) {
    }

    @Override
    public void b(com.umeng.socialize.bean.f platform) {
    }

    /**
     * Auth counts as successful only when the bundle has a non-empty "uid". The failure toast uses
     * b_2.c, so a b_2 must have been constructed first.
     */
    @Override
    public void a(Bundle bundle, com.umeng.socialize.bean.f platform) {
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            Log.d("harlow", "UMAuthListener - Bundle.toString" + bundle.toString());
            b_2.d();
        } else {
            Toast.makeText(b_2.c, "授权失败...",
                           Toast.LENGTH_SHORT).show();
        }
    }

}
