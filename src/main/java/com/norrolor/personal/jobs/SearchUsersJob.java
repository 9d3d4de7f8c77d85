/*
 * Searches app users by free text and posts the matches on the EventBus, acting only for the
 * newest search job. Each job takes a ticket from a shared static counter when it is constructed,
 * and onRun does nothing if a later job has been created since. The newest job builds the Core
 * appUser Search URL, adds the token, input, skip 0 and take 50 through ParamUrlBuilder, and
 * blocks on Ion. The body becomes an AppUsersEvent.Loaded list, or an empty list when JSON parsing
 * fails.
 */
package com.norrolor.personal.jobs;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.results.AppUsersEvent;
import com.google.gson.JsonSyntaxException;
import com.koushikdutta.ion.Ion;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchUsersJob extends Job {

    /**
     * Used both for the token lookup and for the Ion request, and held for the job's lifetime.
     */
    private final Context context;

    private final String input;

    // every new search job takes a ticket, so only the most recent one runs
    private static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * The ticket is fixed at construction, not when the job is queued or run. For example, jobs
     * built for "a" and then "ab" get tickets 1 and 2. When the first one runs, the counter reads
     * 2, so only the second sends a request. If the first runs before the second is built, both
     * run.
     */
    private final int ticket = counter.incrementAndGet();

    public SearchUsersJob(Context context, String input) {
        super(new Params(JobPriorities.DEFAULT_PRIORITY).requireNetwork());
        this.context = context;
        this.input = input;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        // check if this job is the latest search job
        if (ticket == counter.get()) {

            String url = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion() + "/appUser/";
            String endpoint = url + "Search?";

            // create parameters
            Map<String, Object> params = new HashMap<>();

            if (TokenPrefs.hasUserAccessToken(context)) {
                params.put("accessToken", TokenPrefs.getUserAccessToken(context));
            } else {
                params.put("accessToken", TokenPrefs.getAccessToken(context));
            }
            params.put("input", input);
            params.put("skip", "0");
            // Results are limited to the first 50 matches.
            params.put("take", "50");

            String queryParamUrl = ParamUrlBuilder.withParams(endpoint, params);

            // Only the body is read; the status code is not checked here.
            String result = Ion.with(context).load(queryParamUrl)
                    .asString().get();

            // If toList throws the caught exception type, an empty result is posted so listeners
            // still get a result.
            try {
                List<AppUserMessaging> list = AppUserMessaging.toList(result);

                // send search result
                de.greenrobot.event.EventBus.getDefault().post(new AppUsersEvent.Loaded(list));
            } catch (JsonSyntaxException e) {
                de.greenrobot.event.EventBus.getDefault().post(
                        new AppUsersEvent.Loaded(new ArrayList<AppUserMessaging>()));
            }
        }

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        if (throwable instanceof Exception) {

        }

        // Always false, so no search is retried, and a throw before posting leaves listeners
        // without an event.
        return false;
    }

    @Override
    protected void onCancel() {

    }
}
