/*
 * Receives share-controller calls for the profile fragment. OAuth results of type 4 or 6 go to the
 * fragment's loginManager and any other type is dropped. The no-argument call shows the progress
 * dialog if it is hidden, and the map call is ignored.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.OAuthInfo;

import java.util.Map;

class ProfileShareListener implements com.umeng.b.b_2.a_2 {
    final ProfileFragment outer;

    ProfileShareListener(ProfileFragment outer) {

        this.outer = outer;
    }

    @Override
    public void a(OAuthInfo e, int i) {
        switch (i) {
            case 4:
                outer.loginManager.onAuthResult(e, i);
                break;
            case 6:
                outer.loginManager.onAuthResult(e, i);
                break;
            default:
                break;
        }
    }

    @Override
    public void a() {
        if(!outer.progressDialog.isShowing()){
            outer.progressDialog.show();
        }
    }

    @Override
    public void a(Map<String, Object> map) {

    }
}
