/*
 * Shows a page of comments loaded for CommentFragment. onFailure passes the wrapper's message list
 * to showMessages; onSuccess does nothing. On a null error the messages are appended, and the list
 * jumps to the last row if it was empty before. On an error, the error is logged and handed to
 * ErrorHandler.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesCallback implements ResponseListener {
    final CommentFragment fragment;
    LoadMessagesCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception error, Object extra) {
        ignoreLoad(error, (MessageWrapper) extra);
    }
    @Override
    public void onFailure(Exception error, Object extra) {
        handleLoad(error, (MessageWrapper) extra);
    }

    public void ignoreLoad(Exception error, MessageWrapper messageWrapper) {}
    public void handleLoad(Exception error, MessageWrapper messageWrapper)
    {
        // A null wrapper becomes a null list, which showMessages treats as nothing to show.
        showMessages(error, messageWrapper == null ? null : messageWrapper.MessageList);
    }

    private void showMessages(Exception error, List<Message> messages) {
        if (error == null) {
            // A null error with a null list changes nothing, and the spinner stays visible.
            if (messages != null) {
                // The count is taken before adding, so only the first load scrolls to the bottom.
                // For example, 0 rows plus 20 added selects row 19.
                boolean isFirst = fragment.commentAdapter.getCount() == 0;
                fragment.commentAdapter.addMessages((ArrayList<Message>) messages);
                if (isFirst) {
                    fragment.listView.setSelection(fragment.commentAdapter.getCount() - 1);
                }

                // The header's load-more control is shown only for a batch of 50 or more. For
                // example, 50 shows it and 49 hides it.
                fragment.headerView.setLoadMoreVisible(messages.size() >= 50);
                // The list's own load-more trigger is switched off after every page.
                fragment.listView.setHasMorePage(false);
                fragment.listView.hideLoadMoreProgress();
            }

        } else {
            // On failure the adapter and spinner stay as they are.
            AgmoLog.logDebug(error.toString());
            ErrorHandler.handleError(fragment.getActivity(), error);
        }
    }
}
