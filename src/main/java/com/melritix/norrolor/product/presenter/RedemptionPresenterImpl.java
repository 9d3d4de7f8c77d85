package com.melritix.norrolor.product.presenter;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.melritix.norrolor.callback.ResultCallbacks;
import com.melritix.norrolor.presenter2.ProductContract;
import com.melritix.norrolor.presenter2.RedemptionDataSourceImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

/**
 * Passes requests to RedemptionDataSourceImpl and its results to the one view it was built with.
 */
public class RedemptionPresenterImpl implements RedemptionContract.RedemptionPresenter,
        ResultCallbacks.ProductListCallback, ResultCallbacks.RedemptionOrderCallback, ResultCallbacks.ObjectCallback {
    private ProductContract.ProductPresenter dataSource = new RedemptionDataSourceImpl();
    private RedemptionViewContract.ProductListView listView;
    private RedemptionViewContract.OrderView orderView;
    private RedemptionViewContract.WalletDetailView walletView;
    private ErrorCallback errorView;

    public RedemptionPresenterImpl(RedemptionViewContract.ProductListView view) {
        listView = view;
        errorView = view;
    }

    public RedemptionPresenterImpl(RedemptionViewContract.OrderView view) {
        orderView = view;
        errorView = view;
    }

    public RedemptionPresenterImpl(RedemptionViewContract.WalletDetailView view) {
        walletView = view;
        errorView = view;
    }

    @Override
    public void loadProducts(int take, int skip) {
        dataSource.loadProducts(take, skip, this);
    }

    @Override
    public void loadProductsByKeyword(int take, int skip, String categoryId) {
        dataSource.searchProducts(take, skip, categoryId, this);
    }

    @Override
    public void loadRedemptionsByType(int take, int skip, int productType) {
        dataSource.loadRedemptions(take, skip, productType, this);
    }

    @Override
    public void submitSimpleOrder(int productId, int quantity, String versionKey) {
        orderView.showLoading();
        dataSource.createRedemptionOrder(productId, quantity, versionKey, this);
    }

    @Override
    public void submitAddressOrder(int productId, int quantity, String versionKey, String name, String address, String phoneNumber) {
        orderView.showLoading();
        dataSource.createRedemptionOrderWithDetails(productId, quantity, versionKey, name, address, phoneNumber, this);
    }

    @Override
    public void submitOrder(int productId, int quantity, String versionKey, String groupId) {
        orderView.showLoading();
        dataSource.createGroupRedemptionOrder(productId, quantity, versionKey, null, null, null, groupId, this);
    }

    @Override
    public void submitFullOrder(int productId, int quantity, String versionKey, String name, String address, String phoneNumber, String groupId) {
        orderView.showLoading();
        dataSource.createGroupRedemptionOrder(productId, quantity, versionKey, name, address, phoneNumber, groupId, this);
    }

    @Override
    public void loadWalletProduct(int id) {
        walletView.showLoading();
        dataSource.loadWalletProduct(id, this);
    }

    @Override
    public void onSuccess() {
        dataSource.onSuccess();
    }

    @Override
    public void onFailure() {
        dataSource.onFailure();
    }

    @Override
    public void onProductsReplaced(ArrayList<Product> products) {
        listView.replaceProducts(products);
    }

    @Override
    public void onHasMoreProducts(boolean more) {
        listView.setLoading(more);
    }

    @Override
    public void onProductsAppended(ArrayList<Product> products) {
        listView.appendProducts(products);
    }

    @Override
    public void onRedemptionsReplaced(ArrayList<Redemption> redemptions) {
        listView.replaceRedemptions(redemptions);
    }

    @Override
    public void onRedemptionsAppended(ArrayList<Redemption> redemptions) {
        listView.appendRedemptions(redemptions);
    }

    @Override
    public void onOrderCreated(RedemptionOrder order) {
        orderView.hideLoading();
        orderView.showOrder(order);
    }

    @Override
    public void onLoaded(Object object) {
        walletView.showWalletProduct((WalletProduct) object);
    }

    @Override
    public void onError(MyException exception) {
        if (orderView != null) {
            orderView.hideLoading();
        }
        errorView.onError(exception);
    }
}
