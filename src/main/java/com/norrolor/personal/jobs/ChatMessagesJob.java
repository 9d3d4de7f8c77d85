/*
 * Fetches one page of messages for a chat room and reports the outcome on the EventBus. The
 * constructor stores the room id and page. onRun picks the user token when one is stored, or the
 * app token otherwise, builds the URL through ApiUrls.getShareGameUrl and blocks on the Ion
 * request. A 200 response posts a ChatMessagesResult with the raw body, and any other status posts
 * an ErrorResult parsed from the body. A thrown exception is never retried.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.results.ChatMessagesResult;
import com.norrolor.personal.util.ApiUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ChatMessagesJob extends Job {

    private String roomId;

    private int page;

    public ChatMessagesJob(String roomId, int page) {
        super(new Params(TimingConstants.jobPriority));

        this.roomId = roomId;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Despite its name, this holds the access token, which is passed as the last argument to
        // getShareGameUrl.
        String url;
        if (TokenPrefs.hasUserAccessToken(MyApplication.getAppContext())) {
            url = TokenPrefs.getUserAccessToken(MyApplication.getAppContext());
        } else {
            url = TokenPrefs.getAccessToken(MyApplication.getAppContext());
        }
        
        Log.d("devlog", "loading chat messages");


        Response<String> response = Ion
                .with(MyApplication.getInstance().getApplicationContext())
                .load("GET", ApiUrls.getShareGameUrl(roomId, page,url))
                .setHeader("Content-Type", "application/json")
                .asString().withResponse().get();
        // Only exactly 200 counts as success, so a status such as 201 or 204 takes the error
        // branch.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception));
            Log.d("devlog", "fail - " + response.getResult());
        } else {
            Log.d("devlog", "success " + response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(
                    new ChatMessagesResult(response
                            .getResult()));
        }

    }

    @Override
    protected void onCancel() {
        Log.d("devlog", "onCancel");

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // Returning false drops the job after any throw from onRun, and this job posts no event in
        // that case.
        return false;
    }

}
