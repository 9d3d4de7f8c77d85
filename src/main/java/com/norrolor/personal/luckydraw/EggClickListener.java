/*
 * Starts a draw when one of the three egg buttons is clicked, matching the view by identity and
 * passing that same button to startDraw, which hides it.
 */
package com.norrolor.personal.luckydraw;

import android.view.View;

class EggClickListener implements View.OnClickListener {
    final LuckyDrawFragment fragment;

    EggClickListener(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.eggButton1 == v) {
            // Buttons are disabled before the request so a quick second tap cannot start another
            // draw.
            fragment.disableEggButtons();
            fragment.startDraw(fragment.eggButton1);
        } else if (fragment.eggButton2 == v) {
            fragment.disableEggButtons();
            fragment.startDraw(fragment.eggButton2);
        } else if (fragment.eggButton3 == v) {
            fragment.disableEggButtons();
            fragment.startDraw(fragment.eggButton3);
        }
    }
}
