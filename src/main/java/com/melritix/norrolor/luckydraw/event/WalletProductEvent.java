/*
 * Wraps a wallet product so it can be posted on the event bus; ClaimTask receives it and passes
 * the product to its listener.
 */
package com.melritix.norrolor.luckydraw.event;

import com.norrolor.melritix.basemodule.productmodel.WalletProduct;

public class WalletProductEvent {
    private WalletProduct walletProduct;

    public WalletProductEvent(WalletProduct walletProduct) {
        this.walletProduct = walletProduct;
    }

    public WalletProduct getWalletProduct() {
        return walletProduct;
    }
}
