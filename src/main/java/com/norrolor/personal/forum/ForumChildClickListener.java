/*
 * Opens the comment menu when a reply row (a child) under a comment is tapped in
 * ForumCommentFragment's expandable list. The menu targets the tapped child message, while the
 * parent group's MessageId is passed as the id a reply would attach to.
 */
package com.norrolor.personal.forum;

import android.view.View;
import android.widget.ExpandableListView;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class ForumChildClickListener implements ExpandableListView.OnChildClickListener {
    final ForumCommentFragment fragment;

    ForumChildClickListener(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Replies under a group marked IsDelete get no menu.
        if (!((MessageList) fragment.messageAdapter.getGroup(groupPosition)).IsDelete) {
            fragment.showCommentMenu(((MessageList) fragment.messageAdapter.getGroup(groupPosition)).SubMessageList.get(childPosition), ((MessageList) fragment.messageAdapter.getGroup(groupPosition)).MessageId);
        }
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
