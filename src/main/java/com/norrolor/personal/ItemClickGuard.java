package com.norrolor.personal;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes taps on room rows to the fragment; taps on the list's load-more footer are ignored.
 */
class ItemClickGuard implements AdapterView.OnItemClickListener {
    final ChatroomListFragment fragment;

    ItemClickGuard(ChatroomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < fragment.chatroomAdapter.getCount()) {
            fragment.onItemClick(parent, position);
        }
    }
}
