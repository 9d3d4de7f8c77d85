package com.norrolor.personal;

import android.content.Intent;

/**
 * The launcher: the splash screen, which opens the home screen once a token and the menus are in.
 */
public class LauncherActivity extends SplashActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void startNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
