/*
 * Posts a reply under an existing comment, optionally tagging users, and reports the result on the
 * default EventBus. onRun adds the post and comment ids to the sub-comment URL and sends a JSON
 * body holding the text and any UserTagList. It blocks on an Ion request, then posts an
 * ErrorResult or a CommentReply. The CommentReply also carries commentId so listeners can attach
 * the reply to its parent.
 */
package com.norrolor.melritix.jobs;

import android.content.Context;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.CommentPages;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

public class ReplyCommentJob extends Job
{

	private Context context;
	private String postId;
	private ArrayList<String> userIds = null;
	private String commentId;
	private String text;
	private int requestCode;

	/**
	 * This untagged form asks the queue to hold the job until the network is available and leaves
	 * userIds null; the tagged form below sets no network requirement.
	 */
	public ReplyCommentJob(String postId, String commentId, String text, int requestCode)
	{
		super(new Params(TimingConstants.jobPriority).requireNetwork());
		this.postId = postId;
		this.commentId = commentId;
		this.text = text;
		this.requestCode = requestCode;
	}

	public ReplyCommentJob(ArrayList<String> userIds, String postId, String commentId, String text, int requestCode)
	{
		super(new Params(TimingConstants.jobPriority));
		// The list is copied, so edits the caller makes after construction do not change who gets
		// tagged.
		this.userIds = new ArrayList<String>(userIds);
		this.postId = postId;
		this.text = text;
		this.requestCode = requestCode;
		this.commentId = commentId;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		String url = PostUrls.getSubCommentUrl();
		context = PostModule.getContext();
		url = buildUrl(url);
		JsonObject json = new JsonObject();
		json.addProperty("Text", text);
		if (userIds != null && ! userIds.isEmpty())
		{
			json.add("UserTagList", buildUserTagList());
		}
		Response<String> response = Ion.with(context)
				.load(url)
				.setHeader("Content-Type", "application/json")
				.setStringBody(json.toString())
				.asString()
				.withResponse()
				.get();

		String result = response.getResult();

		if (response.getHeaders().code() != 200)
		{
			MyException e = MyException.parse(result);
			EventBus.getDefault()
					.post(new ErrorResult(e,requestCode));
		}
		else
		{
			EventBus.getDefault()
					.post(new CommentPages.CommentReply(Comment.deserialize(result),requestCode,commentId));
		}
	}

	private JsonArray buildUserTagList()
	{
		JsonArray jarray = new JsonArray();
		for (int a = 0; a < userIds.size(); a ++)
		{
			// each tagged user gets its own entry
			JsonObject currentob = new JsonObject();
			currentob.addProperty("AppUserId", userIds.get(a));
			jarray.add(currentob);
		}

		return jarray;
	}

	private String buildUrl(String url)
	{
		// For postId 7 and commentId 3 this appends '&postId=7&commentId=3', so the base URL must
		// already carry a query string.
		String base = url + "&postId=" + postId;
		base += "&commentId=" + commentId;
		return base;
	}

	@Override
	protected void onCancel()
	{

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable)
	{
		// Here failures are not passed to ErrorPoster; any throwable simply ends the job without a
		// retry.
		return false;
	}
}
