/*
 * Shows one post as a gallery row with its title, creation date, first video's thumbnail, creator
 * name, and share, comment and like counts. initViews runs once from the constructor and must run
 * before bind, which fills the views and attaches a new click handler to the play button, like
 * control, share count and comment count. Those handlers keep this view and read its listener
 * fields when tapped, so the four setters may be called before or after bind.
 */
package com.norrolor.personal.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.StringIds;
import com.norrolor.personal.title.PostTitles;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.post.PostCallbacks.PostDeleteListener;
import com.norrolor.personal.post.PostCallbacks.PostEditListener;
import com.norrolor.personal.post.PostCallbacks.PostShareListener;
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.personal.widget.LikeView;

public class VideoGalleryItemView extends LinearLayout {

    private TextView titleView;
    private TextView dateView;
    private TextView creatorNameView;
    private TextView shareCountView;
    private TextView commentCountView;
    /**
     * These are not private so the Gallery click listener classes in this package can read them at
     * tap time.
     */
    protected PostEditListener likeListener;
    protected PostShareListener commentListener;
    protected PostDeleteListener shareListener;
    PostListener itemClickListener ;

    /**
     * Package-visible so GalleryLikeClickListener can change its checked state.
     */
    LikeView likeView;
    private ImageView profileView;
    private ImageView imageView;
    private ImageView playButton;

    public VideoGalleryItemView(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // Inflates the layout into this LinearLayout itself, so the lookups below search its
        // children, and each id must exist there with the type it is cast to.
        inflate(getContext(), AppResources.LayoutRes.view_gallery_video, this);

        titleView = (TextView) findViewById(IdRes.title);
        dateView = (TextView) findViewById(IdRes.date);
        creatorNameView = (TextView) findViewById(IdRes.name);
        shareCountView = (TextView) findViewById(IdRes.share);
        commentCountView = (TextView) findViewById(IdRes.comment);
        likeView = (LikeView) findViewById(IdRes.like);
        imageView = (ImageView) findViewById(IdRes.image);
        playButton = (ImageView) findViewById(IdRes.play);
        profileView = (ImageView) findViewById(IdRes.profile);
    }


    /**
     * A null post leaves every view showing what it held before.
     */
    public void bind(Post p) {

        if (p != null) {
            titleView.setText(PostTitles.getDisplayTitle(p)) ;

            if (p.CreateDate != null) {
                // Formats as year-month-day and 24-hour time. A missing date clears the text, so a
                // reused row shows no date from its last post.
                dateView.setText(DateUtils2.formatDateWithPattern(p.CreateDate, "yyyy-MM-dd HH:mm"));
            } else {
                dateView.setText("");
            }

            // Each bind makes a new handler for the current post and replaces the one from any
            // earlier bind of a reused row.
            playButton.setOnClickListener(new GalleryPlayClickListener(this, p));
            ImageLoader.loadPhoto(getContext(), PostUtils.getFirstVideo(p).ThumbnailUrl, imageView);
            setCreator(p);
            setShareView(p);
        }
    }

    /**
     * Uses the post's creator, or the signed-in user from UserSession when Creator is null. An
     * empty name blanks the label, and any other name is formatted through the creator string
     * resource.
     */
    private void setCreator(Post post) {
        String creatorName = "";
        String thumbnail = "";
        if (post.Creator != null) {
            creatorName = post.Creator.getName();
            thumbnail = post.Creator.ThumbnailUrl;
        } else {
            creatorName = UserSession.getUser(getContext()).Name;
            thumbnail = UserSession.getUser(getContext()).ProfilePhotoUrl;

        }

        if (!TextUtils.isEmpty(creatorName)) {
            creatorNameView.setText(String.format(getContext().getString(StringIds.creator), creatorName));
        } else {
            creatorNameView.setText("");
        }
    }

    private void setShareView(Post post) {
        // Counts are shown as plain decimal text, so a ShareCount of 12 shows "12", and the like
        // control's checked state follows IsLiked.
        shareCountView.setText(String.valueOf(post.ShareCount));
        commentCountView.setText(String.valueOf(post.CommentsCount));
        likeView.setText(String.valueOf(post.LikesCount));
        likeView.setChecked(post.IsLiked);
        likeView.setOnClickListener(new GalleryLikeClickListener(this, post));
        shareCountView.setOnClickListener(new GalleryShareClickListener(this, post));
        commentCountView.setOnClickListener(new GalleryCommentClickListener(this, post));

    }

    /**
     * Each setter only stores the value, and existing click handlers use it on their next tap.
     */
    public void setLikeListener(PostEditListener likeListener1) {
        this.likeListener = likeListener1;
    }

    public void setShareListener(PostDeleteListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setCommentListener(PostShareListener commentListener) {
        this.commentListener = commentListener;
    }

	public void setItemClickListener(PostListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
