/*
 * Presenter that turns each request into a queued job and routes the job's event bus results back
 * to the callback passed with that request. Every job is tagged with this instance's hashCode, and
 * each handler drops events whose requester id differs, so several instances can share the bus.
 * One field per callback kind keeps only the latest callback, so a new request of the same kind
 * replaces the earlier one. onSuccess and onFailure register and unregister the instance with
 * EventBusHelper.
 */
package com.melritix.norrolor.presenter2;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.callback.ResultCallbacks;
import com.melritix.norrolor.event2.ProductListEvent;
import com.melritix.norrolor.event2.RedemptionListEvent;
import com.melritix.norrolor.event2.RedemptionOrderEvent;
import com.melritix.norrolor.event2.WalletProductEvent;
import com.melritix.norrolor.event2.WalletProductListEvent;
import com.melritix.norrolor.job2.ProductListJob;
import com.melritix.norrolor.job2.RedemptionListJob;
import com.melritix.norrolor.job2.RedemptionOrderJob;
import com.melritix.norrolor.job2.WalletProductJob;
import com.melritix.norrolor.util.EventBusHelper;

/**
 * Queues product and redemption jobs and forwards their events to the registered callbacks.
 */
public class RedemptionDataSourceImpl extends EventSubscriber implements ProductContract.ProductPresenter {
    /**
     * Product loads, searches and redemption loads all share this field, so starting any of them
     * replaces the listener of one still running.
     */
    private ResultCallbacks.ProductListCallback productListCallback;
    private ResultCallbacks.WalletProductListCallback walletProductListCallback;
    private ResultCallbacks.ObjectCallback objectCallback;
    private ResultCallbacks.RedemptionOrderCallback redemptionOrderCallback;

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadProducts(int total, int offset, ResultCallbacks.ProductListCallback callback) {
        productListCallback = callback;

        // The job gets this.hashCode() as its requester id, and every handler below compares
        // incoming events against the same value.
        ProductModule.getJobManager().addJob(new ProductListJob(total, offset, this.hashCode()));
    }

    @Override
    public void searchProducts(int total, int offset, String keyword, ResultCallbacks.ProductListCallback callback) {
        productListCallback = callback;

        // Same as loadProducts, plus a keyword that ProductListJob passes to the URL builder.
        ProductModule.getJobManager().addJob(new ProductListJob(total, offset, this.hashCode(), keyword));
    }

    @Override
    public void loadRedemptions(int total, int offset, int walletId, ResultCallbacks.ProductListCallback callback) {
        productListCallback = callback;

        // RedemptionListJob takes walletId first, so the arguments are reordered here.
        ProductModule.getJobManager().addJob(new RedemptionListJob(walletId, total, offset, this.hashCode()));
    }

    @Override
    public void loadWalletProduct(int id, ResultCallbacks.ObjectCallback observer) {
        this.objectCallback = observer;

        ProductModule.getJobManager().addJob(new WalletProductJob(id, hashCode()));
    }

    @Override
    public void createRedemptionOrder(int productId, int quantity, String versionKey, ResultCallbacks.RedemptionOrderCallback observer) {
        this.redemptionOrderCallback = observer;

        // The int productId becomes a String because RedemptionOrderJob sends it as a string
        // property.
        ProductModule.getJobManager().addJob(new RedemptionOrderJob(String.valueOf(productId), quantity, versionKey, this.hashCode()));
    }

    @Override
    public void createRedemptionOrderWithDetails(int productId, int quantity, String versionKey, String name, String shippingAddress, String phoneNumber, ResultCallbacks.RedemptionOrderCallback observer) {
        this.redemptionOrderCallback = observer;

        ProductModule.getJobManager().addJob(new RedemptionOrderJob(String.valueOf(productId), quantity, versionKey, name, shippingAddress, phoneNumber, this.hashCode()));
    }

