package com.norrolor.personal;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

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

                ViewPagerActivity.start(owner.getActivity(), PhotoDetailFragment2.photos, PhotoDetailFragment2.selectedIndex, animation.toBundle(), "");
            }
        }
    }
}
