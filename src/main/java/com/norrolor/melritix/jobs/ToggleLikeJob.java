/*
 * Sends a like or unlike request for a target on a worker thread and reports the outcome on the
 * default EventBus. onRun picks the endpoint from the like flag and issues a POST whose body is an
 * empty JSON object. It then posts an ErrorResult or an ActionState, both keyed by postId so the
 * item that started the toggle can find its reply.
 */
package com.norrolor.melritix.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.ActionState;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ToggleLikeJob extends Job
{

	private int postId;
	private String targetId;
	private boolean like;

	public ToggleLikeJob(int postId, String targetId, boolean like)
	{
		super(new Params(TimingConstants.jobPriority));
		this.postId = postId;
		this.targetId = targetId;
		this.like = like;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		// a set like flag selects the unlike endpoint
		final String url = (like) ?
							PostUrls.getUnlikeUrl(targetId) :
							PostUrls.getLikeUrl(targetId);

		Response<String> response =
				Ion.with(PostModule.getContext())
				.load("POST", url)
				.setHeader("Content-Type", "application/json")
				.setStringBody(new JsonObject().toString())
				.asString()
				.withResponse()
				.get();

		if (response.getHeaders().code() != 200)
		{
			MyException e = MyException.parse(response.getResult());
			EventBus.getDefault()
					.post(new ErrorResult(e, postId));
		}
		else
		{
			EventBus.getDefault()
					.post(new ActionState(postId, true));
		}
	}

	@Override
	protected void onCancel() { }

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable)
	{
		ErrorPoster.post(throwable);
		return false;
	}
}
