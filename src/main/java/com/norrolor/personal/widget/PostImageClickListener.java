/*
 * On a click on a post's image, queues a PostViewJob for the post and opens the photo pager at
 * index 0 with a scale-up transition.
 */
package com.norrolor.personal.widget;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.jobs.PostViewJob;

class PostImageClickListener implements View.OnClickListener {

    final CommentHeaderView owner;
    final Post post;

    PostImageClickListener(CommentHeaderView owner, Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The animation grows from the clicked view's bounds, starting at its top-left corner.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                v, 0, 0,
                v.getWidth(), v.getHeight());
        MyApplication.getInstance().getJobManager().addJob(new PostViewJob(post.PostId));
        // The photos come from CommentHeaderView's static photoList, not from this listener's
        // post.
        ViewPagerActivity.start(owner.getContext(), CommentHeaderView.photoList, 0, options.toBundle(), "");
    }

}
