package com.norrolor.melritix.list.presenter;

import com.norrolor.melritix.ui.presenter.FeedbackPresenter;

/**
 * The {@code ListPresenter} starts a load for a query; results reach the {@code view} through
 * {@link ListCallbackRelay}.
 */
public class ListPresenter  {
    /**
     * Created during field initialisation with a reference to this presenter, before the
     * constructor body sets view. The relay reads view only when a callback arrives.
     */
    private ListCallback relay = new ListCallbackRelay(this);
    private FeedbackPresenter loader;
    com.norrolor.melritix.manager.callback.list.ListCallback view;

    /**
     * Constructs a list presenter with a list view.
     * @param view the list view
     */
    public ListPresenter(com.norrolor.melritix.manager.callback.list.ListCallback view) {
        this.view = view;
        this.loader = new FeedbackPresenter(this.relay);
    }

    public void search(String query) {
        this.view.onStart();
        this.loader.sendFeedback(query);
    }

}
