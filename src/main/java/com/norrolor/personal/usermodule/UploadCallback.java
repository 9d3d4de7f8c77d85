/*
 * Handles the result of an upload started from MyInformationFragment. On success it posts a
 * UserProfile event, syncs the current user through UserDataManager and shows an upload-success
 * toast. On error it toasts the exception message. Both toasts use the application context rather
 * than the fragment's activity, so they can be shown even if the fragment has detached.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.register.RegisterListeners.ConfirmListener;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.UserDataManager;
import com.norrolor.personal.usermodule.model.UserProfile;

import de.greenrobot.event.EventBus;

class UploadCallback implements ConfirmListener {
    final MyInformationFragment outer;
    UploadCallback(MyInformationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new UserProfile());
        UserDataManager.syncCurrentUser();
        Toast.makeText(
                MyApplication.getInstance().getApplicationContext(),
                MyApplication.getInstance().getApplicationContext()
                        .getString(AppResources.StringIds.upload_success), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onError(MyException de) {
        Toast.makeText(MyApplication.getInstance().getApplicationContext(),
                de.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
