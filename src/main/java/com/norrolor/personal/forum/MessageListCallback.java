/*
 * Feeds presenter results into ForumDetailFragment. Refreshed lists replace the adapter contents
 * and updated lists are appended; the loaded and appended callbacks do nothing. A loaded forum
 * fills the header, starts video playback and is kept on the fragment.
 */
package com.norrolor.personal.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.listener.forum.ForumMessagesListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class MessageListCallback implements ForumMessagesListener {

    final ForumDetailFragment fragment;

    MessageListCallback(ForumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageListsLoaded(List<MessageList> messageLists) {

    }

    @Override
    public void onMessageListsAppended(List<MessageList> messageLists) {

    }

    @Override
    public void onMessageListsRefreshed(List<MessageList> messageLists) {
        fragment.adapter.clear();
        fragment.adapter.addAll(messageLists);
    }

    @Override
    public void onMessageListsUpdated(List<MessageList> messageLists) {
        fragment.adapter.addAll(messageLists);
    }

    @Override
    public void onForumLoaded(Forum forum) {
        fragment.headerView.bind(forum);
        fragment.startVideoPlayback(forum);
        // Stored after binding; ReplyDialogListener reads this forum's id, so replies depend on
        // this callback having run.
        fragment.forum = forum;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading flag is passed as the has-more-pages flag.
        fragment.listView.setHasMorePage(loading);
        fragment.listView.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(MyException error) {
        ToastUtil.showError(error, fragment.getActivity());
    }

}
