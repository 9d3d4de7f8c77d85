/*
 * Queue job that submits a redemption order as a JSON POST and reports the outcome on the event
 * bus. There are three constructors, for an order with no contact details, with contact details,
 * or for a group. Each fills the same fields, and any field a constructor does not take stays
 * null. onRun always sends ProductId, Quantity and VersionKey, and adds the optional fields only
 * when they are non-empty. A 200 response becomes a RedemptionOrderEvent. Any other status, and
 * any thrown error, becomes an ErrorResult tagged with requesterId.
 */
package com.melritix.norrolor.job2;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.RedemptionOrder;
import com.google.gson.JsonObject;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.event2.RedemptionOrderEvent;
import com.melritix.norrolor.util.ApiUrlBuilder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Submits a redemption order creation request.
 */
public class RedemptionOrderJob extends Job {
    /**
     * productId is a String because the data source converts the int id with String.valueOf before
     * queuing the job.
     */
    private String productId, versionKey, name, address, phoneNumber, groupId;
    /**
     * quantity is a primitive, so it is always sent, even when it is 0.
     */
    private int quantity, requesterId;

    /**
     * Create a redemption job with contact details.
     */
    public RedemptionOrderJob(final String productId, int quantity, String versionKey, String name, String address, String phoneNumber, int requesterId) {
        super(new Params(TimingConstants.jobPriority));
        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.requesterId = requesterId;
    }

    /**
     * Create a group redemption job.
     */
    public RedemptionOrderJob(final String productId, int quantity, String versionKey, String name, String address, String phoneNumber, String groupId, int requesterId) {
        super(new Params(TimingConstants.jobPriority));

        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        this.groupId = groupId;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.requesterId = requesterId;
    }

    /**
     * Create a redemption job without contact details.
     */
    public RedemptionOrderJob(final String productId, int quantity, String versionKey, int requesterId) {
        super(new Params(TimingConstants.jobPriority));

        this.productId = productId;
        this.quantity = quantity;
        this.versionKey = versionKey;
        this.requesterId = requesterId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Example: productId 12 and quantity 2 with only name set produce a body with ProductId,
        // Quantity, VersionKey and Name, and no Address, PhoneNumber or GroupId.
        JsonObject data = new JsonObject();
        data.addProperty("ProductId", productId);
        data.addProperty("Quantity", quantity);
        data.addProperty("VersionKey", versionKey);

        //only include the optional fields when they are set
        if (!TextUtils.isEmpty(name)) {
            data.addProperty("Name", name);
        }

        if (!TextUtils.isEmpty(address)) {
            data.addProperty("Address", address);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            data.addProperty("PhoneNumber", phoneNumber);
        }

        if (!TextUtils.isEmpty(groupId)) {
            data.addProperty("GroupId", groupId);
        }

        // The first argument to load is the HTTP method, and setStringBody sends the serialized
        // JSON; the Content-Type header labels that body as JSON.
        Response<String> response = Ion.with(ProductModule.getContext())
                .load("POST", ApiUrlBuilder.redemptionUrl())
                .setHeader("Content-Type", "application/json")
                .setStringBody(data.toString())
                .asString().withResponse().get();

        // Only status 200 counts as success. Any other status, including other 2xx codes, has its
        // body parsed as a MyException.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception, requesterId));
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new RedemptionOrderEvent(requesterId, RedemptionOrder.parse(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown request is reported to the requester like a refused one. Returning false means
        // a failed order is never resubmitted by the queue.
        de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(MyException.parse(throwable.getMessage()), requesterId));
        return false;
    }
}
