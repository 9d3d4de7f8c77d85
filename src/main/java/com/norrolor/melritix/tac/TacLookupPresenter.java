/*
 * Checks a code by queuing a job tagged with this presenter's hash code, then answers the listener
 * from result events that carry the same tag. lookup does not register on the bus: onSuccess
 * registers and onFailure unregisters, so onSuccess must be called before any result can arrive.
 */
package com.norrolor.melritix.tac;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.TacCheckJob;
import com.norrolor.melritix.state.RecordHolders;
import com.norrolor.melritix.tac.presenter.TacListeners;
import com.norrolor.melritix.account.R;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class TacLookupPresenter extends EventSubscriber implements TacContract.TacLookupContract {

    private TacListeners.DoneListener view;

    @Override
    public void lookup(String tac, TacListeners.DoneListener listener) {
        this.view = listener;
        // The hash code travels with the job, so events produced by other presenters' requests can
        // be told apart and ignored.
        AppContext.getJobManager().addJob(new TacCheckJob(tac, hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(ErrorResult errorResult) {
        super.onEventMainThread(errorResult);
        // Errors tagged with another code are left to other subscribers, and the view is not told
        // of them.
        if (errorResult.getCode() == this.hashCode())
            view.onError(errorResult.getError());
    }

    public void onEventMainThread(RecordHolders.FlagRecord flagRecord) {
        // A matching record with a false flag (a wrong code) is reported as an error.
        if (flagRecord.index() == this.hashCode() && flagRecord.flag())
            view.onDone();
        else if (flagRecord.index() == this.hashCode())
            view.onError(new MyException(AppContext.getContext().getString(R.string.tac_error)));
    }

}
