/*
 * Handles taps on the share counter. It makes the header's post the one this listener was built
 * with, picks a preview image URL, builds share text with ShareHelper, and passes the title, text,
 * website link and image to e_2.a together with the header's activity.
 */
package com.norrolor.personal.widget;

import android.util.Log;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.util.ShareHelper;
import com.umeng.b.e_2;

class SharePostClickListener implements View.OnClickListener {
    final CommentHeaderView postView;
    final Post post;

    SharePostClickListener(CommentHeaderView view, Post post) {
        super();
        this.postView = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Log.d("devlog","clicked");
        String imgUrl = "";
        // Rebinding the header's post here makes a later getResult and setShareData report this
        // post.
        this.postView.post = this.post;
        // Without sub-posts, the image is the post's first photo. With sub-posts, only the first
        // sub-post's first photo is used. Otherwise the URL stays "".
        if (this.postView.post.SubPostList == null || this.postView.post.SubPostList.isEmpty()) {
            if (this.postView.post.PhotoList != null && !this.postView.post.PhotoList.isEmpty()) {
                imgUrl = this.postView.post.PhotoList.get(0).Url;
            }
        } else if (this.postView.post.SubPostList.get(0).PhotoList != null && !this.postView.post.SubPostList.get(0).PhotoList.isEmpty()) {
            imgUrl = this.postView.post.SubPostList.get(0).PhotoList.get(0).Url;
        }
        String str = ShareHelper.buildShareText(this.postView.post, this.postView.getContext());
        e_2.a(this.postView.activity, this.postView.post.Title, str, this.postView.post.WebsiteLink, imgUrl, true);

    }
}
