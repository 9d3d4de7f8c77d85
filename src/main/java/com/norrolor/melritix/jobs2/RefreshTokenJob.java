package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.DoneMarker;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Posts an empty JSON body to ApiUrls.logoutUrl with the user access token appended. Both the
 * success and non-200 paths end with DoneMarker, never ErrorResult.
 */
public class RefreshTokenJob extends Job {

    /**
     * Our job counter
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Only the most recently created RefreshTokenJob runs.
     */
    private final int sequence = jobCounter.incrementAndGet();
    /**
     * Some context
     */
    private Context context;

    public RefreshTokenJob() {

        super(new Params(TimingConstants.jobPriority));

    }

    @Override
    public void onAdded() {

        // Does nothing here yet

    }

    /**
     * A 200 reply must be JSON with a string "Result". Otherwise the parse throws, the error is
     * reported, and no DoneMarker is posted.
     */
    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // Get the context
            context = AppContext.getContext();

            // Can now load the URL
            String url = ApiUrls.logoutUrl + TokenPrefs.getUserAccessToken(context);

            // Now, try and load the data
            Response<String> response = Ion.with(context)
                    .load(url)
                    .setHeader("Content-Type", "application/json")
                    .setJsonObjectBody(new JsonObject())
                    .asString()
                    .withResponse()
                    .get();

            // Get result
            String theResult = response.getResult();

            // Check the status
            if (response.getHeaders().code() != 200) {

                // On a non-200 reply the token already in TokenPrefs.getAccessToken is kept and
                // written into a fresh cached user.
                saveAccessToken(TokenPrefs.getAccessToken(context));

            } else {

                // Parse the JSON
                JSONObject jsonObject = new JSONObject(theResult);

                // Save
                saveAccessToken(jsonObject.getString("Result"));

                // Save it back to the preferences
                TokenPrefs.setAccessToken(context, jsonObject.getString("Result"));

                // Set the response
                EventBus.getDefault().post(new DoneMarker());

            }

        }

    }

    /**
     * Simple method to save into preferences
     *
     * @param result
     */
    private void saveAccessToken(String result) {

        // Clear the user
        UserCache.clearUser();

        // Save a user holding just the access token
        AppUser retrievedUser = new AppUser();
        retrievedUser.AccessToken = result;
        // The stored user access token is cleared, so URLs built from getUserAccessToken carry no
        // token until a login stores one.
        TokenPrefs.setUserAccessToken(context, "");
        // The cached user now holds only the access token. Email, name and other fields are gone.
        UserCache.setUser(context, retrievedUser);

        // Set the response
        EventBus.getDefault().post(new DoneMarker());

    }

    /**
     * An empty ErrorResult tells listeners the refresh was dropped.
     */
    @Override
    protected void onCancel() {

        // Report an empty error when it gets canceled
        EventBus.getDefault().post(new ErrorResult());

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // We just fall through
        ErrorHandler.reportError(throwable);
        return false;

    }


}
