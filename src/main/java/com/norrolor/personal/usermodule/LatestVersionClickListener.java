/*
 * Shows a short toast saying the app is already the latest version;
 * EditProfileFragment.updateVersionHint sets it on the version row when no newer version exists.
 */
package com.norrolor.personal.usermodule;

import android.view.View;
import android.widget.Toast;

import com.norrolor.personal.AppResources;

class LatestVersionClickListener implements View.OnClickListener {

    final EditProfileFragment fragment;

    LatestVersionClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getActivity(), AppResources.StringIds.is_latest_version, Toast.LENGTH_SHORT).show();
    }

}
