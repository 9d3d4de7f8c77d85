/*
 * Receives wallet product results for the guild list presenter and saves the product quantity.
 * Errors and loading notices are ignored.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.norrolor.personal.usermodule.util.QuantityPrefs;
import com.melritix.norrolor.product.view.RedemptionViewContract;

class WalletProductCallback implements RedemptionViewContract.WalletDetailView {

    private final GuildFragment fragment;

    WalletProductCallback(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(MyException error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showWalletProduct(WalletProduct walletProduct) {
        // Only the quantity is kept, stored through QuantityPrefs in the fragment's activity.
        QuantityPrefs.saveQuantity(fragment.getActivity(), walletProduct.Quantity);
    }

}