    @Override
    public void createGroupRedemptionOrder(int productId, int quantity, String versionKey, String groupName, String groupAddress, String groupPhone, String groupIdentifier, ResultCallbacks.RedemptionOrderCallback observer) {
        this.redemptionOrderCallback = observer;

        // groupIdentifier becomes the job's groupId; this is the only path that puts GroupId into
        // the request body.
        ProductModule.getJobManager().addJob(new RedemptionOrderJob(String.valueOf(productId), quantity, versionKey, groupName, groupAddress, groupPhone, groupIdentifier, this.hashCode()));

    }

    public void onEventMainThread(RedemptionOrderEvent event) {
        if (event.getRequesterId() != hashCode()) {
            //not the same instance. ignore
            return;
        }

        // Relies on a create-order call having set redemptionOrderCallback; the id check ensures
        // the event came from this instance's own job.
        redemptionOrderCallback.onOrderCreated(event.getOrder());
    }

    public void onEventMainThread(WalletProductListEvent event) {
        if (event.getRequesterId() != hashCode()) {
            //not the same instance. ignore
            return;
        }

        //replacing list
        if (event.getOffset() == 0) {
            walletProductListCallback.onWalletProductsReplaced(event.getWalletProducts());
        } else {
            //append to list
            walletProductListCallback.onWalletProductsAppended(event.getWalletProducts());
        }

        walletProductListCallback.onHasMoreWalletProducts(event.getTotal() <= event.getWalletProducts().size());
    }

    public void onEventMainThread(WalletProductEvent event) {
        if (event.getRequesterId() != hashCode()) {
            return;
        }

        // The WalletProduct is handed over as a plain Object through ObjectCallback.
        objectCallback.onLoaded(event.getWalletProduct());
    }

    public void onEventMainThread(ProductListEvent event) {
        if (event.getRequesterId() != hashCode()) {
            //not the same instance. ignore
            return;
        }

        //replacing list
        if (event.getOffset() == 0) {
            // Offset 0 marks a fresh first page, so the caller replaces its list; any other offset
            // appends to it.
            productListCallback.onProductsReplaced(event.getProducts());
        } else {
            //append to list
            productListCallback.onProductsAppended(event.getProducts());
        }

        // Example: a request for total 20 that returns 20 products reports true, while 12 products
        // reports false, so a short page ends paging.
        productListCallback.onHasMoreProducts(event.getTotal() <= event.getProducts().size());
    }

    @Override
    public void onEventMainThread(ErrorResult result) {
        // The superclass handler runs for every ErrorResult, before the requester-id filter.
        super.onEventMainThread(result);

        // ErrorResult stores the requester id as its code, which matches the hashCode the jobs
        // were given.
        if (hashCode() != result.getCode()) {
            //not the same instance. ignore
            return;
        }

        // The result does not say which request failed, so every non-null callback gets onError; a
        // product-list listener may hear about a failed order, and the reverse.
        if (productListCallback != null) {
            productListCallback.onError(result.getError());
        }

        if (redemptionOrderCallback != null) {
            redemptionOrderCallback.onError(result.getError());
        }

        if (walletProductListCallback != null) {
            walletProductListCallback.onError(result.getError());
        }

        if (objectCallback != null) {
            objectCallback.onError(result.getError());
        }
    }

    public void onEventMainThread(RedemptionListEvent event) {
        if (event.getRequesterId() != hashCode()) {
            return;
        }

        if (event.getOffset() == 0) {
            productListCallback.onRedemptionsReplaced(event.getRedemptions());
        } else {
            productListCallback.onRedemptionsAppended(event.getRedemptions());
        }

        // size >= total is the product test written the other way round. A full page of
        // redemptions reports more pages through onHasMoreProducts.
        productListCallback.onHasMoreProducts(event.getRedemptions().size() >= event.getTotal());
    }

    @Override
    public void onSuccess() {
        // Registration with EventBusHelper happens here, so this call should come before queuing
        // jobs whose events this instance must receive.
        EventBusHelper.register(this);
    }

    @Override
    public void onFailure() {
        // After unregistering, the stored callbacks remain referenced by this instance's fields.
        EventBusHelper.unregister(this);
    }
}
