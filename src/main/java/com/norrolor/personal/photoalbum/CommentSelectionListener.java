/*
 * Reacts to taps on comments in the adapter, but only while a user access token is stored. A
 * top-level comment adds its author's id to the fragment's mention list and appends a mention
 * prefix to the box. A sub-comment opens the options dialog in mention mode. Reply clicks open the
 * dialog in reply mode without checking login.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.utils.MentionFormatter;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.comment.listener.CommentActionListener;

class CommentSelectionListener implements CommentActionListener {
    final PostDetailFragment fragment;

    CommentSelectionListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSelected(AppUser AppUser) {

    }

    @Override
    public void onUserIdSelected(String userId) {

    }

    @Override
    public void onCommentSelected(Comment comment) {
        if (TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
            if (!comment.IsSubComment) {
                // The id list and the prefix text are kept in step; CommentBoxListener sends the
                // ids with the next submission and then clears them.
                fragment.mentionedUserIds.add(comment.UserModel.AppUserId);
                fragment.commentBox.setText(fragment.commentBox.getText() + MentionFormatter.createMentionPrefix(comment.UserModel));
            } else {
                fragment.showCommentDialog(comment, true, false);
            }
        }
    }

    @Override
    public void onReplyClick(Comment comment) {
        fragment.showCommentDialog(comment, false, true);
    }
}
