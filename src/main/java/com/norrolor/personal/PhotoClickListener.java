package com.norrolor.personal;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

/**
 * Opens the photo pager with a scale-up animation from the tapped image.
 */
class PhotoClickListener implements View.OnClickListener {

    final PhotoDetailFragment2 owner;

    PhotoClickListener(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.imageView) {

            // An empty photo list opens nothing.
            if (!PhotoDetailFragment2.photos.isEmpty()) {
                final ActivityOptionsCompat animation = ActivityOptionsCompat
                        .makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());

                // The pager lists the post's own photos first and skips sub-posts without one, so it
                // opens at the shown sub-post's photo, or at the first when that one isn't listed.
                Post shown = PhotoDetailFragment2.currentPost;
                int position = shown.PhotoList == null || shown.PhotoList.isEmpty() ? 0
                        : Math.max(0, PhotoDetailFragment2.photos.indexOf(shown.PhotoList.get(0)));
                ViewPagerActivity.start(owner.getActivity(), PhotoDetailFragment2.photos, position, animation.toBundle(), "");
            }
        }
    }
}
