/*
 * Closes the host purchase screen when the payment result dialog's button is pressed, unless the
 * stored status code is 6001, in which case the screen stays open.
 */
package com.norrolor.personal.shanchen;

import android.content.DialogInterface;

class PaymentErrorDialogListener implements DialogInterface.OnClickListener {
    final PaymentResultCallback callback;
    final int errorCode;

    PaymentErrorDialogListener(PaymentResultCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (errorCode != 6001) {
            callback.fragment.getActivity().finish();
        }
    }
}
