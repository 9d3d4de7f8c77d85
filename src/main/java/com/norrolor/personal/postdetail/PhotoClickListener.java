/*
 * Opens the post's photos in the full-screen pager, starting at the first photo, with a scale-up
 * transition from the tapped view.
 */
package com.norrolor.personal.postdetail;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.post.PhotoPostCallbacks;

import java.util.ArrayList;

class PhotoClickListener implements PhotoPostCallbacks.PostPhotosListener {
    final PostDetailFragment fragment;
    PhotoClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPhotosClick(Post post, ArrayList<Photo> photos, View view) {
        // The animation grows from the tapped view's own bounds, origin (0,0) to its full width
        // and height, so the pager appears to expand out of it.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ViewPagerActivity.start(fragment.getActivity(), photos, 0, options.toBundle(), "");
    }
}
