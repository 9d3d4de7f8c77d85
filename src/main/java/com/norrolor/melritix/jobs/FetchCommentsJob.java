/*
 * Fetches one page of comments for a post and reports it on the default EventBus. onRun runs on
 * the job queue's worker thread and blocks on an Ion GET built from postId and page. It then posts
 * either an ErrorResult parsed from the body or a CommentListResult of deserialized comments, both
 * tagged with callbackId so the caller can match the reply to its request.
 */
package com.norrolor.melritix.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.CommentPages;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchCommentsJob extends Job
{
	private int postId;
	private int page;
	private int callbackId;

	public FetchCommentsJob(int postId, int page, int callbackId)
	{
		super(new Params(TimingConstants.jobPriority));
		this.postId = postId;
		this.page = page;
		this.callbackId = callbackId;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		final String url = PostUrls.getTaggedCommentDetailListUrl(postId, page);

		Response<String> response =
				Ion.with(PostModule.getContext())
				.load(url)
				.setHeader("Content-Type", "application/json")
				.asString()
				.withResponse()
				.get();

		// Only an exact 200 counts as success; any other status, such as 204 or 404, takes the
		// error path and the body is parsed as an error.
		if (response.getHeaders().code() != 200)
		{
			MyException e = MyException.parse(response.getResult());
			EventBus.getDefault()
			.post(new ErrorResult(e,callbackId));
		}else
		{
			EventBus.getDefault()
			.post(new CommentPages.CommentListResult(Comment.deserilizeList(response.getResult()),callbackId, postId, page));
		}
	}

	@Override
	protected void onCancel() { }

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable)
	{
		// Throwables from the request or from parsing are handed to ErrorPoster, and the job is
		// dropped rather than retried.
		ErrorPoster.post(throwable);
		return false;
	}

}
