/*
 * Holds the callback fired when a post's photos are clicked.
 */
package com.norrolor.personal.post;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

public interface PhotoPostCallbacks {

    public interface PostPhotosListener {
        /**
         * Receives the post, its photos and the view the click came from.
         */
        void onPhotosClick(Post post, ArrayList<Photo> photos, View anchor);
    }

}
