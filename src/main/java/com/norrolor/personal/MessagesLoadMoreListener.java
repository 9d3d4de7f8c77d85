/*
 * Load-more hook for the chat header view; each trigger fetches the next block of messages,
 * starting at the count already shown.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class MessagesLoadMoreListener implements EndlessListView.LoadMoreListener {
	final OneOnOneMessageFragment fragment;

	MessagesLoadMoreListener(OneOnOneMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadMessages();
	}
}
