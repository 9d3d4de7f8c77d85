/*
 * Receives the app record from the version check that EditProfileFragment starts in bindViews and
 * tells the fragment whether a newer build exists. onAppLoaded reads the server's Android version
 * as an integer and compares it with the installed versionCode.
 */
package com.norrolor.personal.usermodule;

import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.norrolor.melritix.callback.AppLoadCallbacks;
import com.norrolor.melritix.basemodule.model.App;
import com.norrolor.melritix.basemodule.model.MyException;

class VersionCheckCallback implements AppLoadCallbacks.AppLoadCallback {

    final EditProfileFragment fragment;

    VersionCheckCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppLoaded(App app) {
        int androidVersionCode = Integer.parseInt(app.AndroidInfo.Version);
        try {
            PackageInfo info = fragment.getActivity().getPackageManager().getPackageInfo(fragment.getActivity().getPackageName(), 0);
            // Only a strictly greater server code counts as new: server "42" against installed 41
            // gives true, while 41 against 41 gives false.
            fragment.updateVersionHint(androidVersionCode > info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(MyException e) {
        // Reports a failed version check as a short toast with the error message.
        Toast.makeText(fragment.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

}
