/*
 * Forwards a share click on an album row to the owner's shareListener through onDelete with the
 * displayed post. The click is ignored while that listener is null.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class ShareClickListener implements View.OnClickListener {

    ShareClickListener(AlbumItemView owner,Post post) {
        this.owner = owner;
        this.post = post;
    }


    @Override
    public void onClick(View view) {
        if(owner.shareListener!=null) {
            owner.shareListener.onDelete(post);
        }
    }

    final AlbumItemView owner;
    final Post post;
}
