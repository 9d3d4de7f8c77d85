package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.personal.util.UserDataManager;

/**
 * Receives the result of linking a QQ or Weibo account from the profile: progress, the linked user
 * (shown again) or the error.
 */
class ProfileLoginCallback implements UserCallback {
    final ProfileFragment outer;

    ProfileLoginCallback(ProfileFragment outer) {

        this.outer = outer;
    }

    @Override
    public void onStart() {
        if (!outer.progressDialog.isShowing()) {
            outer.progressDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (outer.progressDialog.isShowing()) {
            outer.progressDialog.dismiss();
        }
    }

    @Override
    public void onUserLoaded(AppUser user) {
        // The link answers with a new token, so the modules take the user again.
        UserDataManager.syncUser(user);
        outer.showUser(user);
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(outer.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onFailure(String message) {
    }
}
