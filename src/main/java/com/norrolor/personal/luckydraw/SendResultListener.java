/*
 * Reports the outcome of a send started from ShippingDialogFragment. On success it shows a short
 * confirmation toast and closes the dialog. On error it shows the exception message and leaves the
 * dialog open.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.AppResources;

class SendResultListener implements com.melritix.norrolor.callbacks.Listeners.SuccessListener {
    final ShippingDialogFragment fragment;

    SendResultListener(ShippingDialogFragment shippingDialogFragment) {
        fragment = shippingDialogFragment;
    }

    @Override
    public void onSuccess() {
        (Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.successfully_send), 0)).show();
        fragment.dismiss();
    }

    @Override
    public void onError(MyException myException) {
        (Toast.makeText(fragment.getActivity(), myException.getMessage(), 0)).show();
    }
}
