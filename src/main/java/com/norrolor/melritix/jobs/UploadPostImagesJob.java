/*
 * Uploads a list of photos to a post one at a time, resizing each first. The queue holds the job
 * until the network is available. The file paths are copied at construction. onRun appends the
 * post id to the sub-photo URL, then for each path resizes it through ImageResizer and sends the
 * returned file as a multipart part, blocking on every request.
 */
package com.norrolor.melritix.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.support.ImageResizer;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;
import java.util.ArrayList;

public class UploadPostImagesJob extends Job
{
	private ArrayList<String> filePaths;
	private String postId;

	public UploadPostImagesJob(String postId, ArrayList<String> filePaths)
	{
		super(new Params(TimingConstants.jobPriority).requireNetwork());
		this.postId = postId;
		this.filePaths = new ArrayList<String>(filePaths);
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		String url = PostUrls.getSubPhotoUrl();
		url += "&postId=" + postId;
		for (int a = 0; a < filePaths.size(); a ++)
		{
			final File photo = new File(ImageResizer.resizeImage(filePaths.get(a)));
			Response<String> response = Ion.with(PostModule.getContext())
					.load(url)
					.setMultipartFile(photo.getName(), photo)
					.asString()
					.withResponse()
					.get();

			// The first non-200 reply posts an ErrorResult and stops the loop, so later photos are
			// not sent while earlier ones stay uploaded; full success posts no event.
			if (response.getHeaders().code() != 200)
			{
				MyException e = MyException.parse(response.getResult());
				EventBus.getDefault()
						.post(new ErrorResult(e));
				return;
			}
		}
	}

	@Override
	protected void onCancel() { }

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable)
	{
		return false;
	}
}
