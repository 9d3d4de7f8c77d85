/*
 * Completes a post deletion started from WallFragment's context menu. Only onFailure reaches
 * handleDeletePost. It dismisses the progress dialog, removes the row at the stored position and
 * forces a full reload from offset 0.
 */
package com.norrolor.personal;

import com.norrolor.android.ResponseListener;

class DeletePostCallback implements ResponseListener {
    final WallFragment owner;
    final int position;
    DeletePostCallback(WallFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onSuccess(Exception err, Object dataObject) {
        ignoreDeletePost(err, (String) dataObject);
    }

    @Override
    public void onFailure(Exception err, Object dataObject) {
        handleDeletePost(err, (String) dataObject);
    }

    public void ignoreDeletePost(Exception err, String resp) {}
    public void handleDeletePost(Exception err, String resp)
    {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        if (err == null) {
            if (owner.adapter != null) {
                owner.adapter.removePost(position);
                owner.adapter.notifyDataSetChanged();
            }
            // After a successful reload, WallLoadCallback clears the adapter, so the local removal
            // above only matters until that reply arrives.
            owner.forceRefresh();
        } else {
            // On error the row stays in place and no reload is started.
            err.printStackTrace();
        }
    }
}
