package com.norrolor.personal;

import com.norrolor.personal.home.HomeActivity;

/**
 * The home screen the splash opens.
 */
public class MainActivity extends HomeActivity {

    @Override
    protected void onAppForegrounded() {
    }
}
