/*
 * Handles the reply to a wall post sent from CommentFragment2. handleSendResult dismisses the
 * fragment's progress dialog. If there was no error and the activity is still attached and not
 * finishing, it shows the reward toast, clears the input, appends the returned messages, scrolls
 * to the last row and broadcasts an action named after the package plus ".wallrefresh".
 * handleSendError has an empty body.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.personal.helper.RewardToasts;

class WallPostCallback implements ResponseListener {
    final CommentFragment2 fragment;

    WallPostCallback(CommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception error, Object result) {
        handleSendError(error,(MessageWrapper)result);
    }

    @Override
    public void onFailure(Exception error, Object result) {
        handleSendResult(error,(MessageWrapper)result);
    }

    public void handleSendResult(Exception e, MessageWrapper messageWrapper) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        // The activity check keeps the reply from touching views once the fragment is detached or
        // its activity is finishing; an error is only printed.
        if (e == null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RewardToasts.showChatReward(messageWrapper, fragment.getActivity());
            fragment.messageInput.setText("");
            fragment.messageAdapter.addMessages(messageWrapper.MessageList);
            // count - 1 is the index of the newest row; for example, 8 messages select index 7.
            fragment.messageList.setSelection(fragment.messageAdapter.getCount() - 1);
            Intent intent = new Intent();
            // The action is the app's package name followed by ".wallrefresh", so it differs for
            // each installed package.
            intent.setAction(fragment.getActivity().getApplicationContext().getPackageName()+".wallrefresh");
            fragment.getActivity().sendBroadcast(intent);
        } else if (e != null) {
            e.printStackTrace();
        }
    }

    public void handleSendError(Exception error, MessageWrapper messageWrapper) {

    }
}
