/*
 * Submits a TAC with a password, either to register a new account or to set a new password, as
 * chosen by tacType. onRun builds one JSON body from device details, the TAC fields and the
 * type-specific fields, then posts it. On a 200 reply it posts a UserRecord; registration first
 * writes the returned user, email, name and access token to the caches. A non-200 reply posts an
 * ErrorResult with the same requestId instead. Only the most recently constructed job of this
 * class runs; older ones return without posting anything.
 */
package com.norrolor.melritix.jobs2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.state.RecordHolders;
import com.norrolor.melritix.util.DeviceInfo2;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TacSubmitJob extends Job {
	
	private TAC tac;
	private TAC.TacType tacType;
	private int requestId;
	private String password;
	private String userName;
	
	private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
	private final int sequenceNumber;

	public TacSubmitJob(String _userName, TAC _tac, String _password,TAC.TacType _tacType, int _requestId)
	{
		super(new Params(TimingConstants.jobPriority));
		
		this.userName = _userName;
		this.requestId = _requestId;
		this.tac = _tac;
		this.tacType = _tacType;
		this.password = _password;
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	@Override @SuppressWarnings("ThrowFromFinallyBlock")
	public void onAdded() {

	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onRun() throws Throwable {
		
		if (sequenceNumber != sequenceCounter.get()) {
			// a newer job of this type has been created, abort 
			return;
		}
		
		// The forgot-password endpoint is the default; the registration branch below swaps it out.
		String forgetPasswordTacUrl = ApiUrls.getForgetPasswordPhoneUrl();
		
		// set up data
		String jsonFields = null;
		JsonObject jsonObject = new JsonObject();
		
		{
			// The list is read by position: index 0 is the device token and index 1 the date, so a
			// shorter list throws here.
			List<String> deviceInfoList = DeviceInfo.getDeviceTokenAndDate(AppContext.getContext());
			String deviceToken = deviceInfoList.get(0);
			String date = deviceInfoList.get(1);
			
			jsonObject.addProperty("DeviceToken", deviceToken);
			jsonObject.addProperty("Model", DeviceInfo2.getDeviceModel());
			jsonObject.addProperty("Mid",  DeviceInfo2.generateRandomNumber());
			jsonObject.addProperty("GuiVersion", DeviceInfo2.getAppVersion(AppContext.getContext()));
			jsonObject.addProperty("Date", date);
			jsonObject.addProperty("DeviceId", DeviceInfo.id(AppContext.getContext()));
			
		}
		
		jsonObject.addProperty("PhoneNumber", tac.getPhoneNumber());
		jsonObject.addProperty("TAC", tac.getTac());
		jsonObject.addProperty("MessageId",tac.getMessageId());
		
		// Registration sends Password, DeviceType, and the user name as both Name and NickName.
		// Any other type sends the password only as NewPassword.
		if (tacType == TAC.TacType.REGISTRATION)
		{
			forgetPasswordTacUrl = ApiUrls.getRegisterPhoneUrl();
			jsonObject.addProperty("Password", password);
			jsonObject.addProperty("DeviceType", 3 );
			jsonObject.addProperty("Name", userName);
			jsonObject.addProperty("NickName", userName);
		}
		else
		{
			jsonObject.addProperty("NewPassword", password);
		}
		
		// jsonFields is only the serialized form of jsonObject, so every property must be added
		// before this line.
		jsonFields = jsonObject.toString();
		
		Response<String> response = Ion.with(AppContext.getContext())	
				.load(
						"POST", 
						forgetPasswordTacUrl
						)
				.addHeader("Content-Type", "application/json")
				.setStringBody(
						jsonFields
						)
				.asString()
				.withResponse()
				.get();
		
		
		int statusCode = response.getHeaders().code();
		// The error body is parsed into MyException and sent back with requestId, so the caller
		// can match it to its request.
		if (statusCode != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ErrorResult(exception, requestId));
			return;
		}
		if(tacType ==TAC.TacType.REGISTRATION)
		{
			final String responseString = response.getResult();
			// The reply body is read as the new user. Its email, name and AccessToken are then
			// written to the caches alongside the user itself.
			AppUser user = AppUser.deserialize(responseString);

			// replace in cache
			UserCache.clearUser();
			UserCache.setUser(AppContext.getContext(), user);
			UserCache.setUserEmail(AppContext.getContext(), user.Email);
			UserCache.setUserName(AppContext.getContext(), user.getName());
			TokenPrefs.setUserAccessToken(AppContext.getContext(), user.AccessToken);
			EventBus.getDefault().post(new RecordHolders.UserRecord(user,requestId));
		}
		else
		{
			// A password reset reports the cached user.
			EventBus.getDefault().post(new RecordHolders.UserRecord(UserCache.getUser(AppContext.getContext()), requestId));
		}
		
		
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable arg) {
		// Exceptions, such as a short device list or a failed request, are reported and not
		// retried, and no ErrorResult reaches the caller.
		ErrorHandler.reportError(arg);
		return false;
		
	}

}
