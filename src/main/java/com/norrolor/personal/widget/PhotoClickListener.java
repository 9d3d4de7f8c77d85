/*
 * Opens the full-screen photo pager for a card, starting at the first photo. First it queues a
 * PostViewJob for the post on the application's job manager.
 */
package com.norrolor.personal.widget;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.jobs.PostViewJob;

import java.util.ArrayList;

class PhotoClickListener implements android.view.View.OnClickListener{
    final PostCardView outer;
    final Post post;
    final ArrayList photoList;
    PhotoClickListener (PostCardView outer, Post post, ArrayList photoList){
        this.outer=outer;
        this.post =post;
        this.photoList=photoList;
    }
    
    @Override
    public void onClick(View v) {

        // The scale-up transition starts from the tapped view's own bounds, from its top-left
        // corner at 0,0 to its full width and height.
        ActivityOptionsCompat opts = ActivityOptionsCompat.makeScaleUpAnimation(
                v, 0, 0,
                v.getWidth(), v.getHeight());


                MyApplication.getInstance().getJobManager()
                .addJob(new PostViewJob(post.PostId));
        // photoList comes from setPhotoContent: the post's own photos, followed by the first photo
        // of each sub-post.
        ViewPagerActivity.start(outer.getContext(), photoList, 0, opts.toBundle(), "");

    }
}
