package com.norrolor.melritix.ui.presenter;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.state.SessionData.IndexHolder;
import com.norrolor.melritix.state.SessionData.ListPage;
import com.norrolor.melritix.list.presenter.ListCallback;
import com.norrolor.melritix.jobs2.FeedbackJob;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;

/**
 * Sends feedback and waits for the reply on the event bus. Its own hashCode is the request id, so
 * events for other requests are ignored.
 */
public class FeedbackPresenter {

    /**
     * Our callback object, used for callbacks
     */
    private ListCallback callback;

    /**
     * The callback gets the loader, result and error calls for this presenter's requests.
     */
    public FeedbackPresenter(ListCallback callback) {
        this.callback = callback;
    }

    /**
     * Send the feedback
     */
    public void sendFeedback(String feedback) {

        // Register the event bus now
        EventBusHelper.register(this);

        // Add our job
        AppContext.getJobManager().addJob(new FeedbackJob(feedback, this.hashCode()));

    }

    /**
     * Called when the feedback has been sent
     *
     * @param indexHolder
     */
    public void onEventMainThread(IndexHolder indexHolder) {

        // Check that this is ours
        if (indexHolder.index() == this.hashCode()) {

            // Stop the loader
            callback.onLoaded();
            // Stop listening once our reply arrives. The next sendFeedback registers again.
            EventBusHelper.unregister(this);

        }

    }

    /**
     * Called when a page of results arrives
     *
     * @param listPage
     */
    public void onEventMainThread(ListPage listPage) {

        // Check that this is ours
        if (listPage.index() == this.hashCode()) {

            // Add to the listview
            if (listPage.pageIndex() == 0)
                callback.onResult(listPage.items());
            else
                callback.onAppend(listPage.items());

            // Play or stop loader depending on whether this was the full count
            if (listPage.items().size() == listPage.pageCount())
                callback.setLoading(true);
            else
                callback.setLoading(false);

            // This event is done, stop listening
            EventBusHelper.unregister(this);

        }

    }


    /**
     * Called when the request fails
     *
     * @param error
     */
    public void onEventMainThread(ErrorResult error) {

        // Check that this is ours
        if (error.getCode() == this.hashCode()) {

            // Pass the error back
            callback.onError(error.getError());
            // Failure also ends listening, so every request is followed by exactly one unregister.
            EventBusHelper.unregister(this);

        }

    }

    

}
