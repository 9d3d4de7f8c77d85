/*
 * One polling step: each run requests newer messages and the next featured page. Rescheduling is
 * left to the reply callbacks.
 */
package com.norrolor.personal;

class RefreshRunnable2 implements Runnable {
   final CommentFragment2 fragment;

   RefreshRunnable2(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.loadNewerMessages();
      fragment.loadFeaturedMessages();
   }
}
