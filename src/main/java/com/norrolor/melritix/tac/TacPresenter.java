/*
 * Fetches a record for a description and type through a job tagged with this presenter's hash
 * code, and passes the matching result or error to the listener. Listening starts only in
 * onSuccess and stops in onFailure. The presenter stays registered after a result, so repeated
 * requests share one subscription.
 */
package com.norrolor.melritix.tac;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.FetchTacJob;
import com.norrolor.melritix.state.RecordHolders;
import com.norrolor.melritix.tac.presenter.TacListeners;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class TacPresenter extends EventSubscriber implements TacContract.TacDisplayContract {

    private TacListeners.TacListener view;


    public void requestTac(String description, TAC.TacType type, TacListeners.TacListener view) {
        // The listener is replaced on every request, so results tagged with this instance go to
        // the latest caller.
        this.view = view;
        AppContext.getJobManager().addJob(new FetchTacJob(type, description, hashCode()));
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
        if (errorResult.getCode() == this.hashCode()) {
            view.onError(errorResult.getError());
        }
    }

    public void onEventMainThread(RecordHolders.TacRecord tacRecord) {
        // Records tagged for another presenter pass by without effect.
        if (tacRecord.index() == this.hashCode()) {
            view.onTac(tacRecord.tac());
        }
    }
}
