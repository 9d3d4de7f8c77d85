/*
 * Appends a page of older main-chat messages requested by loadOlderMessages. A reply is used only
 * when it arrives through onFailure with a null error, a non-null wrapper and an attached
 * fragment; onSuccess ignores it. Because the adapter count serves as the next offset, each
 * appended page advances paging.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class OlderMessagesCallback implements ResponseListener {
   final CommentFragment2 fragment;

   OlderMessagesCallback(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   public void handleOlderMessages(Exception error, MessageWrapper wrapper) {
      if(error == null && this.fragment.getActivity() != null && wrapper != null) {
         this.appendOlderMessages(error, wrapper.MessageList);
      }

   }

   public void ignoreOlderMessages(Exception error, MessageWrapper wrapper) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handleOlderMessages(error, (MessageWrapper)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.ignoreOlderMessages(error, (MessageWrapper)result);
   }

   private void appendOlderMessages(Exception error, List<Message> messages) {
      if(error == null) {
         if(messages != null) {
            boolean wasEmpty = false;
            // On the first page, from an empty adapter, the list is moved to its last item.
            if(fragment.messageAdapter.getCount() == 0) {
               wasEmpty = true;
            }
            fragment.messageAdapter.addMessages((ArrayList)messages);
            if(wasEmpty) {
               fragment.messageList.setSelection(fragment.messageAdapter.getCount() - 1);
            }

            // For example, a page of 50 keeps the header control visible so offset 50 can be
            // fetched next, while a page of 30 hides it.
            fragment.loadMoreHeader.setLoadMoreVisible(messages.size() >= 50);
            // Bottom endless loading stays off; the header is the only way to load more.
            fragment.messageList.setHasMorePage(false);
            fragment.messageList.hideLoadMoreProgress();
         }
      } else {
         AgmoLog.logDebug(error.toString());
         ErrorHandler.handleError(this.fragment.getActivity(), error);
      }

   }
}
