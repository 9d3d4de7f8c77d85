/*
 * Queue job that fetches one wallet product by id and posts either a WalletProductEvent or an
 * ErrorResult carrying requesterId. onRun blocks on the Ion GET. Status 200 deserializes the body,
 * and any other status parses it as a MyException. Errors thrown during the request reach
 * shouldReRunOnThrowable, which reports them the same way and stops the job.
 */
package com.melritix.norrolor.job2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.event2.WalletProductEvent;
import com.melritix.norrolor.util.ApiUrlBuilder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Loads a specific WalletProduct. Results are published as a WalletProductEvent.
 */
public class WalletProductJob extends Job {
    /**
     * requesterId is the hashCode of the queuing data source and is copied into every event this
     * job posts.
     */
    private int walletProductId, requesterId;

    public WalletProductJob(int walletProductId, int requesterId) {
        super(new Params(TimingConstants.jobPriority));
        this.walletProductId = walletProductId;
        this.requesterId = requesterId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(ProductModule.getContext())
                .load(ApiUrlBuilder.walletProductUrl(walletProductId))
                .setHeader("Content-Type", "application/json")
                .asString().withResponse().get();

        // Any status other than 200 counts as failure, so the requester gets onError instead of
        // onLoaded.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception, requesterId));
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new WalletProductEvent(requesterId, WalletProduct.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    /**
     * A thrown error is reported to the requester like a refused request. Returning false ends the
     * job without a retry.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The throwable's message, not a response body, is what MyException.parse receives here.
        de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(MyException.parse(throwable.getMessage()), requesterId));
        return false;
    }
}
