/*
 * Receives the remaining tool count for the lucky draw fragment, closes its progress dialog,
 * stores the count and shows it, or toasts the error message on failure.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class CountCallback implements Listeners.IntListener {
    final LuckyDrawFragment fragment;

    CountCallback(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueLoaded(int i) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // startDraw falls back to a tool only while this is above zero and no free chance remains.
        fragment.toolCount = i;
        fragment.countText.setText(String.valueOf(i));
    }

    @Override
    public void onError(MyException e) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
