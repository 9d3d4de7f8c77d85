/*
 * Handles the send button in ForumCommentFragment: without a stored user access token it opens the
 * login dialog; otherwise non-empty input is posted through sendComment.
 */
package com.norrolor.personal.forum;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;

class SendClickListener implements View.OnClickListener {
    final ForumCommentFragment fragment;

    SendClickListener(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view this listener is attached to are ignored.
        if (fragment.sendButton == v) {
            if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
                fragment.showLoginDialog();
            } else {
                // Only empty text is rejected; whitespace-only input passes, unlike the trimmed
                // check in the reply dialog.
                if (!TextUtils.isEmpty(fragment.commentInput.getText())) {
                    fragment.sendComment(fragment.commentInput.getText().toString());
                }
            }
        }
    }
}
