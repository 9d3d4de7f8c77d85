/*
 * Runs the delete after the user confirms the removal dialog. It first shows a progress dialog and
 * stores it on the fragment. It then calls ChatApi with the message's ChatId when the fragment has
 * no conversationId, and ForumApi with its MessageId otherwise. The matching callback later closes
 * the dialog.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.controller.ChatApi;
import com.norrolor.personal.controller.ForumApi;

 class DeleteConfirmListener3 implements android.content.DialogInterface.OnClickListener {


   final Message message;
   final CommentLongClickListener2 parent;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Stored on the fragment so the delete callbacks can dismiss it; the last two arguments make
      // it indeterminate = false and cancelable = true.
      parent.fragment.progressDialog = ProgressDialog.show(parent.fragment.getActivity(), "", parent.fragment.getString(com.norrolor.personal.AppResources.StringIds.loading), false, true);

      if (parent.fragment.conversationId == null) {
         ChatApi.deleteChatMessage(parent.fragment.getActivity(), new ChatDeleteCallback(this), message.ChatId);
      } else {
         ForumApi.deleteForumMessage(parent.fragment.getActivity(), new CommentDeleteCallback(this), message.MessageId);
      }
   }

   DeleteConfirmListener3(CommentLongClickListener2 parent, Message message) {
      this.parent = parent;
      this.message = message;
   }
}
