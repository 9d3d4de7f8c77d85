/*
 * Receives session refresh results for the profile fragment. Loaded and updated users both go to
 * showUser. Start shows the progress dialog and finish dismisses it. On success the cached user is
 * synced through UserDataManager, the dialog is dismissed and the host activity is finished.
 * Errors show a toast built from getErrorMessage.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.personal.util.UserDataManager;

class UserInfoCallback implements UserListCallback {
    final ProfileFragment outer;

    UserInfoCallback(ProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onUserUpdated(AppUser appUser) {
        outer.showUser(appUser);
    }

    @Override
    public void onSuccess() {
        UserDataManager.syncUser(UserCache.getUser(outer.getActivity()));
        outer.progressDialog.dismiss();
        outer.getActivity().finish();

    }

    @Override
    public void onStart() {
        outer.progressDialog.show();
    }

    @Override
    public void onFinish() {
        outer.progressDialog.dismiss();
    }

    @Override
    public void onUserLoaded(AppUser appUser) {
        outer.showUser(appUser);
    }

    @Override
    public void onError(MyException t) {
        Toast.makeText(outer.getActivity(), t.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
