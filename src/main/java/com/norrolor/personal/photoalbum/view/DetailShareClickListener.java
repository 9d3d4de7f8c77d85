/*
 * Forwards a click on the detail header's share count to the owner's shareListener via onDelete
 * with the bound post. Nothing happens if that listener is null.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class DetailShareClickListener implements View.OnClickListener {

    DetailShareClickListener(PhotoDetailHeader owner,Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if(owner.shareListener!=null) {
            owner.shareListener.onDelete(post);
        }
    }

    final PhotoDetailHeader owner;
    final Post post;
}
