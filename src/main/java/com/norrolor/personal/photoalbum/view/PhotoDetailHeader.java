/*
 * Shows the header of a photo detail screen: a creator line, like toggle, comment count, share
 * count, the photo, and previous and next buttons. bind fills everything from one post and creates
 * click listeners that read this header's listener fields when clicked. Because of that, the
 * listener setters work in any order relative to bind. Navigation goes through a separate
 * setOnClickListener overload that wires the previous and next buttons to one navigation listener.
 */
package com.norrolor.personal.photoalbum.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.post.PhotoPostCallbacks;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.widget.LikeView;

public class PhotoDetailHeader extends RelativeLayout {

    public PhotoDetailHeader(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.view_photo_detail_header, this);
        this.titleView = (TextView) findViewById(AppResources.IdRes.title);
        this.likeView = (LikeView) findViewById(AppResources.IdRes.like);
        this.shareView = (TextView) findViewById(AppResources.IdRes.share);
        this.nextButton = (ImageView) findViewById(AppResources.IdRes.next);
        this.previousButton = (ImageView) findViewById(AppResources.IdRes.previous);
        this.photoImage = (ImageView) findViewById(AppResources.IdRes.image);
        this.commentCountView = (TextView) findViewById(AppResources.IdRes.comment_count);
    }

    /**
     * The post must not be null, since its fields are read without a check.
     */
    public void bind(Post post) {
        this.setCreator(post);

        likeView.setChecked(post.IsLiked);
        likeView.setText(String.valueOf(post.LikesCount));
        likeView.setOnClickListener(new LikeClickListener(this,post));

        // The comment count fills the view_count format string; for example, 5 comments fill it
        // with 5.
        commentCountView.setText(String.format(getContext().getString(AppResources.StringIds.view_count),post.CommentsCount));
        shareView.setText(String.valueOf(post.ShareCount));
        shareView.setOnClickListener(new DetailShareClickListener(this,post));

        // The first photo's ImageUrl is preferred and its Url is the fallback. With no photos, the
        // image is left as it was.
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            if (post.PhotoList.get(0).ImageUrl!=null) {
                ImageLoader.loadPhotoFromSource(getContext(), post.PhotoList.get(0).ImageUrl, photoImage);
            } else {
                ImageLoader.loadPhotoFromSource(getContext(), post.PhotoList.get(0).Url, photoImage);
            }
        }

        // Set even without photos, so a click still reports the post.
        photoImage.setOnClickListener(new PhotoClickListener(this,post));
    }

    /**
     * Display the respective creator of the current content in the header.
     * 
     * @param post  The post.
     */
    private void setCreator(Post post) {
        String name = null,thumbUrl = null;
        // Without a creator, the logged-in session user's name is used.
        if(post.Creator!=null) {
            name = post.Creator.getName();
            thumbUrl = post.Creator.ThumbnailUrl;
        } else {
            name = UserSession.getUser(getContext()).Name;
            thumbUrl = UserSession.getUser(getContext()).ProfilePhotoUrl;
        }
        
        // An empty or null name clears the line instead of showing the creator format with nothing
        // in it.
        if(!TextUtils.isEmpty(name)) {
            titleView.setText(String.format(getContext().getString(AppResources.StringIds.creator),name));
        } else {
            titleView.setText("");
        }
    }

    public void setPhotoViewClick(PhotoPostCallbacks.PostPhotosListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setLikeListener(PostCallbacks.PostEditListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setShareListener(PostCallbacks.PostDeleteListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Updates only the displayed number; the bound post is not changed.
     */
    public void setShareCount(int shareCount) {
        shareView.setText(String.valueOf(shareCount));
    }

    public void setCommentCount(int count) {
        // Guarded against a missing comment count view in the layout.
        if(commentCountView!=null) {
            commentCountView.setText(String.format(getContext().getString(AppResources.StringIds.view_count),count));
        }
    }

    public void setNextVisible(boolean visible) {
        // Hidden buttons use GONE, so they take no space in the layout.
        if(visible) {
            this.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.nextButton.setVisibility(View.GONE);
        }
    }

    public void setPreviousVisible(boolean visible) {
        if(visible) {
            this.previousButton.setVisibility(View.VISIBLE);
        } else {
            this.previousButton.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads View's setOnClickListener rather than overriding it, since it takes a navigation
     * listener. It must be called after construction for the buttons to respond.
     */
    public void setOnClickListener(PhotoNavigationListener photoNavigationListener) {
        previousButton.setOnClickListener(new PreviousClickListener(this,photoNavigationListener));
        nextButton.setOnClickListener(new NextClickListener(this,photoNavigationListener));
    }

    /**
     * Package-visible, like likeView, photoImage and the two listeners below, so the click
     * listener classes can reach them.
     */
    PhotoPostCallbacks.PostPhotosListener photoClickListener;

    private TextView titleView;
    LikeView likeView;
    private TextView shareView;
    private ImageView nextButton;
    private ImageView previousButton;
    ImageView photoImage;
    private TextView commentCountView;
    PostCallbacks.PostEditListener likeListener;
    PostCallbacks.PostDeleteListener shareListener;

    public interface PhotoNavigationListener {

        public void onPreviousClick();

        public void onNextClick();
    }
}
