/*
 * Presenter that queues a ContestInfoJob tagged with its own hashCode when given a view, then
 * passes matching ContestInfoEvent and ErrorResult events from the EventBus to that view on the
 * main thread. Events reach it only between onSuccess, which registers it, and onFailure, which
 * unregisters it.
 */
package com.melritix.norrolor.polling.presenter.impl;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.common.EventBusHelper;
import com.melritix.norrolor.event.ContestInfoEvent;
import com.melritix.norrolor.job.ContestInfoJob;
import com.melritix.norrolor.listener.ContestInfoListener;
import com.melritix.norrolor.model.ContestPresenter;
import com.melritix.norrolor.polling.PollingModule;

public class ContestPresenterImpl extends EventSubscriber implements ContestPresenter {

	private ContestInfoListener infoListener;

	@Override
	public void setView(ContestInfoListener infoListener) {
		this.infoListener = infoListener;
		// The listener is stored before the job is queued because both handlers call it once a
		// tagged event arrives.
		PollingModule.getJobManager().addJob(new ContestInfoJob(hashCode()));
	}

	@Override
	public void onSuccess() {
		EventBusHelper.register(this);
	}

	@Override
	public void onFailure() {
		EventBusHelper.unregister(this);
	}

	@Override
	public void onEventMainThread(ErrorResult er) {
		super.onEventMainThread(er);
		// The hashCode tag filters out results that belong to other presenters.
		if (er.getCode() == hashCode()){
			infoListener.onError(er.getError());
		}
	}

	public void onEventMainThread(ContestInfoEvent event){
		if (event.getPresenterId() == hashCode()) {
			infoListener.showContestInfo(event.getContestInfo());
		}
	}

}
