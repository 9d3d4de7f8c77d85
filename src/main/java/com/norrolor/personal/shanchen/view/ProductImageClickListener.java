/*
 * Forwards a tap on a product image to the row's ProductClickListener, passing the image view and
 * the URL of the product's first attachment. The listener is read at the moment of the click.
 */
package com.norrolor.personal.shanchen.view;

import android.view.View;

import com.norrolor.melritix.basemodule.productmodel.Product;

class ProductImageClickListener implements View.OnClickListener {

    final ProductView view;
    final Product product;

    ProductImageClickListener(ProductView view, Product product) {
        this.view = view;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        view.listener.onAttachmentClick(view.image, product.AttachmentList.get(0).AttachmentModel.Url);
    }
}
