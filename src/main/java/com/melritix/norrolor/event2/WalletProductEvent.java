/*
 * Carries one deserialized wallet product from WalletProductJob to the data source, which hands it
 * to its ObjectCallback when requesterId matches its hashCode.
 */
package com.melritix.norrolor.event2;

import com.norrolor.melritix.basemodule.productmodel.WalletProduct;

/**
 * Event fired by {@link com.melritix.norrolor.job2.WalletProductJob} to communicate results.
 */
public class WalletProductEvent {
    private int requesterId;
    private WalletProduct walletProduct;

    public WalletProductEvent(int requesterId, WalletProduct walletProduct) {
        this.requesterId = requesterId;
        this.walletProduct = walletProduct;
    }

    public int getRequesterId() {
        return requesterId;
    }

    public WalletProduct getWalletProduct() {
        return walletProduct;
    }
}
