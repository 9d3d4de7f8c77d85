/*
 * Completes a sticker tap once the image loader reports back. A failed, cancelled or completed
 * load dismisses the loading dialog kept on the StickerFragment, reached through
 * owner.owner.owner. Only a completed load goes on to open CameraActivity with the sticker's
 * ImageUrl under "url".
 */
package com.norrolor.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Sticker;
import com.norrolor.personal.photooverlay.CameraActivity;

class StickerImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final StickerClickListener owner;
    final Sticker sticker;

    StickerImageLoadListener(StickerClickListener owner, Sticker sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        owner.owner.owner.progressDialog.dismiss();

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.owner.owner.progressDialog.dismiss();
        // The load ends asynchronously, so the fragment may be detached by now; then no activity
        // is started.
        if (owner.owner.owner.getActivity() == null || !owner.owner.owner.isAdded()) {
            return;
        }
        Intent i = new Intent(owner.owner.owner.getActivity(), CameraActivity.class);
        // The loaded bitmap itself is not passed on, only the sticker's URL.
        i.putExtra("url", sticker.ImageUrl);
        owner.owner.owner.startActivity(i);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.owner.owner.progressDialog.dismiss();
    }
}
