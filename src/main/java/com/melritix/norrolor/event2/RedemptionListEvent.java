package com.melritix.norrolor.event2;

import com.norrolor.melritix.basemodule.productmodel.Redemption;

import java.util.ArrayList;

/**
 * Event fired by the redemption list job with a loaded page of redemptions.
 */
public class RedemptionListEvent {
    /**
     * total and offset are echoed from the request. requesterId is the hashCode of the presenter
     * that queued the job.
     */
    private int requesterId, total, offset;
    private ArrayList<Redemption> redemptions;

    public RedemptionListEvent(ArrayList<Redemption> redemptions, int total, int offset, int requesterId) {
        this.redemptions = redemptions;
        this.total = total;
        this.offset = offset;
        this.requesterId = requesterId;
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

    public ArrayList<Redemption> getRedemptions() {
        return redemptions;
    }
}
