/*
 * Applies message search results to PersonalMessageFragment. Each batch is tagged with the chat
 * user and added to the adapter. The list scrolls to the bottom once on the first load and to the
 * top for appended batches. The has-more flag shows or hides the load-more header, and errors
 * become a toast.
 */
package com.norrolor.personal.personalmessage;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.listener.conversation.ChatSyncListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class MessageListCallback implements ChatSyncListener {
    final PersonalMessageFragment context;

    MessageListCallback(PersonalMessageFragment context) {
         this.context = context;
    }

    @Override
    public void onMessagesLoaded(List<Message> list) {
        context.adapter.addMessages(context.adapter.assignUser(context.user, list));
        if(context.firstLoad){
            context.firstLoad = false;
            // Runs only once per fragment because firstLoad is cleared first. The +1 allows for
            // the header at position 0: with 10 messages the last sits at position 10, so 11
            // targets the end.
            context.listView.setSelection(context.adapter.getCount() + 1);
        }
    }

    @Override
    public void onMessagesAppended(List<Message> list) {
        context.adapter.addMessages(context.adapter.assignUser(context.user, list));
        // Position 0 is the load-more header, so the list jumps to its very top.
        context.listView.setSelection(0);
    }

    @Override
    public void onUnreadCount(int i) {

    }

    @Override
    public void onLoadingChanged(boolean flag) {

    }

    @Override
    public void onHasMoreChanged(boolean flag) {
        if(flag){
            context.loadMoreText.setVisibility(View.VISIBLE);
        }
        else{
            context.loadMoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception exception) {
        ToastUtil.showError(exception, context.getActivity());
    }
}
