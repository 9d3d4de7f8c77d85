/*
 * Gates the purchase history screen behind login. Without a stored user access token it shows the
 * login dialog; otherwise it swaps ShopHistoryFragment into the activity's frame layout.
 */
package com.norrolor.personal.shanchen;

import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class LoginGateClickListener implements View.OnClickListener {
    final ShanChenActivity activity;

    LoginGateClickListener(ShanChenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TokenPrefs.hasUserAccessToken(activity)) {
            RegistrationLoginDialog.newInstance().show(activity.getSupportFragmentManager(), "login");
        } else {
            // Adding the swap to the back stack lets the back key return to the previous fragment
            // instead of leaving the activity.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.IdRes.frameLayout, new ShopHistoryFragment())
                    .addToBackStack("").commit();
        }
    }
}
