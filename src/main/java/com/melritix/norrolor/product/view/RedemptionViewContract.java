package com.melritix.norrolor.product.view;

import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.norrolor.melritix.basemodule.utils.ErrorCallback;

import java.util.ArrayList;

/**
 * Views driven by RedemptionPresenterImpl. Errors arrive through ErrorCallback.
 */
public interface RedemptionViewContract {

    /**
     * Product and redemption pages. A page at offset 0 comes through replace*, later pages through
     * append*.
     */
    public interface ProductListView extends ErrorCallback {
        void replaceProducts(ArrayList<Product> products);

        void appendProducts(ArrayList<Product> products);

        void replaceRedemptions(ArrayList<Redemption> redemptions);

        void appendRedemptions(ArrayList<Redemption> redemptions);

        /**
         * Called after every page, true when the page came back full.
         */
        void setLoading(boolean hasMorePage);
    }

    public interface OrderView extends ErrorCallback {
        void showLoading();

        void hideLoading();

        void showOrder(RedemptionOrder redemptionOrder);
    }

    public interface WalletDetailView extends ErrorCallback {
        void showLoading();

        void showWalletProduct(WalletProduct walletProduct);
    }
}
