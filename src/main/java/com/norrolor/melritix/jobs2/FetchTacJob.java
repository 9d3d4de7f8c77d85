package com.norrolor.melritix.jobs2;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.RecordHolders.TacRecord;
import com.norrolor.melritix.usermodule.util.ApiUrls;
import com.norrolor.melritix.usermodule.util.ErrorHandler;
import com.norrolor.melritix.usermodule.util.TacCache;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * Fetches the TAC for a type and locale, caches it and posts TacRecord with the caller's
 * requestCode. A non-200 reply posts ErrorResult with the same requestCode, so callers can match
 * either.
 */
public class FetchTacJob extends Job {

    /**
     * Counter used so that only the latest job of this kind runs
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    /**
     * The counter is shared by every TAC type and locale. Of two jobs built back to back, only the
     * second sends a request, and the first posts nothing.
     */
    private final int sequence;
    /**
     * The type of TAC we're asking for, encapsulated in an enum
     */
    private TAC.TacType tacType;
    /**
     * The locale to get
     */
    private String locale;
    /**
     * A request code passed back with the result
     */
    private int requestCode;


    public FetchTacJob(TAC.TacType tacType, String locale, int requestCode) {

        // Persist what we're trying to do
        super(new Params(TimingConstants.jobPriority));
        this.requestCode = requestCode;
        this.tacType = tacType;
        this.locale = locale;
        sequence = jobCounter.incrementAndGet();

    }

    @Override
    public void onAdded() {

        // Does nothing for now
    }

    @Override
    public void onRun() throws Throwable {

        // Run only if we're up to date
        if (sequence == jobCounter.get()) {

            // Do the call
            Response<String> response = Ion.with(AppContext.getContext())
                    .load(ApiUrls.getTacUrl(tacType.value(), locale))
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            // Check the status
            if (response.getHeaders().code() != 200) {

                // Parse the error
                MyException theError = MyException.parse(response.getResult());
                EventBus.getDefault().post(new ErrorResult(theError, requestCode));

            } else {

                // Save this
                TacCache.replaceTac(AppContext.getContext(), TAC.deserialize(response.getResult()));

                // Also sent this back to the caller
                TAC tac = TAC.deserialize(response.getResult());
                // The cache is written before this event, so a subscriber reading TacCache already
                // sees this TAC.
                EventBus.getDefault().post(new TacRecord(tac, requestCode));

            }


        }

    }
    /**
     * Cancel posts no event, so a caller waiting on requestCode hears nothing.
     */
    @Override
    protected void onCancel() {

        // Should fall through silently
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        // We'll run once, if we have errors we'll just report them
        ErrorHandler.reportError(throwable);
        return false;

    }


}
