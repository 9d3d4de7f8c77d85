/*
 * Shows a video post: its title, date, optional description, creator, like and share counts, and
 * an ExoPlayerView placed in a frame with a black background. setPost fills the texts, binds new
 * like and share handlers to the post, and loads the first video it finds into the player. If the
 * stored Wi-Fi-only preference is on and Wi-Fi is not connected, a clickable overlay covers the
 * player. Clicking the overlay opens a confirmation dialog through WatchWithoutWifiListener, and
 * ConfirmWatchListener removes the overlay when the user confirms. pause releases the player and
 * resume prepares it again.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.UserSession;
import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.title.PostTitles;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.util.PreferenceUtil;
import com.norrolor.personal.widget.LikeView;

public class VideoDetailView extends LinearLayout {

    private TextView title;
    private TextView creatorName;
    private TextView subTitle;
    private TextView date;
    private ExoPlayerView player;

    PostCallbacks.PostEditListener likeListener;
    LikeView likeView;
    private TextView shareText;
    PostCallbacks.PostDeleteListener shareListener;

    /**
     * Package-visible so ConfirmWatchListener can remove the Wi-Fi overlay from it.
     */
    FrameLayout frame;
    /**
     * One listener instance serves every overlay this view creates, because it only holds a
     * reference to the view.
     */
    private View.OnClickListener watchWithoutWifiListener = new WatchWithoutWifiListener(this);

    public VideoDetailView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), AppResources.LayoutRes.view_detail_video, this);
        title = (TextView) findViewById(AppResources.IdRes.title);
        creatorName = (TextView) findViewById(AppResources.IdRes.name);
        date = (TextView) findViewById(AppResources.IdRes.date);
        subTitle = (TextView) findViewById(AppResources.IdRes.sub_title_desc);
        frame = (FrameLayout) findViewById(AppResources.IdRes.frame);
        likeView = (LikeView) findViewById(AppResources.IdRes.like);
        player = new ExoPlayerView(getContext());

        shareText = (TextView) findViewById(AppResources.IdRes.share);
    }

    public void setPost(Post post) {
        // A null post leaves every field showing its previous content.
        if (post != null) {
            title.setText(PostTitles.getDisplayTitle(post));
            date.setText(DateUtils2.formatDateWithPattern(post.CreateDate, "yyyy-MM-dd HH:mm"));

            // Both branches set visibility explicitly, so a reused view shows or hides the
            // description to match each post.
            if (!TextUtils.isEmpty(post.Description)) {
                subTitle.setText(post.Description);
                subTitle.setVisibility(VISIBLE);
            } else {
                subTitle.setText("");
                subTitle.setVisibility(GONE);
            }

            likeView.setText(String.valueOf(post.LikesCount));
            likeView.setChecked(post.IsLiked);
            likeView.setOnClickListener(new LikeClickListener(this, post));

            setCreator(post);
            setVideo(post);
            shareText.setText(String.valueOf(post.ShareCount));

            shareText.setOnClickListener(new ShareClickListener(this, post));

        }
    }

    private void setCreator(Post post) {
        String creatorName = "";
        String thumbnailUrl = "";
        if (post.Creator != null) {
            creatorName = post.Creator.getName();
            thumbnailUrl = post.Creator.ThumbnailUrl;
        } else {
            creatorName = UserSession.getUser(getContext()).Name;
            thumbnailUrl = UserSession.getUser(getContext()).ProfilePhotoUrl;
        }

        if (!TextUtils.isEmpty(creatorName)) {
            this.creatorName.setText(String.format(getContext().getString(AppResources.StringIds.creator), creatorName));
        } else {
            this.creatorName.setText("");
        }
    }

    private void setVideo(Post post) {
        VideoPost video = null;
        // The post's own first video is used first, then the first video of its first sub-post. If
        // neither exists, the frame and player are left untouched.
        if (post.VideoList != null && !post.VideoList.isEmpty()) {
            video = post.VideoList.get(0);
        } else if (post.SubPostList != null && !post.SubPostList.isEmpty() && post.SubPostList.get(0).VideoList != null && !post.SubPostList.get(0).VideoList.isEmpty()) {
            video = post.SubPostList.get(0).VideoList.get(0);
        }

        if (video != null) {
            frame.setBackgroundResource(android.R.color.black);
            this.player.setSource(video.SmoothStreamingUri, video.Mp4Url);

            // Removing the player first lets the add succeed when an earlier setPost already put
            // it in the frame, since a view with a parent cannot be added. It also moves the
            // player to the last position.
            frame.removeView(this.player);
            frame.addView(this.player);

            // Falls back to false when the preference is unset, so in that case no overlay is
            // added.
            Boolean isWifiOnly = PreferenceUtil.getValue(getContext(), "PLAY_VIDEO_VIA_WIFI_ONLY", boolean.class, false);
            if (isWifiOnly) {
                if (!AppUtils.isWifiConnected(getContext())) {
                    // transparent overlay on top of the player that asks before playing without Wi-Fi
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    // The overlay reuses the frame's layout parameters, so it takes the frame's
                    // width and height settings and covers the player.
                    relativeLayout.setLayoutParams(frame.getLayoutParams());
                    // The index equals the child count, so the overlay goes last and is drawn
                    // above the player; ConfirmWatchListener depends on this when it removes the
                    // last child.
                    frame.addView(relativeLayout, frame.getChildCount() - 1 + 1);
                    relativeLayout.setOnClickListener(watchWithoutWifiListener);
                }
            }
        }
    }

    public void setLikeListener(PostCallbacks.PostEditListener listener) {
        this.likeListener = listener;
    }

    /**
     * Pause releases the player instead of only pausing it, which is why resume prepares it again
     * before playback.
     */
    public void pause() {
        if (player != null) {
            player.release();
        }
    }

    public void resume() {
        player.prepare();
    }

    public void setOrientationListener(ExoPlayerView.OrientationListener listener) {
        player.setOrientationListener(listener);
    }

    public void setOnPlayingChangeListener(ExoPlayerView.PlayingChangeListener listener) {
        player.setOnPlayingChangeListener(listener);
    }

    public void setShareListener(PostCallbacks.PostDeleteListener listener) {
        this.shareListener = listener;
    }

    public void setShareCount(int count) {
        shareText.setText(String.valueOf(count));
    }

}
