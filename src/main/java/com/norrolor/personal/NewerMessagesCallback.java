/*
 * Appends main-chat messages fetched by loadNewerMessages and then re-arms polling. Every reply
 * reaching handleNewerMessages, even an error or an empty one, posts pollRunnable 10000 ms later.
 * The user's scroll position is kept unless the list was empty or scrolled to its end. Only
 * onFailure drives this; onSuccess forwards to an empty method.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class NewerMessagesCallback implements ResponseListener {
   final CommentFragment2 fragment;

   NewerMessagesCallback(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   public void handleNewerMessages(Exception error, MessageWrapper wrapper) {
      // Errors are dropped without a message, and detached fragments and null wrappers are skipped
      // too. The poll is re-posted below in every case.
      if(error == null && fragment.getActivity() != null && wrapper != null) {
         this.appendNewerMessages(error, wrapper.MessageList);
      }

      if(fragment.pollHandler != null) {
         fragment.pollHandler.postDelayed(fragment.pollRunnable, 10000);
      }

   }

   public void ignoreNewerMessages(Exception error, MessageWrapper wrapper) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handleNewerMessages(error, (MessageWrapper)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.ignoreNewerMessages(error, (MessageWrapper)result);
   }

   private void appendNewerMessages(Exception error, List<Message> messages) {
      boolean scrollToBottom = false;
      if(error == null && messages != null && !messages.isEmpty()) {
         // Jump to the newest message when the list was empty or already scrolled to the end
         int atFirst = fragment.messageAdapter.getCount();
         if(atFirst == 0) {
            scrollToBottom = true;
         }

         // Worked example: with 20 messages, a last visible position of 21 triggers the jump,
         // while 15 does not.
         int last = fragment.messageList.getLastVisiblePosition();
         if(last == fragment.messageAdapter.getCount() + 1) {
            scrollToBottom = true;
         }

         // The first visible row and its pixel offset are captured before addMessages, so the view
         // can return to the same spot afterwards. top stays 0 when no row is laid out.
         int firstVisible = fragment.messageList.getFirstVisiblePosition();
         View firstChild = fragment.messageList.getChildAt(0);
         int top = 0;
         if(firstChild != null) {
            top = firstChild.getTop();
         }

         fragment.messageAdapter.addMessages((ArrayList<Message>)messages);
         if(scrollToBottom) {
            fragment.messageList.setSelection(fragment.messageAdapter.getCount() - 1);
         } else {
            fragment.messageList.setSelectionFromTop(firstVisible, top);
         }

         // A full page of 50 shows the header's load-more control; a shorter page hides it.
         fragment.loadMoreHeader.setLoadMoreVisible(messages.size() >= 50);
         fragment.messageList.setHasMorePage(false);
         fragment.messageList.hideLoadMoreProgress();
      }

   }
}
