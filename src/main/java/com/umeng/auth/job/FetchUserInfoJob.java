/*
 * Background job, queued after a successful Weibo login, that calls the users/show endpoint with
 * the token and uid and blocks on the Ion future inside onRun. On a 200 status the raw response
 * body is posted to the default EventBus, wrapped in a UserInfo. Any other status is only logged.
 * Exceptions thrown from onRun are not retried, because shouldReRunOnThrowable returns false.
 */
package com.umeng.auth.job;

import de.greenrobot.event.EventBus;

import android.util.Log;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.umeng.App;
import com.umeng.auth.model.UserInfo;

public class FetchUserInfoJob extends Job {

	private String accessToken;
	private String uid;

	public FetchUserInfoJob(String accessToken, String uid) {
		super(new Params(TimingConstants.jobPriority));
		this.accessToken = accessToken;
		this.uid = uid;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		String url = App.getContext().getString(com.norrolor.personal.R.string.weibo_api_url) + "/2/users/show.json?access_token=" + accessToken + "&uid=" + uid;
		
		Future<Response<String>> future = Ion.with(App.getContext())
				.load(url)
				.setHeader("Content-Type","application/json")
				.asString()
				.withResponse();
		Response<String> response = future.get();
		
		// On a non-200 status no event is posted, so subscribers registered by WeiboLogin never
		// receive a result for this attempt.
		if(response.getHeaders().code() != 200) {
			Log.d("jdoe", "status " + response.getHeaders().code() + " " + String.valueOf(response.getException()));
		} else {
			EventBus mEventBus = EventBus.getDefault();
			mEventBus.post(new UserInfo(response.getResult()));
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
