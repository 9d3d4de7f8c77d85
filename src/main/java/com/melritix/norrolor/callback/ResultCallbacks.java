/*
 * Callback interfaces through which the data source hands results back to its callers. Each one
 * extends ErrorCallback, so a failure reaches the same listener as the result. The list callbacks
 * separate a first page (replaced) from later pages (appended), and a separate call reports
 * whether more pages remain.
 */
package com.melritix.norrolor.callback;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;

import java.util.ArrayList;

public interface ResultCallbacks {
    /**
     * The data source uses this one listener for product loads, keyword searches and redemption
     * loads, so it receives both product and redemption pages.
     */
    public interface ProductListCallback extends ErrorCallback {
        public void onProductsReplaced(ArrayList<Product> products);

        public void onHasMoreProducts(boolean more);

        public void onProductsAppended(ArrayList<Product> products);

        public void onRedemptionsReplaced(ArrayList<Redemption> redemptions);

        public void onRedemptionsAppended(ArrayList<Redemption> redemptions);
    }

    public interface RedemptionOrderCallback extends ErrorCallback {
        public void onOrderCreated(RedemptionOrder order);
    }

    public interface WalletProductListCallback extends ErrorCallback {
        public void onWalletProductsReplaced(ArrayList<WalletProduct> walletProducts);

        public void onHasMoreWalletProducts(boolean more);

        public void onWalletProductsAppended(ArrayList<WalletProduct> walletProducts);
    }

    /**
     * The result arrives typed as Object; the data source passes a WalletProduct here.
     */
    public interface ObjectCallback extends ErrorCallback {
        public void onLoaded(Object object);
    }
}
