/*
 * Uploads a profile image. onRun compresses the file at imagePath and sends it as a multipart part
 * to the photo URL with the access token appended. On a 200 reply it copies the new thumbnail and
 * image URLs into the cached user, stores that user again and posts a ReadyMarker. Only the most
 * recently constructed upload job runs.
 */
package com.norrolor.melritix.jobs2;

import android.content.Context;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.util.ImageCompressor;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadImageJob extends Job {

	private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
	private final int sequenceNumber;
	
	private String imagePath;
	
	private Context context;
	public UploadImageJob(String _imagePath)
	{
		super(new Params(TimingConstants.jobPriority));
		this.sequenceNumber = sequenceCounter.incrementAndGet();
		this.imagePath = _imagePath;
	}

	@Override
	public void onAdded() {
		
	}

	@Override
	public void onRun() throws Throwable {
		if (sequenceNumber != sequenceCounter.get()) {
			return;
		}
		
		context = AppContext.getContext();
		String url = ApiUrls.photoUrl + TokenPrefs.getUserAccessToken(context);
		
		File inputFile = new File(imagePath);
		// The compressed file is sent, not the original, and its file name is also used as the
		// part name.
		File modifiedFile = ImageCompressor.compress(context, inputFile);
		
		Response<String> response = Ion.with(context)
			.load(url)
			.setMultipartFile(modifiedFile.getName(), modifiedFile)
			.asString()
			.withResponse()
			.get();
			
		// The body is read once up front because both the error path and the success path parse
		// it.
		String responseBodyString = response.getResult();
		
		int statusCode = response.getHeaders().code();
		if (statusCode != 200) {
			MyException exception = MyException.parse(responseBodyString);
			EventBus.getDefault().post(new ErrorResult(exception));
			return;
		}
		
		// success
		AppUser newAppUser = AppUser.deserialize(responseBodyString);
		// Only the two image URLs are taken from the reply; the other fields of the cached user
		// stay as they were.
		UserCache.getUser(context).ThumbnailUrl = newAppUser.ThumbnailUrl;
		UserCache.getUser(context).ImageUrl = newAppUser.ImageUrl;
		
		// save user to cache
		AppUser user = UserCache.getUser(context);
		UserCache.clearUser();
		UserCache.setUser(context, user);
		EventBus.getDefault().post(new SessionData.ReadyMarker());
		
	}

	@Override
	protected void onCancel() {
		// Cancelling posts an empty ErrorResult, which the other jobs in this package do not do.
		EventBus.getDefault().post(new ErrorResult());
		
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable arg) {
		// Failures are reported and not retried.
		ErrorHandler.reportError(arg);
		return false;
	}

}
