/*
 * Renders one album post as a list row with a title, photo count, cover thumbnail and clickable
 * share, comment and like counts. bind fills the views and creates new click listeners. Those
 * listeners read this view's listener fields at click time, so setLikeListener and the other
 * setters may be called before or after bind.
 */
package com.norrolor.personal.photoalbum.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.widget.LikeView;

import java.util.ArrayList;

public class AlbumItemView extends LinearLayout {

    public AlbumItemView(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        // Inflates into this layout itself, so the child lookups below search the inflated row.
        inflate(getContext(), AppResources.LayoutRes.view_album, this);
        this.titleView = (TextView) findViewById(AppResources.IdRes.title);
        this.countView = (TextView) findViewById(AppResources.IdRes.count);
        this.imageView = (ImageView) findViewById(AppResources.IdRes.image);
        this.shareView = (TextView) findViewById(AppResources.IdRes.share);
        this.commentView = (TextView) findViewById(AppResources.IdRes.comment);
        this.likeView = (LikeView) findViewById(AppResources.IdRes.like);
    }

    public void bind(Post post) {
        // A null post leaves every view as it was.
        if(post!=null) {
            if(post.Title!=null) {
                titleView.setText(post.Title);
            } else {
                titleView.setText("");
            }
            if (post.SubPostList != null) {
                // The photo count is the number of sub posts; for example, 3 sub posts fill the
                // format string with 3.
                countView.setText(String.format(getContext().getString(AppResources.StringIds.photo_count),post.SubPostList.size()));
            } else {
                countView.setText(String.format(getContext().getString(AppResources.StringIds.photo_count),"0"));
            }
            this.setShareView(post);

            //the first photo's thumbnail serves as the album cover
            final ArrayList<Photo> collectedPhotos = PostUtils.collectPhotosOrVideos(post);
            // An empty photo list clears the image so a reused row does not keep another album's
            // cover.
            if(!collectedPhotos.isEmpty()) {
                ImageLoader.loadCachedImage(imageView, collectedPhotos.get(0).ThumbnailUrl, true);
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    public void setLikeListener(PostCallbacks.PostEditListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setShareListener(PostCallbacks.PostDeleteListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setCommentListener(PostCallbacks.PostShareListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Counts and the like and share targets come from the first sub post when there is one; the
     * comment count opens the whole album.
     */
    private void setShareView(Post post) {
        Post displayViewPost = post;
        // With no sub posts, the album's own counts and like state are shown.
        if(post.SubPostList != null && !post.SubPostList.isEmpty()) { //show counts of the first sub post
            displayViewPost = post.SubPostList.get(0);
        }

        shareView.setText(String.valueOf(displayViewPost.ShareCount));
        commentView.setText(String.valueOf(displayViewPost.CommentsCount));
        likeView.setText(String.valueOf(displayViewPost.LikesCount));
        likeView.setChecked(displayViewPost.IsLiked);
        // The like click gets both the album and the displayed post, and it flips the displayed
        // post's like state.
        likeView.setOnClickListener(new PostLikeClickListener(this, post,displayViewPost));
        shareView.setOnClickListener(new ShareClickListener(this,displayViewPost));
        commentView.setOnClickListener(new CommentClickListener(this,post));
    }

    private TextView titleView;
    private TextView countView;
    private ImageView imageView;
    private TextView shareView;
    private TextView commentView;
    /**
     * Package-visible so the click listeners in this package can update the like toggle.
     */
    LikeView likeView;
    /**
     * Read by the click listeners when a click happens, not when they are created. A null value
     * means the click is ignored.
     */
    protected PostCallbacks.PostEditListener likeListener;
    protected PostCallbacks.PostDeleteListener shareListener;
    protected PostCallbacks.PostShareListener commentListener;
}
