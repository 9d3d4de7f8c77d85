/*
 * Carries a parsed order from RedemptionOrderJob over the event bus; the data source delivers it
 * only when requesterId equals its own hashCode.
 */
package com.melritix.norrolor.event2;

import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;

/**
 * Event fired when a redemption order is created.
 */
public class RedemptionOrderEvent {
    private int requesterId;
    private RedemptionOrder order;

    public RedemptionOrderEvent(int requesterId, RedemptionOrder order) {
        this.requesterId = requesterId;
        this.order = order;
    }

    public RedemptionOrder getOrder() {
        return order;
    }

    public int getRequesterId() {
        return requesterId;
    }
}
