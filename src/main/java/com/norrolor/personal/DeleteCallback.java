/*
 * Finishes a comment deletion started from the confirm dialog. It reaches the comment fragment
 * through DeleteConfirmListener2 and its MessageLongClickListener, then dismisses the progress
 * dialog. On a null error it removes the message from the adapter and broadcasts the .wallrefresh
 * action. Only onFailure forwards to handleDelete; onSuccess goes to an empty method.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;

class DeleteCallback implements ResponseListener {
    final DeleteConfirmListener2 deleteConfirm;
    DeleteCallback(DeleteConfirmListener2 deleteConfirm) {
        this.deleteConfirm = deleteConfirm;
    }
    @Override
    public void onSuccess(Exception error, Object extra) {
        ignoreDeleteResult(error, (String) extra);
    }
    @Override
    public void onFailure(Exception error, Object extra) {
        handleDelete(error, (String) extra);
    }

    public void ignoreDeleteResult(Exception error, String responseText) {}
    public void handleDelete(Exception error, String responseText)
    {
        // The dialog is dismissed before the activity check, so it closes even when the fragment
        // is no longer attached.
        if(deleteConfirm.outer.fragment.progressDialog !=null && deleteConfirm.outer.fragment.progressDialog.isShowing())
            deleteConfirm.outer.fragment.progressDialog.dismiss();
        if(deleteConfirm.outer.fragment.getActivity()!=null)
        {
            if(error==null)
            {
                // The removed message is the one captured when the long press opened the dialog,
                // not a value from the response.
                deleteConfirm.outer.fragment.commentAdapter.removeMessage(deleteConfirm.message);
                deleteConfirm.outer.fragment.commentAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The action is the package name plus .wallrefresh, which matches the filter
                // WallFragment registers for refreshReceiver.
                intent.setAction(deleteConfirm.outer.fragment.getActivity().getApplicationContext().getPackageName()+".wallrefresh");
                deleteConfirm.outer.fragment.getActivity().sendBroadcast(intent);

            }
            else
            {
                ErrorHandler.handleError(deleteConfirm.outer.fragment.getActivity(), error);
            }
        }
    }
}
