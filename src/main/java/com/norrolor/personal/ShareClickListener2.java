/*
 * Starts sharing from PhotoDetailFragment2: title, text and link come from the whole post, while
 * the image URL is the selected sub-post's first photo, or an empty string when its PhotoList is
 * null.
 */
package com.norrolor.personal;

import android.util.Log;
import android.view.View;

import com.norrolor.personal.util.ShareHelper;

class ShareClickListener2 implements View.OnClickListener {

    final PhotoDetailFragment2 owner;

    ShareClickListener2(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("share_debug", "clicked");
        String url = "";
        if (PhotoDetailFragment2.currentPost.PhotoList != null) {
            url = PhotoDetailFragment2.currentPost.PhotoList.get(0).Url;
        }
        // Saving currentPost as lastPost lets LikeRequestCallback refresh this sub-post when the
        // share completes, even if the selection changes meanwhile.
        PhotoDetailFragment2.lastPost = PhotoDetailFragment2.currentPost;
        String text = ShareHelper.buildShareText(owner.post, owner.getActivity());
        com.umeng.b.e_2.a(
                owner.getActivity(),
                owner.post.Title,
                text,
                owner.post.WebsiteLink,
                url,
                true);
    }
}
