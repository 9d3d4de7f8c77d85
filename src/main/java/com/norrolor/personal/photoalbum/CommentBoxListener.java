/*
 * Handles the comment box's submit and login-required callbacks for PostDetailFragment. A
 * non-empty submission goes to the fragment's comment presenter together with the collected
 * mention ids. A login request opens the registration dialog under the tag "login".
 */
package com.norrolor.personal.photoalbum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class CommentBoxListener implements CommentBoxView.CommentClickListener {
    final PostDetailFragment fragment;

    CommentBoxListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String text) {
        if (!TextUtils.isEmpty(text)) {
            fragment.commentLoader.createPostWithImages(fragment.post.PostId, text, fragment.mentionedUserIds);
        }
        // Hiding the keyboard and clearing the mention list also run for empty text, so mentions
        // gathered for this submission don't carry into the next one.
        AppUtils.hideKeyboard((Context) fragment.getActivity(), (View) fragment.commentBox);
        fragment.mentionedUserIds.clear();
    }

    @Override
    public void onLoginRequired() {
        RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "login");
    }
}
