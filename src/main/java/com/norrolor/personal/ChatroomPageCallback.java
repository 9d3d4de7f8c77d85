/*
 * Receives one page of chat rooms for ChatroomListFragment and writes it into the fragment's
 * adapter, list and empty view. The refresh flag, fixed when the callback is built, decides
 * whether handlePage first rebuilds the adapter through addOfficialRoom, so a refresh replaces the
 * rows and a load-more appends to them. renderPage does the work shared by both handlers: with no
 * error it appends the rooms and updates paging, and with an error it logs and reports it.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ChatroomPageCallback implements ResponseListener {
    final ChatroomListFragment owner;
    final boolean refresh;

    ChatroomPageCallback(ChatroomListFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Exception error, Object result) {
        handleEmptyCheck(error, (List<Chatroom>) result);
    }

    @Override
    public void onFailure(Exception error, Object result) {
        handlePage(error, (List<Chatroom>) result);
    }

    public void handlePage(Exception e, List<Chatroom> newForums) {
        if (refresh) {
            owner.addOfficialRoom();
        }
        renderPage(e, newForums);
    }

    public void handleEmptyCheck(Exception e, List<Chatroom> newForums) {
        // Renders only when the adapter has no rows and the device has no network connection; in
        // every other case the page is ignored.
        if (owner.chatroomAdapter.isEmpty() && !AppUtils.isNetworkConnected(owner.getActivity())) {
            renderPage(e, newForums);
        }
    }

    private void renderPage(Exception e, List<Chatroom> newForums) {
        if (e == null) {
            if (newForums != null) {
                owner.chatroomAdapter.addChatrooms((ArrayList<Chatroom>) newForums);
                // A full page of 20, the size loadPage asks for, keeps paging on; for example, a
                // reply of 12 rooms stops further load-more requests.
                owner.listView.setHasMorePage((newForums.size() >= 20));
                owner.listView.hideLoadMoreProgress();
            }
        } else {
            AgmoLog.logDebug(e.toString());
            ErrorHandler.handleError(owner.getActivity(), e);
        }

        // After any render, the empty view's text changes from loading to no content; it is
        // visible only while the list is empty.
        owner.emptyView.setText(AppResources.StringIds.no_content_empty);
    }
}
