/*
 * Shows one post by choosing between two child views built up front: the video detail view for
 * posts whose type matches the video media type, and the header view for every other post. setPost
 * inflates a frame into this layout and attaches the chosen child to it. The other methods pass
 * listeners, counts and lifecycle calls on to the children, most of them after a null check.
 */
package com.norrolor.personal.postdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrolor.android.gcm.GcmConstants.MediaType;
import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.postdetail.view.detail.PostHeaderView;
import com.norrolor.personal.postdetail.view.detail.VideoDetailView;
import com.norrolor.personal.post.PhotoPostCallbacks;
import com.norrolor.personal.post.PostCallbacks;

public class PostDetailView extends LinearLayout {

    private PostHeaderView header;
    private VideoDetailView video;

    public PostDetailView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both children are created here, so header and video are non-null from construction on;
     * neither is attached until setPost picks one.
     */
    private void initViews() {
        header = new PostHeaderView(getContext());
        video = new VideoDetailView(getContext());
    }

    public void setPost(Post post) {
        View.inflate(getContext(), AppResources.LayoutRes.view_detail_empty_frame, this);

        // The chosen child gets the post before it is attached, so its texts and media are already
        // filled when it is laid out.
        if (MediaType.matches(post.Type, MediaType.Video)) {
            video.setPost(post);

            // A child is added only to an empty frame, so a frame that already holds a child keeps
            // it and never gains a second one.
            if (((FrameLayout) findViewById(AppResources.IdRes.frame)).getChildCount() == 0) {
                ((FrameLayout) findViewById(AppResources.IdRes.frame)).addView(video);
            }
        } else {
            header.setPost(post);
            if (((FrameLayout) findViewById(AppResources.IdRes.frame)).getChildCount() == 0) {
                ((FrameLayout) findViewById(AppResources.IdRes.frame)).addView(header);
            }
        }
    }

    public void setCommentCount(int count) {
        header.setCommentCount(count);
    }

    public void setPhotoViewClick(PhotoPostCallbacks.PostPhotosListener listener) {
        if (header != null)
            header.setPhotoViewClick(listener);
    }

    /**
     * Both children get the same listener, so likes work whichever child setPost attached.
     */
    public void setLikeClickListener(PostCallbacks.PostEditListener listener) {
        if (header != null)
            header.setLikeListener(listener);
        if (video != null)
            video.setLikeListener(listener);
    }

    public void resume() {
        // Only a video view that setPost attached has a source to prepare.
        if (video != null && video.getParent() != null)
            video.resume();

        if (header != null)
            header.resume();
    }

    /**
     * Pause reaches both children whether or not they are attached; the video child's pause
     * releases its player, which resume prepares again only while that child is attached.
     */
    public void pause() {
        if (video != null)
            video.pause();
        if (header != null)
            header.pause();
    }

    public void setOrientationListener(ExoPlayerView.OrientationListener listener) {
        if (video != null)
            video.setOrientationListener(listener);
    }

    public void setOnPlayingChangeListener(ExoPlayerView.PlayingChangeListener listener) {
        if (video != null)
            video.setOnPlayingChangeListener(listener);
    }

    public void setShareListener(PostCallbacks.PostDeleteListener listener) {
        if (header != null)
            header.setShareListener(listener);
        if (video != null)
            video.setShareListener(listener);
    }

    public void setShareCount(int count) {
        if (header != null)
            header.setShareCount(count);
        if (video != null)
            video.setShareCount(count);
    }

    /**
     * Only the header is released; this destroys its web view, and after that the header's pause
     * and resume skip the web view.
     */
    public void release() {
        if (header != null) {
            header.release();
        }
    }
}
