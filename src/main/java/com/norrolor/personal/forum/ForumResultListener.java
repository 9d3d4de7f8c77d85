/*
 * Receives loader results for the forum detail screen and applies each one to the fragment's
 * adapter, list view or header. Loaded message lists go to the top of the list. Reply pages are
 * inserted after their parent. A status callback removes a message and shows a toast. A loaded
 * forum refreshes the header and the fragment's forum. Errors show a toast.
 */
package com.norrolor.personal.forum;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.listener.forum.ForumDetailListener;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class ForumResultListener implements ForumDetailListener {

    final ForumDetailFragment fragment;

    ForumResultListener(ForumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageListsLoaded(List<MessageList> messages) {
        fragment.adapter.prependMessages(messages);
        // Scrolls back to the first row so the prepended messages are in view.
        fragment.listView.setSelection(0);
    }

    @Override
    public void onMessageListsPage(List<MessageList> messageDetails, String messageId) {
        messageDetails = fragment.removeDeleted(messageDetails);
        boolean reachedEnd = fragment.adapter.insertReplies(messageDetails, messageId);

        // insertReplies returns true when the replies landed at the very end of the list, so the
        // list scrolls to its last row to show them.
        if (reachedEnd)
            fragment.listView.setSelection(fragment.listView.getCount());

        AppUtils.hideKeyboard(fragment.getActivity(), fragment.listView);
    }

    @Override
    public void onStatus(String messageId) {
        fragment.adapter.removeMessage(messageId);
        Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.message_deleted), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onForumLoaded(Forum forum) {
        fragment.headerView.bind(forum);
        // Stored so that a later comment submit posts under this forum's ForumId.
        fragment.forum = forum;
    }

    @Override
    public void onError(MyException err) {
        ToastUtil.showError(err,fragment.getActivity());
        AppUtils.hideKeyboard(fragment.getActivity(),fragment.listView);
    }
}
