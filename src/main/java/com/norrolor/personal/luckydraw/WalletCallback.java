/*
 * Takes the result of the purchase request: the wallet product's Quantity becomes the tool count
 * shown in the fragment, and the eggs are re-enabled; errors are toasted.
 */
package com.norrolor.personal.luckydraw;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.melritix.norrolor.callbacks.Listeners;

class WalletCallback implements Listeners.WalletProductListener {
    final LuckyDrawFragment fragment;

    WalletCallback(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWalletProductLoaded(WalletProduct product) {

        // Replaces the stored count rather than adding to it, so Quantity is taken as the new
        // total.
        fragment.toolCount = product.Quantity;
        fragment.countText.setText(String.valueOf(fragment.toolCount));
        fragment.enableEggButtons();
    }

    @Override
    public void onError(MyException e) {


        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
