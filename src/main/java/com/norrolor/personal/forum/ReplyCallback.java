/*
 * Handles the response to a new comment sent by ForumCommentFragment.sendComment. An exception
 * becomes a toast; otherwise the response is parsed as a Forum, its messages are appended to the
 * adapter, and the list scrolls toward the last group. This handling is in onFailure, and
 * onSuccess is empty.
 */
package com.norrolor.personal.forum;

import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;

class ReplyCallback implements ResponseListener<String> {
    final ForumCommentFragment fragment;

    ReplyCallback(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onSuccess(final Exception e, final String response) {
        // Do nothing
    }

    @Override
    public void onFailure(final Exception e, final String response) {
        if (fragment.getActivity() != null) {
            if (e != null) {
                Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                fragment.messageAdapter.addMessages(Forum.deserialize(response).MessageList);
                // Scrolls only when there is more than one group; with 5 groups it targets
                // position 4, a flat list position in which the header row also counts.
                if (fragment.messageAdapter.getGroupCount() > 1) {
                    fragment.listView.smoothScrollToPosition(fragment.messageAdapter.getGroupCount() - 1);
                }
            }
        }
    }
}
