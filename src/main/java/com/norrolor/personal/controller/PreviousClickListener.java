/*
 * Steps back to the previous playlist track, wrapping to the last one, using the clicked view's
 * context.
 */
package com.norrolor.personal.controller;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MusicBackgroundService.playPrevious(v.getContext());
    }
}
