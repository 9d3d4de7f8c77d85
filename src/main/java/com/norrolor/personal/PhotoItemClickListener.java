/*
 * Switches PhotoDetailFragment2 to the tapped thumbnail: the position goes into the shared
 * selectedIndex and currentPost, the like, share and comment controls are rebound, and the
 * sub-post's first photo is shown, or the placeholder drawable when it has none.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.ImageLoader;

import it.sephiroth.android.library.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoDetailFragment2 owner;

    PhotoItemClickListener(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> hListView, View view, int i, long l) {
        PhotoDetailFragment2.selectedIndex = i;
        PhotoDetailFragment2.currentPost = owner.adapter.getItem(PhotoDetailFragment2.selectedIndex);
        owner.bindActions();
        // The check reads owner.post.SubPostList while the image comes from the adapter item at
        // the same index, so both must list sub-posts in the same order.
        if (owner.post.SubPostList.get(PhotoDetailFragment2.selectedIndex).PhotoList != null && !owner.post.SubPostList.get(PhotoDetailFragment2.selectedIndex).PhotoList.isEmpty()) {
            ImageLoader.loadCachedImage(owner.imageView, PhotoDetailFragment2.currentPost.PhotoList.get(0).Url, true);
        } else {
            owner.imageView.setImageDrawable(owner.getActivity().getResources().getDrawable(R.drawable.photoph));
        }
    }
}
