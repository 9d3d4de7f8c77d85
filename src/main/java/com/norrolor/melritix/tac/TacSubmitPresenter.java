/*
 * Submits a description, code and type together with a value read from TacCache, and returns the
 * resulting user to the listener. As in the other hash-tagged presenters, onSuccess registers on
 * the bus and onFailure unregisters. Only events whose code or index equals this instance's hash
 * code reach the listener.
 */
package com.norrolor.melritix.tac;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.TacSubmitJob;
import com.norrolor.melritix.state.RecordHolders;
import com.norrolor.melritix.tac.presenter.TacListeners;
import com.norrolor.melritix.usermodule.util.TacCache;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class TacSubmitPresenter extends EventSubscriber implements TacContract.TacSubmitContract {
    private TacListeners.UserListener view;


    @Override
    public void submitTac(String description, String tac, TAC.TacType type, TacListeners.UserListener listener) {
        this.view = listener;
        // The cached value is read when the job is built, so it reflects the cache at the moment
        // of submission.
        AppContext.getJobManager().addJob(new TacSubmitJob(description,
                TacCache.getTac(AppContext.getContext()),
                tac, type, hashCode()));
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

    public void onEventMainThread(RecordHolders.UserRecord userRecord) {
        if (userRecord.index() == this.hashCode()) {
            view.onUser(userRecord.user());
        }
    }
}
