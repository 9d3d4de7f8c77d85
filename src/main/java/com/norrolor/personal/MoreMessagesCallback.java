/*
 * Appends a page of older forum messages to CommentFragment2's list. The reply is used only when
 * it arrives through onFailure; onSuccess ignores it. Unlike OlderMessagesCallback it does not
 * check that the fragment is still attached. A reply with no error and no wrapper changes nothing.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class MoreMessagesCallback implements ResponseListener {
   final CommentFragment2 fragment;

   MoreMessagesCallback(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   public void handleMoreMessages(Exception error, MessageWrapper wrapper) {
      this.appendMoreMessages(error, wrapper == null ? null : wrapper.MessageList);
   }

   public void ignoreMoreMessages(Exception error, MessageWrapper wrapper) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handleMoreMessages(error, (MessageWrapper)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.ignoreMoreMessages(error, (MessageWrapper)result);
   }

   private void appendMoreMessages(Exception error, List<Message> messages) {
      if(error == null) {
         if(messages != null) {
            boolean wasEmpty = false;
            // On the first page the list is moved to its last item.
            if(this.fragment.messageAdapter.getCount() == 0) {
               wasEmpty = true;
            }

            this.fragment.messageAdapter.addMessages((ArrayList)messages);
            if(wasEmpty) {
               this.fragment.messageList.setSelection(this.fragment.messageAdapter.getCount() - 1);
            }

            // A full page of 50 keeps the header's load-more control visible. For example, 50
            // messages shows it and 12 hides it.
            this.fragment.loadMoreHeader.setLoadMoreVisible(messages.size() >= 50);
            // Bottom endless loading stays off; further pages come only through the header.
            this.fragment.messageList.setHasMorePage(false);
            this.fragment.messageList.hideLoadMoreProgress();
         }
      } else {
         AgmoLog.logDebug(error.toString());
         ErrorHandler.handleError(this.fragment.getActivity(), error);
      }

   }
}
