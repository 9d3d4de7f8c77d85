/*
 * Advances to the next playlist track, wrapping to the first, using the clicked view's context.
 */
package com.norrolor.personal.controller;

import android.view.View;

final class NextClickListener implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        MusicBackgroundService.playNext(view.getContext());
    }
}
