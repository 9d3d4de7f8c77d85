package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.IndexHolder;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Posts the feedback with the cached user's access token on the URL. Success posts
 * IndexHolder(requestId) and failure posts ErrorResult with requestId. FeedbackPresenter matches
 * both against its hashCode.
 */
public class FeedbackJob extends Job {

    /**
     * Some context
     */
    private Context context;
    /**
     * The feedback
     */
    private String feedback;
    /**
     * So we can send an event back
     */
    private int requestId;

    /**
     * requestId must equal the listener's id. FeedbackPresenter passes its own hashCode.
     */
    public FeedbackJob(String feedback, int requestId) {

        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.feedback = feedback;
        this.requestId = requestId;

    }

    @Override
    public void onAdded() {

    }

    /**
     * There is no sequence check, so every queued feedback is sent. A cached user must exist to
     * build the URL.
     */
    @Override
    public void onRun() throws Throwable {

        // Load the context
        context = AppContext.getContext();

        // Can now load the URL
        String url = ApiUrls.getFeedbackUrl() + UserCache.getUser(context).AccessToken;

        // Post the JSON body
        final JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("Feedback", feedback);

        // We'll use an Ion call here
        Response<String> response = Ion.with(context)
                .load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(jsonBody.toString())
                .asString()
                .withResponse()
                .get();

        // Check the status
        if (response.getHeaders().code() != 200) {

            // Parse the error
            MyException theError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(theError, requestId));

        } else

            // So then, for a success submission we basically tell the app that the form was submitted
            EventBus.getDefault().post(new IndexHolder(requestId));

    }

    /**
     * Cancel posts nothing, so no event reaches the presenter.
     */
    @Override
    protected void onCancel() {

        // Does nothing if canceled

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // Tell the listener that the request failed
        EventBus.getDefault().post(new ErrorResult(MyException.parse(throwable.getMessage()), requestId));

        // Return false to stop the JobManager from retrying this job. You still can request and
        // override for the JobManager to retry the job if you know what may cause this error. For
        // example, you may want to retry when there is no active network connection.
        return false;

    }
}
