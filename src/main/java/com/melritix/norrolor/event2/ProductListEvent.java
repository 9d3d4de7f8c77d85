/*
 * Carries one loaded page of products from ProductListJob over the event bus, along with the
 * request's total and offset and the id of the requester that queued it.
 */
package com.melritix.norrolor.event2;

import com.norrolor.melritix.basemodule.productmodel.Product;

import java.util.ArrayList;

/**
 * Event fired by the product list job with a loaded page of products.
 */
public class ProductListEvent {
    /**
     * requesterId is the queuing data source's hashCode. An offset of 0 makes the receiver replace
     * its list instead of appending to it.
     */
    private int requesterId, total, offset;
    private ArrayList<Product> products;

    public ProductListEvent(int requesterId, ArrayList<Product> products, int total, int offset) {
        this.requesterId = requesterId;
        this.products = products;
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

    public ArrayList<Product> getProducts() {
        return products;
    }
}
