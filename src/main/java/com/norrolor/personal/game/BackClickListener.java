/*
 * Forwards each tap on the toolbar's navigation icon to the owning GameActivity's onBackPressed.
 */
package com.norrolor.personal.game;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GameActivity activity;

    BackClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
