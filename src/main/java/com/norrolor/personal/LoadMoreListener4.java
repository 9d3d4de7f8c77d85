/*
 * Header load-more listener: each trigger asks the fragment for the next older page.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener4 implements EndlessListView.LoadMoreListener {
   final CommentFragment2 fragment;

   LoadMoreListener4(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      fragment.loadOlderMessages();
   }
}
