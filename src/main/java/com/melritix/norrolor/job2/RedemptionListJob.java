/*
 * Queue job that fetches a page of redemptions for one wallet and reports the result on the event
 * bus. onRun waits for the Ion GET. It then posts an ErrorResult tagged with requesterId for a
 * non-200 status, or otherwise a RedemptionListEvent holding the parsed list together with the
 * request's total and offset.
 */
package com.melritix.norrolor.job2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.event2.RedemptionListEvent;
import com.melritix.norrolor.util.ApiUrlBuilder;
import com.melritix.norrolor.util.ErrorHandler;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Loads redemptions that have already been performed.
 */
public class RedemptionListJob extends Job {
    /**
     * walletId selects the wallet. total and offset go into the URL and are returned unchanged in
     * the event.
     */
    private int walletId, total, offset, requesterId;

    public RedemptionListJob(int walletId, int total, int offset, int requesterId) {
        super(new Params(TimingConstants.jobPriority));
        this.walletId = walletId;
        this.total = total;
        this.offset = offset;
        this.requesterId = requesterId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(ProductModule.getContext())
                .load(ApiUrlBuilder.redemptionListUrl(total, offset, walletId))
                .addHeader("Content-Type", "application/json").asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception, requesterId));
        } else {
            // Unlike ProductListEvent, this constructor call puts the list first and requesterId
            // last.
            de.greenrobot.event.EventBus.getDefault().post(new RedemptionListEvent(Redemption.parseList(response.getResult()), total, offset, requesterId));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown error is only passed to ErrorHandler; the job is not retried and no ErrorResult
        // reaches the requester.
        ErrorHandler.handleError(throwable);
        return false;
    }
}
