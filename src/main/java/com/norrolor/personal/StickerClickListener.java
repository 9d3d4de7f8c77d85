/*
 * On a sticker tap, shows a loading dialog on the StickerFragment and starts loading the sticker
 * image. StickerImageLoadListener dismisses the dialog when loading ends and opens the camera
 * screen after a completed load.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.personalmodel.Sticker;

class StickerClickListener implements AdapterView.OnItemClickListener {

    final StickerLoadCallback owner;

    StickerClickListener(StickerLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is kept on the fragment so that both the image listener and onDestroy can
        // dismiss it.
        owner.owner.progressDialog = ProgressDialog.show(owner.owner.getActivity(), "", owner.owner.getString(R.string.loading));
        Sticker sticker = owner.owner.adapter.getSticker(position);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(sticker.ImageUrl, new StickerImageLoadListener(this, sticker));
    }
}
