/*
 * Loads the check-in history for one month and posts it, or an error, on the EventBus. The
 * constructor keeps the month as a string. onRun picks the user token or the app token, formats
 * today's date and passes the token, month and date to ApiUrls.getMonthlyHistoryUrl. A 200 body is
 * turned into MonthlyHistory items and posted as MonthlyHistoryLoaded, and any other status posts
 * MonthlyHistoryError. The job waits for network and is rerun after any throw.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.melritix.basemodule.checkinmodule.MonthlyHistory;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.results.MonthlyHistoryResults;
import com.norrolor.personal.util.ApiUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MonthlyHistoryJob extends Job {
    /**
     * Month number as decimal text; 3 becomes "3", with no leading zero.
     */
    String month;

    public MonthlyHistoryJob(int month) {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.month = String.valueOf(month);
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

        // Uses a four-digit year and two-digit month and day in the device's default time zone.
        // The date is taken on each run, so a retry after midnight sends the new day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateStr = format.format(date);
        String url = ApiUrls.getMonthlyHistoryUrl(accessToken, month, dateStr);

        Log.d("devlog", "loading monthly history");

        Response<String> response = Ion
                .with(MyApplication.getInstance()).load(url)
                .setHeader("Content-Type", "application/json")
                .asString().withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(new MonthlyHistoryResults.MonthlyHistoryError(exception));
            Log.d("devlog", "fail - " + response.getResult());
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new MonthlyHistoryResults.MonthlyHistoryLoaded(
                    MonthlyHistory.deserilizeList(response.getResult())));
            Log.d("devlog", "success " + response.getResult());
        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An error is posted on every throw before the rerun, so listeners may receive several for
        // one job.
        de.greenrobot.event.EventBus.getDefault().post(new MonthlyHistoryResults.MonthlyHistoryError(MyException.parse(throwable.getMessage())));
        return true;
    }
}
