/*
 * Opens the full-screen photo pager when the header's photo is tapped, with a scale-up animation
 * from the tapped view, starting at the fragment's currentIndex. The photos are not taken from the
 * callback's arguments. They are re-read from the post serialized under "post" in the app-wide
 * store.
 */
package com.norrolor.personal.photoalbum;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.post.PhotoPostCallbacks;

import java.util.ArrayList;

class PhotoClickListener implements PhotoPostCallbacks.PostPhotosListener {
    final PostDetailFragment fragment;

    PhotoClickListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotosClick(Post post, ArrayList<Photo> photoArrayList, View sharedView) {
        // The animation grows from the tapped view's own bounds: origin 0,0 with its full width
        // and height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(sharedView, 0, 0, sharedView.getWidth(), sharedView.getHeight());
        ArrayList<Photo> photoList = new ArrayList<Photo>();
        // Requires something stored under "post" whose string form deserializes to a post.
        Post post1Deserial = Post.deserialize(AppContext.getInstance().getStore().get("post").toString());
        photoList = PostUtils.collectPhotosOrVideos(post1Deserial);
        ViewPagerActivity.start(fragment.getActivity(), photoList, fragment.currentIndex, options.toBundle(), "");
    }
}
