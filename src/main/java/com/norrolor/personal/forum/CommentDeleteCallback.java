/*
 * Reports the outcome of a comment deletion started by ForumCommentFragment.deleteComment as a
 * short toast; onSuccess is empty, and all reporting happens in onFailure.
 */
package com.norrolor.personal.forum;

import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.personal.AppResources;

class CommentDeleteCallback implements ResponseListener<String> {
    final ForumCommentFragment fragment;

    CommentDeleteCallback(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onSuccess(final Exception e, final String response) {
        // Do nothing
    }

    @Override
    public void onFailure(final Exception e, final String response) {
        // Toasts are skipped when the fragment is detached, because getActivity() is then null and
        // Toast needs a Context.
        if (fragment.getActivity() != null) {
            if (e != null) {
                Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(AppResources.StringIds.message_deleted), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
