/*
 * Opens the detail screen for the forum at the clicked list position, passing the position
 * straight to the adapter.
 */
package com.norrolor.personal.forum;

import android.view.View;
import android.widget.AdapterView;

class ForumItemClickListener implements AdapterView.OnItemClickListener {

    final ForumListFragment fragment;

    ForumItemClickListener(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openForumDetail(fragment.adapter.getItem(position));
    }

}
