/*
 * Receives the result of a featured-message load for CommentFragment2. A failure response goes
 * through onMessagesLoaded to showMessages. With no error, showMessages appends a non-empty list
 * to featuredAdapter, shows featuredList and sets whether more pages exist; with an error it logs
 * the error and passes it to ErrorHandler. A success response goes to onMessagesRefreshed, whose
 * body is empty.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesCallback2 implements ResponseListener {
    final CommentFragment2 fragment;

    @Override
    public void onSuccess(Exception error, Object data) {
        onMessagesRefreshed(error, (MessageWrapper) data);
    }

    LoadMessagesCallback2(CommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception error, Object data) {
        // The message list from this callback is what gets shown. A failed call brings no data
        // object, only the error.
        onMessagesLoaded(error, (MessageWrapper) data);
    }

    public void onMessagesLoaded(Exception exception, MessageWrapper messages) {
        // A null wrapper becomes a null list, which showMessages ignores when no exception came
        // with it.
        showMessages(exception, messages == null ? null : messages.MessageList);
    }

    public void onMessagesRefreshed(Exception exception, MessageWrapper messages) {
    }

    private void showMessages(Exception exception, List<Message> messages) {

        if (exception == null) {
            // An empty or null list with no error changes nothing, including the has-more-page
            // flag left by the previous load.
            if (messages != null && !messages.isEmpty()) {
                // The cast needs MessageList to be an ArrayList at runtime; another List type
                // throws ClassCastException.
                fragment.featuredAdapter.addMessages((ArrayList<Message>) messages);
                // The list may start hidden, so the first non-empty page makes it visible.
                if (fragment.featuredList.getVisibility() != View.VISIBLE) {
                    fragment.featuredList.setVisibility(View.VISIBLE);
                }
                fragment.featuredAdapter.notifyDataSetChanged();
                // A page with fewer than 5 items counts as the last one: 3 messages turn load-more
                // off, while exactly 5 keep it on.
                if (messages.size() < 5) {
                    fragment.featuredList.setHasMorePage(false);
                } else {
                    fragment.featuredList.setHasMorePage(true);
                }
            }

        } else {
            AgmoLog.logDebug(exception.toString());
            ErrorHandler.handleError(fragment.getActivity(), exception);
        }
    }
}
