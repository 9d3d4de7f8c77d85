/*
 * Connects the forum detail screen's comment box to the fragment. A submitted comment is posted
 * through the fragment's loader for the current forum, and a login request opens the registration
 * dialog.
 */
package com.norrolor.personal.forum;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class CommentSubmitListener implements CommentBoxView.CommentClickListener {

    final ForumDetailFragment fragment;

    CommentSubmitListener(ForumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String comment) {
        // The create date of the adapter's last message goes with the comment. It is an empty
        // string when the list is empty.
        fragment.postLoader.addComment(fragment.forum.ForumId, comment, fragment.adapter.getLastCreateDate());
        fragment.commentBox.clearText();
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.commentBox);
    }

    @Override
    public void onLoginRequired() {
        // show the login dialog
        RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "login");
    }
}
