/*
 * Connects the chat comment box to PersonalMessageFragment. Submitted text is sent through
 * sendPresenter and the box is cleared. When the box reports that login is required, a login
 * dialog is shown.
 */
package com.norrolor.personal.personalmessage;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class CommentBoxListener implements CommentBoxView.CommentClickListener {
    final PersonalMessageFragment context;
    CommentBoxListener(PersonalMessageFragment personalMessageFragment) {
        context = personalMessageFragment;
    }

    @Override
    public void onSubmit(String s) {
        context.sendPresenter.submitReport(context.user.AppUserId, s,context.adapter.getLastCreateDate());
        // The box is cleared right after the send call, whatever the send's outcome.
        context.commentBox.clearText();

    }

    @Override
    public void onLoginRequired() {
        RegistrationLoginDialog.newInstance().show(context.getFragmentManager(),"login");

    }
}
