/*
 * Submits a check-in for the current user and reports the result on the EventBus. onRun builds the
 * URL with ApiUrls.getPostUrl from the user token, or from the app token when no user token is
 * stored, and sends it through Ion with an empty body. A 200 response is deserialized into a
 * Checkin and posted as CheckinDone, and other statuses post CheckinError. The job requires
 * network and is rerun after a throw.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.melritix.basemodule.checkinmodule.Checkin;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.results.CheckinResults;
import com.norrolor.personal.util.ApiUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class CheckinJob extends Job {

    public CheckinJob() {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String url;
        if (TokenPrefs.hasUserAccessToken(MyApplication.getAppContext())) {
            url = ApiUrls.getPostUrl(TokenPrefs.getUserAccessToken(MyApplication.getAppContext()));
        } else {
            url = ApiUrls.getPostUrl(TokenPrefs.getAccessToken(MyApplication.getAppContext()));
        }

        Log.d("devlog", "checkin request");

        Response<String> response = Ion
                .with(MyApplication.getInstance()).load(url)
                .setHeader("Content-Type", "application/json")
                .setStringBody("").asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinError(exception));
            Log.d("devlog", "fail - " + response.getResult());
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinDone(Checkin.deserialize(response.getResult())));
            Log.d("devlog", "success " + response.getResult());
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The error is posted before the rerun is requested, so each failed attempt reaches
        // listeners as its own CheckinError.
        de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinError(MyException.parse(throwable.getMessage())));
        return true;
    }


}
