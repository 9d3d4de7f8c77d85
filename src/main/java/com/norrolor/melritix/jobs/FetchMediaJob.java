/*
 * Loads shared media content on a worker thread and announces the result on the default EventBus.
 * The constructor keeps the raw url, a media type name and a requestCode. onRun turns the type
 * into its numeric form through OAuthType.mediaType, builds the share URL and blocks on an Ion
 * GET. It then posts either an ErrorResult or a MediaLoadedEvent.
 */
package com.norrolor.melritix.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.MediaLoadedEvent;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchMediaJob extends Job
{
	private String url;
	private String mediaType;
	private int requestCode;

	public FetchMediaJob(String url,String mediaType,int requestCode)
	{
		super(new Params(TimingConstants.jobPriority));
		this.url = url;
		this.mediaType = mediaType;
		this.requestCode = requestCode;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		// The success event carries the original url, not realUrl, so listeners can key the result
		// by the address they asked for.
		final String realUrl = PostUrls.getShareUrl(url,String.valueOf(OAuthType.mediaType(mediaType)));
		Response<String> response =
				Ion.with(PostModule.getContext())
				.load(realUrl)
				.setHeader("Content-Type", "application/json")
				.asString()
				.withResponse()
				.get();

		if (response.getHeaders().code() != 200)
		{
			// The error event carries no requestCode, unlike the success event, so it cannot be
			// matched to this particular request.
			MyException e = MyException.parse(response.getResult());
			EventBus.getDefault()
					.post(new ErrorResult(e));
		}
		else
		{
			EventBus.getDefault()
					.post(new MediaLoadedEvent(requestCode, true, response.getResult(),url));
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
