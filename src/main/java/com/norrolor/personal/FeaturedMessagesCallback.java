/*
 * Handles a page of featured messages for CommentFragment2. It adds the messages to the featured
 * adapter, reveals the horizontal strip on the first non-empty page and decides whether more pages
 * may be requested. Replies are processed only through onFailure; onSuccess forwards to an empty
 * method. Errors are logged and handed to ErrorHandler.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

class FeaturedMessagesCallback implements ResponseListener {
   final CommentFragment2 fragment;

   FeaturedMessagesCallback(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   public void handleFeaturedMessages(Exception error, MessageWrapper wrapper) {
      // Skips a detached fragment and replies that carry neither an error nor a wrapper. A null
      // MessageList inside the wrapper reaches the empty branch and stops paging.
      if(this.fragment.getActivity() != null && (error != null || wrapper != null)) {
         this.showFeaturedMessages(error, wrapper == null ? null : wrapper.MessageList);
      }

   }

   public void ignoreFeaturedMessages(Exception error, MessageWrapper wrapper) {
   }

   @Override
   public void onFailure(Exception error, Object result) {
      this.handleFeaturedMessages(error, (MessageWrapper)result);
   }

   @Override
   public void onSuccess(Exception error, Object result) {
      this.ignoreFeaturedMessages(error, (MessageWrapper)result);
   }

   /**
    * Empty pages only end paging, so the strip stays hidden until the first non-empty page arrives.
    */
   private void showFeaturedMessages(Exception error, List<Message> messages) {
      if(error == null) {
         if(messages != null && !messages.isEmpty()) {
            this.fragment.featuredAdapter.addMessages((ArrayList)messages);
            if(this.fragment.featuredList.getVisibility() != View.VISIBLE) {
               this.fragment.featuredList.setVisibility(View.VISIBLE);
            }

            this.fragment.featuredAdapter.notifyDataSetChanged();
            // A full page of 5 keeps paging on. For example, 3 messages means the server has no
            // more, so paging stops.
            this.fragment.featuredList.setHasMorePage(messages.size() >= 5);
         } else {
            this.fragment.featuredList.setHasMorePage(false);
         }
      } else {
         AgmoLog.logDebug(error.toString());
         ErrorHandler.handleError(this.fragment.getActivity(), error);
      }

   }
}
