/*
 * Queue job that fetches one page of products, optionally filtered by a keyword, and reports the
 * outcome on the event bus. onRun builds the URL and waits for the Ion GET to finish. It then
 * posts an ErrorResult for any status other than 200, or a ProductListEvent with the parsed
 * products. Both events carry requesterId, so only the data source that queued the job reacts to
 * them.
 */
package com.melritix.norrolor.job2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.event2.ProductListEvent;
import com.melritix.norrolor.util.ApiUrlBuilder;
import com.melritix.norrolor.util.ErrorHandler;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ProductListJob extends Job {
    /**
     * limit starts at 2, but both constructors set it to 999, so every URL is built with 999.
     */
    private int limit = 2, total, offset, requesterId;
    private String keyword;

    public ProductListJob(int total, int offset, int requesterId) {
        super(new Params(TimingConstants.jobPriority));
        this.total = total;
        this.offset = offset;
        this.requesterId = requesterId;
        this.limit = 999;
    }

    public ProductListJob(int total, int offset, int requesterId, String keyword) {
        super(new Params(TimingConstants.jobPriority));
        this.total = total;
        this.offset = offset;
        this.requesterId = requesterId;
        this.keyword = keyword;
        this.limit = 999;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = ApiUrlBuilder.productListUrl(limit, total, offset, true, keyword);
        // get() blocks until the response arrives, so onRun returns only after one of the two
        // events has been posted.
        Response<String> response = Ion.with(ProductModule.getContext()).load(url).setHeader("Content-Type", "application/json").asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception, requesterId));
        } else {
            // total and offset are passed back unchanged so the receiver can tell a first page
            // (offset 0) from one to append.
            de.greenrobot.event.EventBus.getDefault().post(new ProductListEvent(requesterId, Product.deserializeList(response.getResult()), total, offset));

        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Errors thrown by onRun go only to ErrorHandler, and returning false ends the job without
        // a retry. No ErrorResult is posted here, so the requester's callback does not hear about
        // them.
        ErrorHandler.handleError(throwable);
        return false;
    }
}
