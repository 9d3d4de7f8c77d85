/*
 * Long-press handler for GuildMessageFragment's message list that offers to remove a message. The
 * dialog appears only for the user's own message, or when the cached user's role is AppOwner or
 * Admin. Its Remove button hands the message to RemoveConfirmListener, which does the deletion.
 */
package com.norrolor.personal.group;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final GuildMessageFragment fragment;

    CommentLongClickListener(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the "see more" header while the list still shows it.
        Message msg = fragment.adapter.getMessage(position - fragment.listView.getHeaderViewsCount());
        boolean result = false;
        if (msg.IsMine || (UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.AppOwner.getValue())
                || (UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.Admin.getValue())) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(AppResources.StringIds.remove_comment)
                    .setMessage(AppResources.StringIds.confirm_remove_comment)
                    .setNegativeButton(AppResources.StringIds.cancel, null)
                    .setPositiveButton(AppResources.StringIds.remove, new RemoveConfirmListener(this, msg)).show();
            // Returns true to consume the long press only when the dialog was shown; any other
            // message returns false and the list handles the press as usual.
            result = true;
        }
        return result;
    }
}
