/*
 * Posts a new comment on a post, optionally tagging users, and reports the created comment or an
 * error on the default EventBus. The constructor copies the user id list. onRun appends the post
 * id to the comment URL and builds a JSON body with the text, plus a UserTagList array from
 * buildUserTagList when ids exist. It then blocks on an Ion request and posts an ErrorResult or a
 * CommentReply, both tagged with requestCode.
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
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

public class PostCommentJob extends Job
{

	private Context context;
	private String postId;
	private ArrayList<String> userIds = null;
	private String text;
	private int requestCode;

	public PostCommentJob(ArrayList<String> userIds, String postId, String text, int requestCode)
	{
		super(new Params(TimingConstants.jobPriority));
		// Copying means later changes to the caller's list do not alter the tags sent; the
		// argument must not be null, since the copy constructor would throw.
		this.userIds = new ArrayList<String>(userIds);
		this.postId = postId;
		this.text = text;
		this.requestCode = requestCode;
	}

	@Override
	public void onAdded() { }

	@Override
	public void onRun() throws Throwable
	{
		String url = PostUrls.getCommentUrl();
		context = PostModule.getContext();
		url = buildUrl(url);
		JsonObject json = new JsonObject();
		json.addProperty("Text", text);
		// An empty list leaves UserTagList out of the body entirely instead of sending an empty
		// array.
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
					.post(new CommentPages.CommentReply(Comment.deserialize(result),requestCode));
		}
	}

	private JsonArray buildUserTagList()
	{
		JsonArray jarray = new JsonArray();
		for (int a = 0; a < userIds.size(); a ++)
		{
			// each tagged user gets its own entry
			JsonObject currentob = new JsonObject();
			currentob.addProperty("AppUserId",userIds.get(a));
			jarray.add(currentob);
		}

		return jarray;
	}

	private String buildUrl(String url)
	{
		// The base URL must already hold a query string, since postId is joined with '&'; for
		// postId 42 this appends '&postId=42'.
		return url + "&postId=" + postId;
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
