/*
 * Carries a page of wallet products with the total and offset of the request. The data source
 * replaces its list when offset is 0, and compares total with the page size to report whether more
 * pages remain.
 */
package com.melritix.norrolor.event2;

import com.norrolor.melritix.basemodule.productmodel.WalletProduct;

import java.util.ArrayList;

/**
 * Event carrying a page of wallet products.
 */
public class WalletProductListEvent {
    private int requesterId, total, offset;
    private ArrayList<WalletProduct> walletProducts;

    public WalletProductListEvent(int requesterId, ArrayList<WalletProduct> walletProducts, int total, int offset) {
        this.requesterId = requesterId;
        this.walletProducts = walletProducts;
        this.total = total;
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public int getRequesterId() {
        return requesterId;
    }

    public ArrayList<WalletProduct> getWalletProducts() {
        return walletProducts;
    }
}
