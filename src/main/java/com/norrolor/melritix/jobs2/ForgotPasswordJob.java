package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.ErrorMarker;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * Asks the server to send a reset for the email. A 200 reply posts ErrorMarker, which
 * PasswordResetPresenterImpl treats as completion. A non-200 reply or a cancel posts ErrorResult.
 */
public class ForgotPasswordJob extends Job {

    /**
     * Some context
     */
    private Context context;
    /**
     * The email where the reset will happen
     */
    private String email;
    /**
     * Counter used to throttle our updates to just one of them at a time
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Only the most recently created ForgotPasswordJob sends its request. Older ones return
     * without posting anything.
     */
    private final int sequence;


    public ForgotPasswordJob(String email) {

        super(new Params(TimingConstants.jobPriority));
        this.email = email;
        sequence = jobCounter.incrementAndGet();

    }


    @Override
    public void onAdded() {

        // Does nothing when it gets added

    }

    /**
     * The email is URL-encoded as UTF-8 so characters such as '+' or '@' keep their meaning in the
     * query value.
     */
    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // Load the correct context
            this.context = AppContext.getContext();

            // Can now load the URL, with the email encoded as a query value
            String url = ApiUrls.forgetPasswordUrl + "&email="
                    + (email != null ? URLEncoder.encode(email, "UTF-8") : email);

            // Now, try and load the data
            Response<String> response = Ion.with(context)
                    .load(url)
                    .setHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            // Get the result
            String result = response.getResult();

            // Check the status
            if (response.getHeaders().code() != 200) {

                // Parse the error
                MyException theError = MyException.parse(result);
                EventBus.getDefault().post(new ErrorResult(theError));

            } else

                // Good server reply, tell the caller we're done
                EventBus.getDefault().post(new ErrorMarker());

        }

    }

    /**
     * The ErrorResult has no code, and PasswordResetPresenterImpl handles it like a server error
     * and unregisters.
     */
    @Override
    protected void onCancel() {

        // Report an empty error when it gets canceled
        EventBus.getDefault().post(new ErrorResult());

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // We'll run once, if we have errors we'll just report them
        ErrorHandler.reportError(throwable);
        // Run once. Errors are reported, never retried.
        return false;

    }


}
