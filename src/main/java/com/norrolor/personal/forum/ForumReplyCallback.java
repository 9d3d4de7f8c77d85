/*
 * Handles the response to a reply sent by ForumCommentFragment.replyToComment. An exception
 * becomes a toast; otherwise the response string is parsed as a Forum and its messages are
 * appended to the adapter. This handling is in onFailure, and onSuccess is empty.
 */
package com.norrolor.personal.forum;

import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;

import java.util.ArrayList;

class ForumReplyCallback implements ResponseListener<String> {
    final ForumCommentFragment fragment;

    ForumReplyCallback(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onSuccess(final Exception e, final String response) {
        // Do nothing
    }

    @Override
    public void onFailure(final Exception e, final String response) {
        // Skipped when detached, because there is no activity for the toast or the list.
        if (fragment.getActivity() != null) {
            if (e != null) {
                Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // The cast requires the deserialized MessageList to be an ArrayList; any other
                // List type throws ClassCastException.
                fragment.messageAdapter.addMessages((ArrayList<MessageList>) Forum.deserialize(response).MessageList);
            }
        }
    }
}
