/*
 * Shows one post as a wall row with a title, thumbnail, like control and comment button. bind
 * picks the title and thumbnail through fallbacks, then puts new click handlers on the row, the
 * like control and the comment button, each holding this view and the bound post. The row and the
 * comment button both open the comment screen, while the like control changes state locally and
 * calls the post API.
 */
package com.norrolor.personal.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;
import com.norrolor.personal.widget.CommentButtonView;
import com.norrolor.personal.widget.LikeView;

public class VideoWallItemView extends LinearLayout {

    ImageView thumbnailView ;
    View contentLayout ;
    TextView titleView ;
    /**
     * Package-visible so WallLikeClickListener can read and change it.
     */
    LikeView likeView;
    CommentButtonView commentButton;
    public VideoWallItemView(Context context) {
        super(context);
        initViews() ;
    }

    private void initViews() {
        inflate(getContext(), LayoutRes.listview_video_gallery, this) ;

        thumbnailView = (ImageView) findViewById(IdRes.image1);
        contentLayout  = findViewById(IdRes.layout1);
        likeView = (LikeView) findViewById(IdRes.like_post);
        commentButton = (CommentButtonView) findViewById(IdRes.comment_post);
        titleView = (TextView) findViewById(IdRes.label_one) ;
    }

    /**
     * p must be non-null. The title is the post's own, or else the first video's title, or else
     * empty, so an empty Title with a first video titled "Intro" shows "Intro".
     */
    public void bind(Post p){

        if(!TextUtils.isEmpty(p.Title)) titleView.setText(p.Title) ;
        else if (p.VideoList != null && !p.VideoList.isEmpty() && !TextUtils.isEmpty(p.VideoList.get(0).Title)) titleView.setText(p.VideoList.get(0).Title) ;
        else titleView.setText("") ;

        loadThumbnail (p) ;
        setOnClick(p);
        setLikeBtn(p);
        setCommentBtn(p);

    }

    /**
     * Takes the first video's thumbnail, and looks at the first sub-post's first video only when
     * the post has no videos. A post whose first video has an empty thumbnail does not fall back
     * to sub-posts, and the loader then gets an empty string.
     */
    private void loadThumbnail(Post post) {
        String thumbnailUrl = "";

        if (post.VideoList != null && !post.VideoList.isEmpty()) {
            if (!TextUtils.isEmpty(post.VideoList.get(0).ThumbnailUrl)) {
                thumbnailUrl = post.VideoList.get(0).ThumbnailUrl;
            }
        }
        else if (post.SubPostList != null && !post.SubPostList.isEmpty() && post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
            if (!TextUtils.isEmpty(post.SubPostList.get(0).VideoList.get(0).ThumbnailUrl)) {
                thumbnailUrl = post.SubPostList.get(0).VideoList.get(0).ThumbnailUrl;
            }
        }

        ImageLoader.loadPhotoFromSource (getContext(), thumbnailUrl, thumbnailView) ;

    }

    /**
     * The whole row is clickable, and each bind replaces the earlier handler so a reused row opens
     * its current post.
     */
    private void setOnClick(Post post){
        setOnClickListener(new WallItemClickListener (this, post));

    }
    private void setLikeBtn(Post post){
        likeView.setText(String.valueOf(post.LikesCount));
        likeView.setChecked(post.IsLiked);
        likeView.setOnClickListener(new WallLikeClickListener(this, post));

    }

    private void setCommentBtn(Post post){
        commentButton.setText(String.valueOf(post.CommentsCount));
        commentButton.setOnClickListener(new WallCommentClickListener (this, post));

    }

}
