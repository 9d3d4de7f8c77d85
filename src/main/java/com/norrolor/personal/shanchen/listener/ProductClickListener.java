/*
 * Receives product row events: a purchase with a quantity, and an image tap with its URL.
 */
package com.norrolor.personal.shanchen.listener;

import android.view.View;

import com.norrolor.melritix.basemodule.productmodel.Product;

public interface ProductClickListener {

    void onPurchaseClick(Product product, int quantity);

    void onAttachmentClick(View sharedView, String imageUrl);

}
