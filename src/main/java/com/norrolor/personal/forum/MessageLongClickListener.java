/*
 * Opens the fragment's comment menu for the message shown at the long-pressed row of the
 * fragment's list view.
 */
package com.norrolor.personal.forum;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

    final ForumDetailFragment fragment;

    MessageLongClickListener(ForumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        MessageList message = (MessageList) fragment.listView.getItemAtPosition(position);
        fragment.showCommentMenu(message);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
