/*
 * Runs favourite, like and send requests as background jobs and routes their results back through
 * the event bus. Each job is tagged with this presenter's hashCode, and the four typed result
 * handlers ignore events carrying another id, so several presenters can share the bus. Only one
 * LoadingView is kept: each request replaces it, so results of an earlier job reach the most
 * recent view. Events arrive only between onSuccess, which registers with the bus, and onFailure,
 * which unregisters.
 */
package com.norrolor.melritix.h.interaction;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.h.contract.Contracts.LoadingView;
import com.norrolor.melritix.h.contract.Contracts.RefreshView;
import com.norrolor.melritix.jobs.FetchMediaJob;
import com.norrolor.melritix.jobs.ToggleJob;
import com.norrolor.melritix.jobs.ToggleLikeJob;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.ActionState;
import com.norrolor.melritix.post.data.CountHolder;
import com.norrolor.melritix.post.data.MediaLoadedEvent;
import com.norrolor.melritix.post.data.ToggleState;
import com.norrolor.melritix.post.support.EventBusRegistrar;

public class ItemActionsPresenter extends EventSubscriber implements ItemActions {
    private LoadingView callback;
    private RefreshView refreshView;

    @Override
    public void setFavorite(String postId, boolean isStarred, LoadingView callback) {
        this.callback = callback;
        // hashCode is the request id; the handlers below compare the id carried back in each
        // result event with it.
        PostModule.getJobManager().addJob(new ToggleJob(hashCode(), postId, isStarred));
    }

    @Override
    public void setLiked(String postId, boolean isLike, LoadingView callback) {
        this.callback = callback;
        PostModule.getJobManager().addJob(new ToggleLikeJob(hashCode(), postId, isLike));
    }

    @Override
    public void sendMessage(String postId, String text, LoadingView callback) {
        this.callback = callback;
        PostModule.getJobManager().addJob(new FetchMediaJob(postId, text, hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBusRegistrar.register(this);
    }

    @Override
    public void onFailure() {
        EventBusRegistrar.unregister(this);
    }

    // events are matched to this presenter by its hash code
    public void onEventMainThread(CountHolder count) {
        // Needs both a matching id and a set refreshView; otherwise the event is dropped silently.
        if (count.getCount() == hashCode() && refreshView != null) {
            refreshView.onRefresh();
        }
    }

    public void onEventMainThread(ActionState state) {
        if (state.getTotal() == hashCode() && callback != null) {
            // Passes the event's flagged state to the view's enabled setter.
            callback.setEnabled(state.isFlagged());
        }
    }

    public void onEventMainThread(ToggleState state) {
        if (state.getCount() == hashCode() && callback != null) {
            callback.setLoading(state.isLiked());
        }
    }

    public void onEventMainThread(MediaLoadedEvent event) {
        if (event.getRequestId() == hashCode() && callback != null) {
            // Forwards the success flag and message exactly as the event reports them.
            callback.showResult(event.isSuccess(), event.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ErrorResult error) {
        // The base handler runs first, then refreshView, if set, gets the error; no id check is
        // made, so any ErrorResult on the bus reaches it.
        super.onEventMainThread(error);
        if (refreshView != null) {
            refreshView.onError(error.getError());
        }
    }
}
