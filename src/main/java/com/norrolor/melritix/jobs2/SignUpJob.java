package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.UserSession;
import com.norrolor.melritix.util.DeviceInfo2;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * Sends the email, password and device details to ApiUrls.loginUrl. A 200 reply stores the
 * returned user as OAuthLoginJob does, but with login type true, then posts UserSession. Otherwise
 * ErrorResult is posted.
 */
public class SignUpJob extends Job {

    /**
     * Counter used to throttle our updates to just one of them at a time
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * The field initializer runs right after super(), so numbering matches the other jobs that
     * number in their constructors.
     */
    private final int sequence = jobCounter.incrementAndGet();
    /**
     * The username
     */
    private String email;
    /**
     * The user's password
     */
    private String password;
    /**
     * Some context
     */
    private Context context;

    public SignUpJob(String email, String password) {

        // Not waiting for a connection: offline, Ion's get() throws and the throwable is reported
        // without a retry.
        super(new Params(TimingConstants.jobPriority).setRequiresNetwork(false));
        this.email = email;
        this.password = password;

    }

    @Override
    public void onAdded() {

        // When the job gets added, we don't have anything to do here. Yet.

    }

    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // The request body
            final JsonObject jsonBody = new JsonObject();

            // Define the request
            String url = ApiUrls.loginUrl;

            // Load the correct context
            context = AppContext.getContext();

            // Get the device token
            final List<String> deviceTokenAndDate = DeviceInfo.getDeviceTokenAndDate(AppContext.getContext());

            // So then, get the key details
            String token = deviceTokenAndDate.get(0);
            // getDeviceTokenAndDate must return at least two items: index 0 is the token and index
            // 1 the date. A shorter list throws here.
            String date = deviceTokenAndDate.get(1);

            // All the fields here are required
            jsonBody.addProperty("DeviceToken", token);
            jsonBody.addProperty("Model", DeviceInfo2.getDeviceModel());
            jsonBody.addProperty("Mid", DeviceInfo2.generateRandomNumber());
            jsonBody.addProperty("GuiVersion", DeviceInfo2.getAppVersion(AppContext.getContext()));
            jsonBody.addProperty("Date", date);
            jsonBody.addProperty("DeviceId", DeviceInfo.id(context));
            jsonBody.addProperty("Email", this.email);
            jsonBody.addProperty("Password", this.password);
            // Same DeviceType value as OAuthLoginJob sends.
            jsonBody.addProperty("DeviceType", 3);

            // Can now load the URL - what we're trying to say here is we're turning this request into a JSON object, then submitting it
            Response<String> response = Ion.with(context)
                    .load(url)
                    .setHeader("Content-Type", "application/json")
                    .setStringBody(jsonBody.toString())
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

            } else {

                // Good server reply, update the user record
                AppUser user = AppUser.deserialize(result);

                // Clear whatever we have on the user
                UserCache.clearUser();

                // Save the user
                UserCache.setUser(context, user);

                // Still save the email and the user's name
                UserCache.setUserEmail(context, user.Email);
                UserCache.setUserName(context, user.getName());
                TokenPrefs.setUserAccessToken(context, user.AccessToken);

                // true marks an email login, against false for OAuth.
                TokenPrefs.setLoginType(context, true);

                // Posted only after the cache and tokens are written.
                EventBus.getDefault().post(new UserSession(user));

            }

        }

    }

    @Override
    protected void onCancel() {

        // If the job doesn't go through, we just fall through elegantly
        EventBus.getDefault().post(new ErrorResult());

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // If there's an error here, just report it and go about, no retries
        ErrorHandler.reportError(throwable);
        // One attempt only. The error is reported and the job ends.
        return false;

    }


}
