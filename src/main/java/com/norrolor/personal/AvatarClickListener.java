/*
 * Opens the profile's avatar in a full-screen photo pager when the avatar view is tapped. A
 * one-element photo list is built from the user's thumbnail and image URLs and passed with index
 * 0, so the pager opens on that single photo. The pager opens with a scale-up transition that
 * starts from the tapped view's bounds.
 */
package com.norrolor.personal;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Photo;

import java.util.ArrayList;

class AvatarClickListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final AppUser user;

    AvatarClickListener(ProfileFragment fragment, AppUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<Photo> photos = new ArrayList<Photo>();
        final Photo photo = new Photo();
        photo.ThumbnailUrl = user.ThumbnailUrl;
        photo.Url = user.ImageUrl;
        photos.add(photo);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
        ViewPagerActivity.start(fragment.getActivity(), photos, 0, options.toBundle(), user.getName());
    }
}
