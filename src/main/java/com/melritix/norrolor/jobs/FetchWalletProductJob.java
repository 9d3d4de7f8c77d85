/*
 * Background job that calls redeemToolUrl with a resource id and a wallet id and reports through
 * the default EventBus. On status 200 it posts a WalletProductEvent holding the deserialized
 * WalletProduct; otherwise it posts an ErrorResult holding the parsed MyException.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.event.WalletProductEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchWalletProductJob extends Job {
    private String resourceId;
    /**
     * walletId is the second key passed to redeemToolUrl; the request carries no body.
     */
    private String walletId;

    public FetchWalletProductJob(String resourceId, String walletId) {
        super(new Params(Constants.jobPriority));
        this.resourceId = resourceId;
        this.walletId = walletId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the job's thread until the reply arrives. A thrown failure skips both posts
        // below.
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.redeemToolUrl(resourceId, walletId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        if (response.getHeaders().code() != 200) {
            MyException tempError = MyException.parse(response.getResult());
            // This ErrorResult is built from the error alone, while FetchLuckyDrawSummaryJob also
            // passes its page. A subscriber that handles both therefore sees errors from this job
            // without that extra value.
            EventBus.getDefault().post(new ErrorResult(tempError));
        } else {
            // Only a 200 body is deserialized as a WalletProduct.
            EventBus.getDefault().post(new WalletProductEvent(WalletProduct.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a failure thrown by the request is not retried, so no event is
        // posted for that run.
        return false;
    }
}
