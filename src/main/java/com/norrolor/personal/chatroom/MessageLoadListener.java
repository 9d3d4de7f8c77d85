/*
 * Handles the result of a send: on success it shows any chat reward, adds the returned messages,
 * scrolls to position 0 and deletes the local voice recording, and on error it shows a toast. Both
 * paths hide the progress bar that the send showed.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.listener.inbox.MessageResultListener;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

class MessageLoadListener implements MessageResultListener {
    final ChatroomFragment fragment;

    MessageLoadListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageWrapper messageWrapper) {
        RewardToasts.showChatReward(messageWrapper, fragment.getActivity());
        fragment.messageAdapter.addMessages(messageWrapper.getMessageList());
        fragment.messageRecyclerView.scrollToPosition(0);
        fragment.hideLoading();
        fragment.audioPlayer.deleteRecording();
    }

    @Override
    public void onError(MyException e) {
        ToastUtil.showError(e, fragment.getActivity());
        fragment.hideLoading();
    }

}
