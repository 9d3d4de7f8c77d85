/*
 * Handles the shipping dialog's two buttons: cancel dismisses it, send submits name, phone,
 * address and screenId only when validateInputs passes.
 */
package com.norrolor.personal.luckydraw;

import android.view.View;

class ShippingClickListener implements View.OnClickListener {
    final ShippingDialogFragment fragment;

    ShippingClickListener(ShippingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.cancelButton) {
            fragment.dismiss();
        } else if (v == fragment.sendButton) {
            if (fragment.validateInputs()) {
                // Texts are sent as typed; trimming is used only for the emptiness check.
                fragment.shippingLoader.submitAddress(fragment.nameInput.getText().toString(), fragment.phoneInput.getText().toString(), fragment.addressInput.getText().toString(), fragment.screenId);
            }
        }
    }
}
