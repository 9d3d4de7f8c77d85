/*
 * Requests the next 15 friends when the endless list reaches its end, using the adapter count as
 * the offset; for example, 30 loaded items give offset 30.
 */
package com.norrolor.personal.personalmessage;

import com.norrolor.personal.widget.EndlessListView;

class FriendsLoadMoreListener implements EndlessListView.LoadMoreListener {
    final PersonaFriendsListFragment context;

    FriendsLoadMoreListener(PersonaFriendsListFragment context) {
        this.context = context;

    }

    @Override
    public void onLoadMore() {
        context.presenter.loadItems(15, context.adapter.getCount());
    }
}
