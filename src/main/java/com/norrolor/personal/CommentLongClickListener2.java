/*
 * Opens a remove-comment confirmation when a message row is long-pressed, if the user may delete
 * it. Row 0 is ignored, and every other row maps to adapter index position minus one. Deletion is
 * allowed when the message is the user's own, an app access token exists, or the cached user's
 * role is AppOwner or Admin. The positive button hands the chosen message to
 * DeleteConfirmListener3.
 */
package com.norrolor.personal;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.gcm.GcmConstants.MemberRole;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;

 class CommentLongClickListener2 implements AdapterView.OnItemLongClickListener {
   final CommentFragment2 fragment;

   CommentLongClickListener2(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
      // Position 0 has no message behind it; returning false leaves the long press unconsumed.
      if (position < 1) {
         return false;
      }
      // The list is offset by one row; for example, row 3 reads adapter message 2.
      Message message = fragment.messageAdapter.getMessage(position - 1);
      // The press is refused only when all three hold: the message is not the user's own, there is
      // no app access token, and the user is either missing or has a role that is neither AppOwner
      // nor Admin.
      if (!message.IsMine && !TokenPrefs.hasAppAccessToken(fragment.getActivity()) && (UserCache.getUser(fragment.getActivity()) == null || UserCache.getUser(fragment.getActivity()).Role != MemberRole.AppOwner.getValue() && UserCache.getUser(fragment.getActivity()).Role != MemberRole.Admin.getValue())) {
         return false;
      } else {
         (new android.support.v7.app.AlertDialog.Builder(fragment.getActivity())).setTitle(com.norrolor.personal.AppResources.StringIds.remove_comment).setMessage(com.norrolor.personal.AppResources.StringIds.confirm_remove_comment).setNegativeButton(com.norrolor.personal.AppResources.StringIds.cancel, null).setPositiveButton(com.norrolor.personal.AppResources.StringIds.remove, new DeleteConfirmListener3(this, message)).show();
         // Returning true marks the long press as consumed.
         return true;
      }
   }
}
