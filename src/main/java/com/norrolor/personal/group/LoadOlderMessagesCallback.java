/*
 * Handles a page of older guild messages asked for by GuildMessageFragment.loadOlderMessages. The
 * response is handled in onFailure, where a null exception means success. The messages go into the
 * adapter; on the first load the list scrolls to the newest one, and a page shorter than 15
 * removes the see more header and stops paging. A non-null exception is logged and passed to
 * ErrorHandler.
 */
package com.norrolor.personal.group;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.ArrayList;
import java.util.List;

class LoadOlderMessagesCallback implements ResponseListener<List<Message>> {

    final GuildMessageFragment fragment;


    LoadOlderMessagesCallback(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception ex, List<Message> progress) {
        //not implemented
    }

    @Override
    public void onFailure(Exception ex, List<Message> result) {
        appendMessages(ex, result);
    }

    private void appendMessages(Exception ex, List<Message> result) {
        if (ex == null) {
            if (fragment.getActivity() != null) {
                if (result != null) {
                    boolean atBottom = false;
                    // An empty adapter means this is the first load, which should open at the
                    // newest message.
                    if (fragment.adapter.getCount() == 0) {
                        atBottom = true;
                    }

                    fragment.adapter.addMessages((ArrayList<Message>) result);

                    if (atBottom) {
                        // Header rows come first in list positions, so the last message is at
                        // count - 1 plus the header count; with 15 messages and the header, that
                        // is position 15.
                        fragment.listView.setSelection(fragment.adapter.getCount() - 1
                                + fragment.listView.getHeaderViewsCount());
                    }

                    // A short page means nothing older is left: 9 results remove the header, while
                    // 15 keep it for another page.
                    if (result.size() < 15) {
                        fragment.listView.removeHeaderView(fragment.seeMoreView);
                    }

                    fragment.listView.setHasMorePage(result.size() >= 15);
                    fragment.listView.hideLoadMoreProgress();
                }
            }
        } else {
            AgmoLog.logDebug(ex.toString());
            ErrorHandler.handleError(fragment.getActivity(), ex);
        }
    }
}
