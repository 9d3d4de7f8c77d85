/*
 * Loads the user's consecutive check-in dates and posts them, or an error, on the EventBus. onRun
 * chooses the user token when one is stored, or the app token otherwise, builds the URL with
 * ApiUrls.getMyConsecutiveListUrl and blocks on Ion. On a 200 response, deserilizeList turns the
 * body into CheckinDate objects, which are posted as CheckinDatesLoaded. Other statuses post
 * CheckinDatesError. The job waits for network and is rerun after a throw.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.melritix.basemodule.checkinmodule.CheckinDate;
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

public class CheckinDatesJob extends Job {

    public CheckinDatesJob() {
        // requireNetwork keeps the job in the queue until the device reports a connection.
        super(new Params(TimingConstants.jobPriority).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String accessToken;
        if (TokenPrefs.hasUserAccessToken(MyApplication.getAppContext())) {
            accessToken = TokenPrefs.getUserAccessToken(MyApplication.getAppContext());
        } else {
            accessToken = TokenPrefs.getAccessToken(MyApplication.getAppContext());
        }

        String url = ApiUrls.getMyConsecutiveListUrl(accessToken);

        Log.d("devlog", "loading consecutive check-in list");

        Response<String> response = Ion
                .with(MyApplication.getInstance()).load(url)
                .setHeader("Content-Type", "application/json")
                .asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinDatesError(exception));
            Log.d("devlog", "fail - " + response.getResult());
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinDatesLoaded(
                    CheckinDate.deserilizeList(response.getResult())));
            Log.d("devlog", "success " + response.getResult());
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Every throw posts an error built from the exception message and then asks for a rerun. A
        // listener can therefore see several CheckinDatesError events for one job before an
        // attempt succeeds or the queue stops retrying.
        de.greenrobot.event.EventBus.getDefault().post(new CheckinResults.CheckinDatesError(MyException.parse(throwable.getMessage())));
        return true;
    }
}
