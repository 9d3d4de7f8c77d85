package com.melritix.norrolor.presenter2;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.melritix.norrolor.callback.ResultCallbacks;

/**
 * Each call replaces the stored callback for its kind, so the latest observer receives the result.
 * Offset 0 replaces a displayed list and any other offset appends to it. Errors are delivered
 * through onError of the callbacks, which extend ErrorCallback. productId is an int here but is
 * sent as a string.
 */
public interface ProductContract {

    /**
     * Product and redemption operations. Results are delivered to the given callbacks.
     */
    public interface ProductPresenter extends Callback {
        /**
         * Loads redemptions.
         *
         * @param total      amount to load.
         * @param offset     number of redemptions to skip.
         * @param walletId   wallet id.
         * @param observer   receives the redemption list.
         */
        public void loadRedemptions(int total, int offset, int walletId, ResultCallbacks.ProductListCallback observer);

        /**
         * Loads the product list.
         *
         * @param total  amount to load.
         * @param offset number of products to skip.
         * @param observer receives the product list.
         */
        public void loadProducts(int total, int offset, ResultCallbacks.ProductListCallback observer);

        /**
         * Loads the product list that matches the given keyword.
         * @param total amount to load.
         * @param offset offset from first set of data.
         * @param keyword text to be searched.
         * @param observer receives the product list.
         */
        public void searchProducts(int total, int offset, String keyword, ResultCallbacks.ProductListCallback observer);

        /**
         * Creates a redemption order without contact details.
         * @param productId unique id of product.
         * @param quantity amount of product to buy.
         * @param versionKey product version key.
         * @param observer result handler.
         */
        public void createRedemptionOrder(int productId, int quantity, String versionKey, ResultCallbacks.RedemptionOrderCallback observer);

        /**
         * Creates a redemption order with details.
         * @param productId unique id of product.
         * @param quantity amount of product to buy.
         * @param versionKey product version key.
         * @param name name of the buyer.
         * @param shippingAddress shipping address of the order.
         * @param phoneNumber phone number of the buyer.
         * @param observer result handler.
         */
        public void createRedemptionOrderWithDetails(int productId, int quantity, String versionKey, String name, String shippingAddress, String phoneNumber, ResultCallbacks.RedemptionOrderCallback observer);

        /**
         * Creates a group redemption order.
         *
         * @param productId unique id of product.
         * @param quantity amount of product to buy.
         * @param versionKey product version key.
         * @param groupName name of the group.
         * @param groupAddress address of the group.
         * @param groupPhone contact phone of the group.
         * @param groupIdentifier group id.
         * @param observer The order placed will be returned on success.
         */
        public void createGroupRedemptionOrder(int productId, int quantity, String versionKey, String groupName, String groupAddress, String groupPhone, String groupIdentifier, ResultCallbacks.RedemptionOrderCallback observer);

        /**
         * Loads a wallet product for the given id.
         * @param id wallet product id.
         * @param observer The wallet product will be returned on success.
         */
        public void loadWalletProduct(int id, ResultCallbacks.ObjectCallback observer);
    }
}
