/*
 * Sends a POST to the Post View endpoint for one post id. onRun builds the Personal Post/View URL
 * from AppConfig, puts the user token (or the app token) and the post id into a map, and lets
 * ParamUrlBuilder append them and the app key. The body is an empty JSON object, and the response
 * produces no event. Thrown exceptions are not retried.
 */
package com.norrolor.personal.jobs;

import android.content.Context;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.MyApplication;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.HashMap;
import java.util.Map;

public class PostViewJob extends Job {

    private String postId;

    public PostViewJob(String postId) {
        super(new Params(JobPriorities.HIGH_PRIORITY));
        this.postId = postId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Context ctx = MyApplication.getInstance().getApplicationContext();
        String url = null;

        // create parameters
        Map<String, Object> params = new HashMap<>();

        // build url
        StringBuilder sb = new StringBuilder();
        // The trailing ? makes ParamUrlBuilder start the query without an ampersand.
        sb.append(AppConfig.getServerUrl()).append("Personal").append("/")
                .append(AppConfig.getVersion()).append("/Post").append("/").append("View")
                .append("?");

        url = sb.toString();

        // add access Token
        if (TokenPrefs.hasUserAccessToken(ctx)) {
            params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
        } else {
            params.put("accessToken", TokenPrefs.getAccessToken(ctx));
        }

        params.put("postId", postId);

        // add app key and access token
        url = ParamUrlBuilder.withParams(url, params);

        // An empty JsonObject serializes to {}, so the request carries a JSON body that matches
        // the Content-Type header.
        JsonObject object = new JsonObject();

        Response<String> response = Ion.with(MyApplication.getInstance().getApplicationContext())
                .load("POST", url).setHeader("Content-Type", "application/json")
                .setStringBody(object.toString()).asString()
                .withResponse().get();
        if (response.getHeaders().code() != 200) {
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        return false;
    }

}
