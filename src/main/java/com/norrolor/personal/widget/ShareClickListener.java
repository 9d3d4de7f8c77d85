/*
 * Starts a share for a card's post. It records the post in PostCardView's static sharedPost, picks
 * an image link, builds the text with ShareHelper, and passes the title, text, website link and
 * image with the card's activity to the share library. The outcome arrives later in
 * PostCardView.getResult, which reads sharedPost to report the share.
 */
package com.norrolor.personal.widget;

import static com.norrolor.personal.widget.PostCardView.sharedPost;

import android.util.Log;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.util.ShareHelper;

class ShareClickListener implements android.view.View.OnClickListener{
    final PostCardView outer;
    final Post post;
    ShareClickListener (PostCardView outer, Post post){
        this.outer=outer;
        this.post=post;
    }
    
    @Override
    public void onClick(View v) {
            Log.d("devtag", "clicked");
            String imageLink="";
            PostCardView.sharedPost=post;
            // The image is the first own photo, otherwise the first photo of the first sub-post,
            // otherwise an empty string.
            if (sharedPost.PhotoList!= null && !sharedPost.PhotoList.isEmpty()) {
                imageLink = sharedPost.PhotoList.get(0).Url;
            } else if (sharedPost.SubPostList!= null && !sharedPost.SubPostList.isEmpty()) {
                if (sharedPost.SubPostList.get(0).PhotoList!= null && !sharedPost.SubPostList.get(0).PhotoList.isEmpty()){
                    imageLink = sharedPost.SubPostList.get(0).PhotoList.get(0).Url;
                }
            }

            String text = ShareHelper.buildShareText(sharedPost, outer.getContext());
            com.umeng.b.e_2.a(outer.activity, sharedPost.Title, text, sharedPost.WebsiteLink, imageLink, true);
    }
}
