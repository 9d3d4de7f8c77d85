package com.norrolor.personal;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.util.UserDataManager;

/**
 * Profile update reply: the returned user replaces the cached one and the screen closes.
 */
class ProfileUpdateHandler implements ResponseListener<AppUser> {
    final UserSignUpFragment fragment;

    ProfileUpdateHandler(UserSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, AppUser user) {
    }

    @Override
    public void onFailure(Exception e, AppUser user) {
        if (fragment.getActivity() == null) return;
        fragment.progressDialog.dismiss();
        if (e == null && user != null) {
            // The reply carries no token, so the cached user's token is kept.
            user.AccessToken = UserCache.getUser(fragment.getActivity()).AccessToken;
            UserCache.setUser(fragment.getActivity(), user);
            UserDataManager.syncUser(user);
            fragment.getActivity().finish();
        } else {
            ErrorHandler.handleError(fragment.getActivity(), e);
        }
    }
}
