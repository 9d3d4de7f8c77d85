package com.norrolor.personal.usermodule;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.FeedbackFragment;
import com.norrolor.personal.util.PreferenceUtil;

class ProfileClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    ProfileClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dispatches on view identity. The first matching branch wins, and views not listed are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == fragment.wifiLayout) {
            // A row click does not reach the switch, so the switch is toggled here before its new
            // state is stored.
            fragment.wifiSwitch.toggle();
            PreferenceUtil.putValue(fragment.getActivity(), "PLAY_VIDEO_VIA_WIFI_ONLY", fragment.wifiSwitch.isChecked());
            fragment.showWifiHint();
        } else if (view == fragment.passwordLabel) {
            // Both screens replace the shared frameLayout container and are added to the back
            // stack, so Back returns here.
            fragment.getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(AppResources.IdRes.frameLayout, new ChangePasswordFragment())
                    .addToBackStack("")
                    .commit();
        } else if (view == fragment.suggestionLabel) {
            fragment.getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(AppResources.IdRes.frameLayout, new FeedbackFragment())
                    .addToBackStack("")
                    .commit();
        } else if (view == fragment.cleanCacheLabel) {
            fragment.clearCache();
        } else if (view == fragment.logoutButton) {
            // Starts logout; the result comes back through ProfileLogoutListener.
            fragment.sessionControl.load();
        } else if (view == fragment.wifiSwitch) {
            // The switch has already toggled by the time its click listener runs, so only the new
            // state is stored.
            PreferenceUtil.putValue(fragment.getActivity(), "PLAY_VIDEO_VIA_WIFI_ONLY", fragment.wifiSwitch.isChecked());
            fragment.showWifiHint();

        }
    }
}
