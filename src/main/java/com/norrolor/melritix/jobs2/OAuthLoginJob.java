package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.UserSession;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * Logs in with an OAuth provider token. On success the cached user is replaced, the email, name
 * and access token are stored, and UserSession is posted. Otherwise ErrorResult is posted.
 */
public class OAuthLoginJob extends Job {

    /**
     * Counter used to throttle our updates to just one of them at a time
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * Only the latest OAuthLoginJob runs. Earlier ones return silently.
     */
    private final int sequence;
    /**
     * The OAuth provider code
     */
    private int provider;
    private int deviceType;
    /**
     * The returned information from the OAuth call
     */
    private OAuthInfo oauthInfo;
    /**
     * Some context
     */
    private Context context;

    public OAuthLoginJob(int deviceType, int provider, OAuthInfo oAuthInfo) {

        // Save the details
        super(new Params(TimingConstants.jobPriority));
        this.deviceType = deviceType;
        this.provider = provider;
        this.oauthInfo = oAuthInfo;
        sequence = jobCounter.incrementAndGet();

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // Load the correct context
            context = AppContext.getContext();

            // Can now load the URL. A user who is signed in already (the profile's QQ and Weibo
            // labels) links the account to that user instead.
            boolean link = TokenPrefs.hasUserAccessToken(context);
            String url = link ? ApiUrls.linkedLoginOAuthUrl + UserCache.getUser(context).AppUserId : ApiUrls.loginOAuthUrl;

            // Generate the JSON request
            final JsonObject jsonBody = new JsonObject();
            jsonBody.addProperty("DeviceType", 3);
            jsonBody.addProperty("DeviceId", DeviceInfo.id(context));
            jsonBody.addProperty("Provider", provider);
            jsonBody.addProperty("AccessToken", oauthInfo.access_token);
            // oauthInfo must be non-null. Otherwise onRun throws, the error is reported and
            // nothing is posted.
            jsonBody.addProperty("ProviderUserId", oauthInfo.uid);

            // Generate the JSON
            JsonObject profile = new JsonObject();
            // screen_name fills both Name and NickName.
            profile.addProperty("Name", oauthInfo.screen_name);
            profile.addProperty("NickName", oauthInfo.screen_name);
            profile.addProperty("ImageUrl", oauthInfo.profile_image_url);
            jsonBody.add("Profile", profile);

            // What we're trying to say here is we're turning this request into a JSON object, then submitting it
            Response<String> response = Ion.with(context)
                    .load("POST", url)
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
                // Later requests append this stored token to their URLs through
                // TokenPrefs.getUserAccessToken.
                TokenPrefs.setUserAccessToken(context, user.AccessToken);

                // false marks an OAuth login. SignUpJob stores true. A link keeps the user's login type.
                if (!link)
                    TokenPrefs.setLoginType(context, false);

                // Posted last, so subscribers find the new user already saved.
                EventBus.getDefault().post(new UserSession(user));

            }

        }

    }

    /**
     * An empty ErrorResult tells listeners the login ended.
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
        // No retries. Failures are only reported.
        return false;

    }

}
