/*
 * Sends a partial profile update for the current user and refreshes the cached user from the
 * reply. Each constructor sets one group of fields, and onRun builds a JSON body from whichever of
 * them are non-empty, always including Name. The body goes to the update URL with the access token
 * appended. On a 200 reply it stores the returned user with the cached access token kept and posts
 * a UserHolder. When an image path was given, an UploadImageJob is queued afterwards. One static
 * counter covers all constructors, so only the newest job of any kind runs.
 */
package com.norrolor.melritix.jobs2;

import android.content.Context;
import android.text.TextUtils;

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
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public class UpdateProfileJob extends Job {

	private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
	private final int sequenceNumber;

	private String name, nickName, imagePath, stateId, countryId, gender,dob,signature ;

	/**
	 * onRun sets this before fillProfileFields, which reads the cached user through it.
	 */
	private Context context;

	public UpdateProfileJob(String _name, String _nickName){
		
		super(new Params(TimingConstants.jobPriority));
		this.name = _name;
		this.nickName = _nickName;
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	public UpdateProfileJob(String _nickName, String _countryId, String _stateId, String _imagePath) {
		 super(new Params(TimingConstants.jobPriority));
		this.imagePath = _imagePath;
		this.stateId = _stateId;
		this.countryId = _countryId;
		this.nickName = _nickName;
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	/**
	 * The single-value enums carry no data; they only pick the constructor, since the dob and
	 * signature forms would otherwise both take one String.
	 */
	public enum GenderOption {
		DUMMY
	}

	public UpdateProfileJob(GenderOption _dummy, int _gender) {
		super(new Params(TimingConstants.jobPriority));
		// Gender is kept as text so the shared isEmpty test applies; fillProfileFields parses it
		// back, so gender 2 is sent as the JSON number 2.
		this.gender = String.valueOf(_gender);
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	public enum DobOption {
		DUMMY
	}

	public UpdateProfileJob(DobOption _dummy, String _dob) {
		super(new Params(TimingConstants.jobPriority));
		this.dob = _dob;
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}
	
	
	public enum SignatureOption {
		DUMMY
	}
	
	public UpdateProfileJob(SignatureOption _dummy, String _signature) {
		super(new Params(TimingConstants.jobPriority));
		this.signature = _signature;
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		
		// Example: a name job is built (number 1), then a gender job (number 2). When the name job
		// runs the counter reads 2, so it returns and only the gender change is sent.
		if (sequenceNumber != sequenceCounter.get()) {
			return;
		}
		
		context = AppContext.getContext();
		String url = ApiUrls.updateUrl + TokenPrefs.getUserAccessToken(context);

		// set up request
		 JsonObject jsonObject = new JsonObject();
		fillProfileFields(jsonObject);

		Builders.Any.F ionBuilder = Ion.with(context)
				.load(url)
				.setHeader("Content-Type", "application/json")
				.setJsonObjectBody(jsonObject);
		Response<String> response = ionBuilder
				.asString()
				.withResponse()
				.get();

		// check code
		int statusCode = response.getHeaders().code();

		if (statusCode != 200) {
			MyException exception = MyException.parse(response.getResult());
			// Unlike the TAC jobs, this error carries no requestId.
			EventBus.getDefault().post(new ErrorResult(exception));
			return;
		}
		
		
		AppUser user = AppUser.deserialize(response.getResult());
		// The cached user's access token is copied over the one from the reply before the cache is
		// rewritten.
		user.AccessToken = (UserCache.getUser(context)).AccessToken;
		UserCache.clearUser();
		UserCache.setUser(context, user);
		EventBus.getDefault().post(new SessionData.UserHolder(UserCache.getUser(context)));

		// also upload photo if needed
		if (!TextUtils.isEmpty(imagePath)) {
			// The photo upload is queued only after the profile update has succeeded.
			AppContext.getJobManager().addJob(new UploadImageJob(imagePath));
		}
	}

	


	private void fillProfileFields( JsonObject _jsonObject) {
		// Name is always sent; it falls back to the cached user's name when this job did not set
		// one.
		if (TextUtils.isEmpty(this.name)) {
			_jsonObject.addProperty("Name", UserCache.getUser(context).Name); // use cache's name
		} else {
			_jsonObject.addProperty("Name",this.name);
		}
		
		// optional fields
		
		if (!TextUtils.isEmpty(this.nickName)) {
			_jsonObject.addProperty("NickName", this.nickName);
		}
		if (!TextUtils.isEmpty(this.countryId)) {
			_jsonObject.addProperty("CountryId", this.countryId);
		}
		if (!TextUtils.isEmpty(this.stateId)) {
			_jsonObject.addProperty("StateId", this.stateId);
		}
		if (!TextUtils.isEmpty(this.gender)) {
			_jsonObject.addProperty("Gender", Integer.parseInt(this.gender));
		}
		if (!TextUtils.isEmpty(this.dob)) {
			_jsonObject.addProperty("DOB", this.dob);
		}
        if (!TextUtils.isEmpty(this.signature)) {
        	// the marker value clears the signature
        	if (TextUtils.equals(this.signature, "AGMO_EMPTY_AGMO"))
			{
				_jsonObject.addProperty("Signature", "");
			}
        	else
        	{
        		_jsonObject.addProperty("Signature", this.signature);
        	}
		}
       
	}

	@Override
	protected void onCancel() {
		

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable arg) {
		ErrorHandler.reportError(arg);
		return false;
	}

}
