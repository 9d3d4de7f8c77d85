/*
 * Opens ShippingDialogFragment with the fragment's luckyDraw.DrawSessionId under the "screenId"
 * argument, through the activity's support fragment manager, on the handler that
 * scheduleRewardDialog created.
 */
package com.norrolor.personal.luckydraw;

import android.os.Bundle;
import android.os.Handler;

// Retries every second until the shipping dialog can be shown.
class RewardDialogRunnable implements Runnable {
    final LuckyDrawFragment fragment;
    final Handler handler;

    RewardDialogRunnable(LuckyDrawFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {

            try {
                ShippingDialogFragment shippingDialog = new ShippingDialogFragment();
                Bundle arg = new Bundle();
                arg.putString("screenId", fragment.luckyDraw.DrawSessionId);
                shippingDialog.setArguments(arg);
                shippingDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
                // Clears any other pending post of this runnable once the dialog is shown.
                handler.removeCallbacks(this);
            } catch (Exception e) {
                // Any exception while building or showing, such as a show after the activity saved
                // its state, leads to another try a second later.
                handler.postDelayed(this, 1000L);
            }

        } else {
            handler.postDelayed(this, 1000L);
        }
    }
}
