/*
 * Reports payment results on the purchase fragment through the com.d.a.b_2.a_2 interface. It
 * dismisses the progress dialog and shows a non-cancelable message dialog, and it passes the
 * status code to PaymentErrorDialogListener, which decides whether the screen closes.
 */
package com.norrolor.personal.shanchen;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.util.ToastUtil;

class PaymentResultCallback implements com.d.a.b_2.a_2 {
    final PurchaseItemFragment fragment;

    PaymentResultCallback(PurchaseItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int ResultStatus, String Result, String errorMessage) {
        fragment.progressDialog.dismiss();
        (new android.support.v7.app.AlertDialog.Builder(fragment.getActivity()))
                .setCancelable(false).setMessage(errorMessage).setPositiveButton(fragment.getString(AppResources.StringIds.yes), new PaymentErrorDialogListener(this, ResultStatus))
                .create().show();
        // The toast repeats the message only when one is given; the dialog is shown even when the
        // message is null.
        if (errorMessage != null)
            ToastUtil.showToast(fragment.getActivity(), errorMessage);
    }

    @Override
    public void a(String resultUrl) {
    }
}
