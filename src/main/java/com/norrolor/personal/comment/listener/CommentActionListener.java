/*
 * Callbacks the comment rows raise on taps: the avatar reports the author's id and then the
 * author, the name and reply controls report the comment.
 */
package com.norrolor.personal.comment.listener;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Comment;

public interface CommentActionListener {

    public void onUserSelected(AppUser user);

    public void onCommentSelected(Comment comment);

    public void onUserIdSelected(String userId);

    public void onReplyClick(Comment comment);
}
