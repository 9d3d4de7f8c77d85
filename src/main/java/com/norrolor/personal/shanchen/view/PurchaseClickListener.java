/*
 * Forwards a purchase-button tap to the row's ProductClickListener with the bound product and a
 * fixed quantity of 1. The listener is read at the moment of the click.
 */
package com.norrolor.personal.shanchen.view;

import android.view.View;

import com.norrolor.melritix.basemodule.productmodel.Product;

class PurchaseClickListener implements View.OnClickListener {

    final ProductView view;
    final Product product;

    PurchaseClickListener(ProductView view, Product product) {
        this.view = view;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        view.listener.onPurchaseClick(product, 1);
    }
}
