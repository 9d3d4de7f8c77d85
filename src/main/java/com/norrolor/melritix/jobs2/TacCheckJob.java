/*
 * Verifies a TAC code with the server: onRun stores the code in the cached TAC, requests the
 * verify URL built from that TAC, and posts either an ErrorResult or a FlagRecord with the boolean
 * Result. Both events carry the caller's requestId. Only the most recently constructed job of this
 * class does any work.
 */
package com.norrolor.melritix.jobs2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TacCache;
import com.norrolor.melritix.state.RecordHolders;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class TacCheckJob extends Job {
	
	/**
	 * The constructor does not set this; onRun fills it from TacCache.
	 */
	private TAC tac;
	private String tacCode;
	private int requestId;
	
	private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
	private final int sequenceNumber;

	public TacCheckJob(String _tacCode, int _requestId)
	{
		super(new Params(TimingConstants.jobPriority));
		
		this.tacCode = _tacCode;
		this.requestId = _requestId;
		// Each construction bumps the shared static counter, so creating another TacCheckJob makes
		// this job's number stale.
		this.sequenceNumber = sequenceCounter.incrementAndGet();
	}

	@Override @SuppressWarnings("ThrowFromFinallyBlock")
	public void onAdded() {

	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onRun() throws Throwable {
		
		// A skipped job posts no event, so whoever waits on its requestId gets no reply.
		if (sequenceNumber != sequenceCounter.get()) {
			// a newer job of this type has been created, abort 
			return;
		}
		// set up URL
		tac = TacCache.getTac(AppContext.getContext());
		tac.setTac(tacCode);
		// The URL is built from the value that replaceTac returns, not from the copy edited above.
		tac = TacCache.replaceTac(AppContext.getContext(), tac);
		String checkTacUrl = ApiUrls.getVerifyTacUrl(tac);
		
		Response<String> response = Ion.with(AppContext.getContext())	
				.load(
						checkTacUrl
						)
				.addHeader("Content-Type", "application/json")
				.asString()
				.withResponse()
				.get();
		
		
		int statusCode = response.getHeaders().code();
		if (statusCode != 200) {
			MyException exception = MyException.parse(response.getResult());
			EventBus.getDefault().post(new ErrorResult(exception, requestId));
			return;
		}
		
		final String responseString = response.getResult();
		JSONObject jObject = new JSONObject(responseString);
		// Boolean.valueOf is true only for the text "true" in any case; any other text gives
		// false, and a missing Result key throws.
		boolean result = Boolean.valueOf(jObject.getString("Result"));
		
		EventBus.getDefault().post(new RecordHolders.FlagRecord(result, requestId));
		
	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable arg) {
		// Any exception from onRun, such as a failed request or unparsable JSON, is reported and
		// not retried, and no ErrorResult is posted for it.
		ErrorHandler.reportError(arg);
		return false;
		
	}

}
