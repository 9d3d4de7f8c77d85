/*
 * Response listener for an unlike request started by LikeCheckListener. Success does nothing. On
 * failure it copies the listener's post like state into the cached "post" entry and broadcasts an
 * intent whose action is the package name plus ".wallrefresh".
 */
package com.norrolor.personal.widget;

import android.content.Intent;

import com.norrolor.android.ResponseListener;

class LikeRemoveCallback implements ResponseListener {
    final LikeCheckListener owner;

    LikeRemoveCallback(LikeCheckListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception ex, Object url) {
        doNothing(ex, (String) url);
    }

    @Override
    public void onFailure(Exception ex, Object url) {
        refreshWall(ex, (String) url);
    }

    public void refreshWall(Exception ex, String url) {
        this.owner.postView.setItemCacheRefresh(this.owner.post);
        Intent it = new Intent();
        // For example, package "com.example.app" gives the action "com.example.app.wallrefresh".
        it.setAction(this.owner.postView.getContext().getApplicationContext().getPackageName() + ".wallrefresh");
        this.owner.postView.getContext().sendBroadcast(it);
    }

    public void doNothing(Exception ex, String url) {

    }
}
