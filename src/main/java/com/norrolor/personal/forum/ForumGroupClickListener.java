/*
 * Opens the comment menu for a top-level comment tapped in ForumCommentFragment's expandable list,
 * passing the comment with its own MessageId as the reply parent.
 */
package com.norrolor.personal.forum;

import android.view.View;
import android.widget.ExpandableListView;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class ForumGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ForumCommentFragment fragment;

    ForumGroupClickListener(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Comments marked IsDelete get no menu.
        if (!((MessageList) fragment.messageAdapter.getGroup(groupPosition)).IsDelete) {
            fragment.showCommentMenu((MessageList) fragment.messageAdapter.getGroup(groupPosition), ((MessageList) fragment.messageAdapter.getGroup(groupPosition)).MessageId);
        }
        // Returning true consumes the click, so the list does not expand or collapse the group on
        // tap.
        return true;
    }
}
