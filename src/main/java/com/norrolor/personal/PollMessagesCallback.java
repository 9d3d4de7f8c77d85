/*
 * Appends forum messages fetched by loadNewerMessages, then posts pollRunnable 7000 ms later after
 * every handled reply, including errors and empty pages. The scroll handling matches
 * NewerMessagesCallback. Only onFailure drives it; onSuccess forwards to an empty method.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class PollMessagesCallback implements ResponseListener {
   final CommentFragment2 fragment;

   PollMessagesCallback(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   public void handlePollMessages(Exception error, MessageWrapper wrapper) {
      // There is no attached-fragment check before appending, and errors are not reported.
      this.appendPollMessages(error, wrapper == null ? null : wrapper.MessageList);
      if(this.fragment.pollHandler != null) {
         this.fragment.pollHandler.postDelayed(this.fragment.pollRunnable, 7000);
      }

   }

   public void ignorePollMessages(Exception error, MessageWrapper wrapper) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handlePollMessages(error, (MessageWrapper)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.ignorePollMessages(error, (MessageWrapper)result);
   }

   private void appendPollMessages(Exception error, List<Message> messages) {
      boolean scrollToBottom = false;
      if(error == null && messages != null && !messages.isEmpty()) {
         // Jump to the newest message when the list was empty or already scrolled to the end
         int atFirst = this.fragment.messageAdapter.getCount();
         if(atFirst == 0) {
            scrollToBottom = true;
         }

         int last = this.fragment.messageList.getLastVisiblePosition();
         // Worked example: with 20 messages, a last visible position of 21 moves to the bottom,
         // while any smaller position does not.
         if(last == this.fragment.messageAdapter.getCount() + 1) {
            scrollToBottom = true;
         }

         // The first visible row and its offset are saved before addMessages so the view can be
         // restored afterwards. top is 0 when no child exists.
         int firstVisible = this.fragment.messageList.getFirstVisiblePosition();
         View firstChild = this.fragment.messageList.getChildAt(0);
         int top = 0;
         if(firstChild != null) {
            top = firstChild.getTop();
         }

         this.fragment.messageAdapter.addMessages((ArrayList)messages);
         if(scrollToBottom) {
            this.fragment.messageList.setSelection(this.fragment.messageAdapter.getCount() - 1);
         } else {
            this.fragment.messageList.setSelectionFromTop(firstVisible, top);
         }

         // A full page of 50 shows the header's load-more control; fewer hides it.
         this.fragment.loadMoreHeader.setLoadMoreVisible(messages.size() >= 50);
         this.fragment.messageList.setHasMorePage(false);
         this.fragment.messageList.hideLoadMoreProgress();
      }

   }
}
