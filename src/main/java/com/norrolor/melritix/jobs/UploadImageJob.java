/*
 * Uploads a single file to the sub-video URL for a post, sent as a multipart part. The queue holds
 * the job until the network is available. onRun builds the URL from postId, blocks on the Ion
 * upload, and posts an ErrorResult only when the status is not 200; a successful upload posts no
 * event.
 */
package com.norrolor.melritix.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

public class UploadImageJob extends Job
{
	String postId;
	String label;
	String filePath;

	public UploadImageJob(String postId, String label, String filePath)
	{
		super(new Params(TimingConstants.jobPriority).requireNetwork());
		this.filePath = filePath;
		this.label = label;
		this.postId = postId;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		String url = PostUrls.getSubVideoUrl(postId);
		final File video = new File(filePath);
		Response<String> response = Ion.with(PostModule.getContext())
				.load(url)
				.setMultipartFile(video.getName(), video)
				.asString()
				.withResponse()
				.get();

		if (response.getHeaders().code() != 200)
		{
			MyException e = MyException.parse(response.getResult());
			EventBus.getDefault()
					.post(new ErrorResult(e));
		}
	}

	@Override
	protected void onCancel()
	{

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable)
	{
		return false;
	}
}
