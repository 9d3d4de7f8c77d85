/*
 * Asks the member list for its next page when the endless list reaches its end.
 */
package com.norrolor.personal.group;

import com.norrolor.personal.widget.EndlessListView;

class MemberLoadMoreListener implements EndlessListView.LoadMoreListener {

    private final GuildMemberListFragment fragment;

    MemberLoadMoreListener(GuildMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows loaded, so 30 rows request the page that starts at 30.
        fragment.loadMembers( fragment.memberAdapter.getCount() );
    }
}
