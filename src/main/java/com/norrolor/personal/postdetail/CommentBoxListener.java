/*
 * Connects the comment input box to the detail fragment. Submitting sends non-empty text, with the
 * mentioned user ids, to the comment loader. A login request opens the login dialog.
 */
package com.norrolor.personal.postdetail;

import android.text.TextUtils;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class CommentBoxListener implements CommentBoxView.CommentClickListener {
    final PostDetailFragment fragment;
    CommentBoxListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }

        @Override
        public void onSubmit(String comment) {
            if(!TextUtils.isEmpty(comment)){
                fragment.commentLoader.createPostWithImages(fragment.post.PostId, comment, fragment.mentionedUserIds);
            }
            // The keyboard is hidden and the mention list cleared even when the text is empty, so
            // mentions picked before an empty submit are dropped.
            AppUtils.hideKeyboard(fragment.getActivity(), fragment.commentBox);
            fragment.mentionedUserIds.clear();
        }

        @Override
        public void onLoginRequired() {
            RegistrationLoginDialog.newInstance().show(fragment.getChildFragmentManager(), "login_dialog");
        }
    }
