/*
 * Handles taps in the comment list. For a logged-in user, tapping a top-level comment appends a
 * mention of its author to the comment box and records the author's id for the next submit.
 * Tapping a reply opens the options dialog instead, and the reply button opens that dialog in
 * reply mode.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.utils.MentionFormatter;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.comment.listener.CommentActionListener;

class CommentClickListener implements CommentActionListener {
    final PostDetailFragment fragment;
    CommentClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
            @Override
            public void onCommentSelected(Comment comment) {
                // Without an access token the tap is ignored, so a guest gets neither a mention
                // nor a dialog.
                if(TokenPrefs.hasUserAccessToken(fragment.getActivity())){
                    if(!comment.IsSubComment){
                        fragment.mentionedUserIds.add(comment.UserModel.AppUserId);
                        fragment.commentBox.setText(fragment.commentBox.getText()+ MentionFormatter.createMentionPrefix(comment.UserModel));
                    }else{
                        // (true, false) sets fromHideView, while onReplyClick below passes (false,
                        // true) to set replyItm.
                        fragment.showCommentDialog(comment,true,false);
                    }

                }

            }

            @Override
            public void onUserIdSelected(String userId) {

            }

            @Override
            public void onUserSelected(AppUser user) {

            }

            @Override
            public void onReplyClick(Comment comment) {
                fragment.showCommentDialog(comment,false,true);
            }
        }
