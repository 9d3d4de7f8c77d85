/*
 * Receives the progress and result of a login that LoginFragment starts from the password form or
 * a social account. onStart and onSuccess show and hide the fragment's progress dialog, but only
 * while an activity is attached. Messages appear as an error on the user field, failures on the
 * password field, and errors as a toast. When a user is loaded, the cached user is stored again,
 * the current user is synced, a LoginSuccessEvent is posted and the hosting activity is finished.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.manager.callback.user.UserCallback;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.util.UserDataManager;
import com.norrolor.personal.results.LoginSuccessEvents.LoginSuccessEvent;

class PhoneLoginCallback implements UserCallback {
    final LoginFragment fragment;

    PhoneLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.getActivity() != null && fragment.progressDialog != null && !fragment.progressDialog.isShowing()){
            fragment.progressDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() != null && fragment.progressDialog != null && fragment.progressDialog.isShowing()){
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onMessage(String e) {
        fragment.userInput.setEditTextError(e);
    }

    @Override
    public void onFailure(String e) {
        fragment.passwordInput.setEditTextError(e);
    }

    @Override
    public void onUserLoaded(AppUser appUser) {
        UserCache.setUser(fragment.getActivity(), UserCache.getUser(fragment.getActivity()));
        UserDataManager.syncCurrentUser();
        de.greenrobot.event.EventBus.getDefault().post(new LoginSuccessEvent());

        // The fragment may already be detached when the user arrives.
        if (fragment.getActivity() != null){
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
