/*
 * On a click on the header photo, passes the bound post, a new empty list and the header's photo
 * image view to the owner's photo listener through onPhotosClick, if one is set.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

    PhotoClickListener(PhotoDetailHeader owner,Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (owner.photoClickListener != null) {
            owner.photoClickListener.onPhotosClick(post,new ArrayList<>(), owner.photoImage);
        }
    }

    final PhotoDetailHeader owner;
    final Post post;

}
