/*
 * Handles the response of a chat-message delete started by DeleteConfirmListener3 and updates the
 * comment screen reached through parent.parent.fragment. A failure response goes to
 * onDeleteResult, which closes the progress dialog. With a null error it then removes the message
 * from the adapter and broadcasts a wallrefresh action; with an error it passes that error to
 * ErrorHandler. A success response goes to onDeleteCleanup, whose body is empty.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;

 class ChatDeleteCallback implements ResponseListener {


   /**
    * Confirm listener that holds the message being removed; parent.parent leads from it to the
    * fragment.
    */
   final DeleteConfirmListener3 parent;

   ChatDeleteCallback(DeleteConfirmListener3 parent) {
      this.parent = parent;
   }

   @Override
   public void onSuccess(Exception error, Object data) {
      // The cast needs the response payload to be a String or null; any other type throws
      // ClassCastException.
      onDeleteCleanup(error, (String) data);
   }

   @Override
   public void onFailure(Exception error, Object data) {
      onDeleteResult(error, (String) data);
   }

   public void onDeleteResult(Exception error, String data) {
      // The dialog is closed before the activity check, so the spinner shown in
      // DeleteConfirmListener3.onClick goes away even when the fragment is detached.
      if (parent.parent.fragment.progressDialog != null && parent.parent.fragment.progressDialog.isShowing()) {
         parent.parent.fragment.progressDialog.dismiss();
      }

      // A null activity means the fragment is detached, so the list update and the broadcast are
      // both skipped because each needs the activity.
      if (parent.parent.fragment.getActivity() != null) {
         if (error == null) {
            parent.parent.fragment.messageAdapter.removeMessage(parent.message);
            parent.parent.fragment.messageAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // Receivers registered for this app's package name followed by ".wallrefresh" get this
            // broadcast.
            intent.setAction(parent.parent.fragment.getActivity().getApplicationContext().getPackageName() + ".wallrefresh");
            parent.parent.fragment.getActivity().sendBroadcast(intent);
         } else {
            ErrorHandler.handleError(parent.parent.fragment.getActivity(), error);
         }
      }
   }

   public void onDeleteCleanup(Exception error, String data) {
   }
}
