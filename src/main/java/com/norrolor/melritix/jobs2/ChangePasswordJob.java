package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.LoadingMarker;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * Posts the old and new password, with the stored user access token appended to the URL. Success
 * queues an UpdateProfileJob or posts LoadingMarker. A non-200 reply posts ErrorResult with the
 * parsed server error.
 */
public class ChangePasswordJob extends Job {

    /**
     * Counter used to throttle our updates to just one of them at a time
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * This job's number from jobCounter. onRun does nothing unless no newer ChangePasswordJob was
     * built since. For example, with jobs 1 and 2 queued back to back, only job 2 sends.
     */
    private final int sequence;
    private String oldPassword;
    private String newPassword;
    /**
     * If this is true, a follow-up job is queued after the change
     */
    private boolean loginAfterChange = true;
    private String email;
    private String password;
    private String accessToken;
    private String deviceId;

    public ChangePasswordJob(String oldPassword, String newPassword, boolean loginAfterChange) {

        super(new Params(TimingConstants.jobPriority));
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.loginAfterChange = loginAfterChange;
        sequence = jobCounter.incrementAndGet();

    }


    @Override
    public void onAdded() {

        // Does nothing when it gets added

    }

    /**
     * Runs on the job queue's worker thread. get() blocks until the HTTP reply arrives.
     */
    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // Get the context
            Context context = AppContext.getContext();

            // Can now load the URL
            String url = ApiUrls.changePasswordUrl + TokenPrefs.getUserAccessToken(context);

            // Post the JSON body
            final JsonObject jsonBody = new JsonObject();
            jsonBody.addProperty("OldPassword", this.oldPassword);
            jsonBody.addProperty("NewPassword", this.newPassword);

            // Now, try and load the data
            Response<String> response = Ion.with(context)
                    .load(url)
                    .setHeader("Content-Type", "application/json")
                    .setJsonObjectBody(jsonBody)
                    .asString()
                    .withResponse()
                    .get();

            // Check the status
            if (response.getHeaders().code() != 200) {

                // Parse the error
                MyException theError = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ErrorResult(theError));

            } else {

                // Good server reply, now do we trigger another job, or do we just quit?
                if (loginAfterChange) {

                    // Queue the follow-up job
                    AppContext.getJobManager().addJob(new UpdateProfileJob(email, password, accessToken, deviceId));

                } else

                    // Stop the loader here
                    EventBus.getDefault().post(new LoadingMarker());

            }

        }

    }

    @Override
    protected void onCancel() {

        // Does nothing when it gets canceled

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // We'll run once, if we have errors we'll just report them
        ErrorHandler.reportError(throwable);
        // No retries: the throwable is reported and the job is dropped. onCancel posts nothing, so
        // listeners get no event for it.
        return false;

    }


}
