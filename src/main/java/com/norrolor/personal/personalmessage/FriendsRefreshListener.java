/*
 * On pull-to-refresh, requests the first 15 friends from offset 0, the same page size as pageSize
 * in PersonaFriendsListFragment.
 */
package com.norrolor.personal.personalmessage;

import android.support.v4.widget.SwipeRefreshLayout;

class FriendsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonaFriendsListFragment context;

    FriendsRefreshListener(PersonaFriendsListFragment context) {
        this.context = context;
    }

    @Override
    public void onRefresh() {
        context.presenter.loadItems(15, 0);
    }
}
