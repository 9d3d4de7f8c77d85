/*
 * Handles a draw request's result: success reloads both counts, starts the egg animation and keeps
 * the result; failure restores the eggs.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class DrawCallback implements Listeners.DrawListener {
    final LuckyDrawFragment fragment;

    DrawCallback(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawLoaded(LuckyDraw luckyDraw) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        fragment.chanceLoader.loadProduct(fragment.drawId);
        fragment.countLoader.loadProduct(fragment.drawId);
        fragment.playRewardAnimation();
        // Set after the animation starts; the animator reads it only once every frame has shown,
        // 400 ms apart.
        fragment.luckyDraw = luckyDraw;


    }

    @Override
    public void onError(MyException e) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        // Restores the egg that startDraw hid and reattaches the click listeners.
        fragment.resetEggs();
        fragment.enableEggButtons();

    }
}
