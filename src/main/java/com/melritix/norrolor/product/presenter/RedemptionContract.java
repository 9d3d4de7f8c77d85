package com.melritix.norrolor.product.presenter;

import com.norrolor.melritix.basemodule.utils.Callback;

/**
 * onSuccess and onFailure of Callback register and unregister the presenter's data source on the
 * event bus (call them in onStart and onStop).
 */
public interface RedemptionContract {

    public interface RedemptionPresenter extends Callback {
        void loadProducts(int take, int skip);

        void loadProductsByKeyword(int take, int skip, String categoryId);

        void loadRedemptionsByType(int take, int skip, int productType);

        void submitSimpleOrder(int productId, int quantity, String versionKey);

        void submitAddressOrder(int productId, int quantity, String versionKey, String name, String address, String phoneNumber);

        void submitOrder(int productId, int quantity, String versionKey, String groupId);

        void submitFullOrder(int productId, int quantity, String versionKey, String name, String address, String phoneNumber, String groupId);

        void loadWalletProduct(int id);
    }
}
