/*
 * Handles a long press on a comment row. It maps the row to a message and, when the user may
 * remove it, shows a confirmation dialog whose remove button runs DeleteConfirmListener2. The
 * return value tells the list whether the press was consumed.
 */
package com.norrolor.personal;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentFragment fragment;
    MessageLongClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Row 0 holds no message. Rows are offset by one, so row 3 reads adapter message 2.
        if (position < 1) {
            return false;
        }
        Message message = fragment.commentAdapter.getMessage(position - 1);
        boolean consumed = false;
        // Own messages, app owners and admins may remove a comment
        if (message.IsMine || TokenPrefs.hasAppAccessToken(fragment.getActivity()) || (UserCache.getUser(fragment.getActivity()) != null &&
                (UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.AppOwner.getValue()
                        || UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.Admin.getValue()))) {
            consumed = true;
            // The cancel button has a null listener, so it only closes the dialog.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.remove_comment)
                    .setMessage(R.string.confirm_remove_comment)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.remove, new DeleteConfirmListener2(this, message))
                    .show();
        }

        // Returning false when the user may not delete leaves the press unhandled for the list.
        return consumed;
    }
}
