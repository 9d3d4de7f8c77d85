/*
 * Handles the result of creating the account from the set-password page. It shows or dismisses
 * that page's progress dialog and toasts errors. On a loaded user, it syncs the user data and
 * closes the hosting activity.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.util.ToastUtil;
import com.norrolor.personal.util.UserDataManager;

class RegisterCallback implements TacCallback.UserTacCallback {
    final SetPasswordFragment fragment;

    RegisterCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onUserLoaded(AppUser data) {
        // The user data is synced before the activity closes.
        UserDataManager.syncUser(data);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.register_success));
        // Finishing the activity ends the whole flow at once, rather than popping only this page
        // off the back stack.
        fragment.getActivity().finish();
    }

    @Override
    public void onStart() {
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess() {
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
