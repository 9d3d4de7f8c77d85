/*
 * Loads a page of app users for messaging and posts them, or an error, on the EventBus. The
 * constructor stores take and skip. onRun requests the URL from appUsersUrl, which sends both as
 * query values along with the app key and the cached user's token, and blocks on Ion. A 200 body
 * is converted with AppUserMessaging.toList and posted as AppUsersResult. Other statuses post an
 * ErrorResult parsed from the body. Thrown exceptions are not retried.
 */
package com.norrolor.personal.jobs;

import android.net.Uri;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.results.AppUsersResult;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class LoadAppUsersJob extends Job {

    /**
     * Page size, sent as the take query value.
     */
    private int take;

    /**
     * Number of users passed over before the page starts; with take 20 and skip 40, the third page
     * of twenty is requested.
     */
    private int skip;

    public LoadAppUsersJob(int take, int skip) {
        super(new Params(TimingConstants.jobPriority));

        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Response<String> response = Ion
                .with(MyApplication.getInstance().getApplicationContext()).load(appUsersUrl())
                .setHeader(ApiConstants.headerContentType,
                        ApiConstants.jsonMediaType).asString().withResponse().get();

        if (response.getHeaders().code() == 200) {
            // toList runs on the job thread, so listeners receive users that are already parsed.
            EventBusUtil.post(new AppUsersResult(AppUserMessaging.toList(response.getResult())));

        } else {
            final MyException exception = MyException.parse(response.getResult());

            EventBusUtil.post(new ErrorResult(exception));

        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // No retry, and no event is posted when onRun throws.
        return false;
    }

    /**
     * Path segments are api, core, version, Message, AppUsers, in that order. Uri.Builder encodes
     * each segment and query value; the authority is taken as written, so that it may carry a port.
     * The token comes from the cached user, with no fallback to the app token.
     */
    public String appUsersUrl() {

        // take and skip are written as decimal text, so take 20 and skip 40 produce
        // take=20&skip=40 ahead of the appKey and accessToken values.
        Uri builtUri = new Uri.Builder()
                .scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.uri_builder_api))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.agmo_jx_core))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.uri_builder_version_code))
                .appendPath(
                        "Message")
                .appendPath(
                        "AppUsers")
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("appKey",
                        MyApplication.getAppContext()
                                .getString(AppResources.StringIds.agmo_jx_appKey))
                .appendQueryParameter("accessToken",
                        UserCache.getUser(MyApplication.getAppContext()).AccessToken).build();

        String strUri = builtUri.toString();
        return strUri;

    }
}
