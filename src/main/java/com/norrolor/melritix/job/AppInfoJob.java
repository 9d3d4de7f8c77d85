/*
 * A background job that fetches the app info JSON and reports the outcome on EventBus, tagged with
 * the requestId its creator passed in. onRun waits on the Ion request. A non-200 reply is posted
 * as an ErrorResult, and a 200 reply is cached through AppCache and posted as an AppLoadedEvent. A
 * throwable that escapes onRun goes to shouldReRunOnThrowable.
 */
package com.norrolor.melritix.job;

import com.norrolor.melritix.appmodule.AppModule;
import com.norrolor.melritix.event.AppLoadedEvent;
import com.norrolor.melritix.support.AppCache;
import com.norrolor.melritix.support.AppUrls;
import com.norrolor.melritix.support.ErrorHandler;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.App;
import com.norrolor.melritix.basemodule.model.MyException;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class AppInfoJob extends Job {

    private int requestId;
    public AppInfoJob(int requestId) {
        super(new Params(TimingConstants.jobPriority));
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the consumer thread until the request ends, and a failed request is thrown
        // from here; ErrorHandler later inspects that throwable's cause.
        Response<String> response = Ion.with(AppModule.getContext())
                .load(AppUrls.getInfoUrl())
                .setHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != 200) {
            MyException myException = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(myException, requestId));
        } else {
            AppCache.save(AppModule.getContext(), App.deserialize(response.getResult()));
            // The body is deserialized twice, so the cached App and the posted App are separate
            // objects.
            EventBus.getDefault().post(new AppLoadedEvent(App.deserialize(response.getResult()), requestId));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a failed run is never retried. The ErrorResult that handleError
        // posts is built without this job's requestId.
        ErrorHandler.handleError(throwable);
        return false;
    }
}
