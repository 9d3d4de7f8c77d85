/*
 * Recomputes the purchase total whenever the quantity picker changes, as unit price times
 * quantity: a price of 30 at quantity 3 shows 90.
 */
package com.norrolor.personal.shanchen;

import com.norrolor.personal.widget.NumberPickerView;

class QuantityChangeListener implements NumberPickerView.OnValueChangeListener {
    final PurchaseItemFragment fragment;

    QuantityChangeListener(PurchaseItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(int currentValue) {
        fragment.totalView.setText(String.valueOf(fragment.price * currentValue));
    }
}
