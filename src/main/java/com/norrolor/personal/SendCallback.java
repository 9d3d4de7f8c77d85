/*
 * Completes a comment send for CommentFragment; only onFailure reaches handleSend. It dismisses
 * the progress dialog whenever one exists. With no error and a live activity, it clears the input,
 * appends the returned messages, scrolls to the last row and broadcasts .wallrefresh. An error is
 * only printed.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.android.ResponseListener;

class SendCallback implements ResponseListener {
    final CommentFragment fragment;
    SendCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception error, Object extra) {
        ignoreSend(error, (MessageWrapper) extra);
    }
    @Override
    public void onFailure(Exception error, Object extra) {
        handleSend(error, (MessageWrapper) extra);
    }

    public void ignoreSend(Exception error, MessageWrapper messageWrapper) {}
    public void handleSend(Exception error, MessageWrapper messageWrapper)
    {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        // A finishing or detached activity skips the UI update without logging, even when the send
        // succeeded.
        if (error == null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.inputView.setText("");
            // messageWrapper is dereferenced here, so a null error must come with a non-null
            // wrapper.
            fragment.commentAdapter.addMessages(messageWrapper.MessageList);
            fragment.listView.setSelection(fragment.commentAdapter.getCount() - 1);
            Intent intent = new Intent();
            intent.setAction(fragment.getActivity().getApplicationContext().getPackageName()+".wallrefresh");
            fragment.getActivity().sendBroadcast(intent);
        } else if (error != null) {
            error.printStackTrace();
        }
    }
}
