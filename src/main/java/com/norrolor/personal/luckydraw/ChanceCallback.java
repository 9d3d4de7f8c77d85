/*
 * Receives the number of remaining free draw chances for the lucky draw fragment, closes its
 * progress dialog and shows the count, or toasts the error message.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class ChanceCallback implements Listeners.IntListener {
    final LuckyDrawFragment fragment;

    ChanceCallback(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueLoaded(int i) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // startDraw spends a free chance only while this is above zero, so it must be stored
        // before the next egg click.
        fragment.drawCount = i;
        fragment.updateChanceText(fragment.drawCount);

    }

    @Override
    public void onError(MyException e) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
