/*
 * Handles taps on the game list. Without a stored user access token it shows the
 * registration/login dialog and does not navigate; otherwise it opens the screen for the tapped
 * menu's ScreenId.
 */
package com.norrolor.personal.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.util.ActivityIntents;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MenuListFragment fragment;

    ItemClickListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
            RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "");
        } else {
            // Reads the fragment's adapter directly, so position indexes the filtered list on
            // screen, not the original sub-menu list.
            Intent intent = ActivityIntents.createIntent(fragment.getActivity(), fragment.adapter.getItem(position).getScreenModel().ScreenId);
            fragment.startActivity(intent);
        }
    }
}
