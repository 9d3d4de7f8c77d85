/*
 * Builds the header shown above a post's comments. bindPost fills the status text, the like and
 * share counters and the comment count, then setExtraContent puts one media block into
 * extraContent: photos, a location map, a video, or the first sub-post's photos or video. Small
 * listener classes keep a reference to this view and read its package-private fields (post,
 * activity, likeView, shareView, loadMoreListener) when they fire. The ExoPlayerView created for a
 * video belongs to this view: it is released on rebind and by pausePlayer, and resumePlayer
 * prepares it again. A share result with status 200 logs analytics and reports the share for the
 * bound post.
 */
package com.norrolor.personal.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.Analytics;
import com.norrolor.android.AppContext;
import com.norrolor.android.ImageLoader;
import com.norrolor.android.UserSession;
import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.Coordinate;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.AppUtils;
import com.umeng.b.e_2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements e_2.b_2 through getResult below, which acts only on status code 200.
 */
public class CommentHeaderView extends LinearLayout implements e_2.b_2 {

    private FrameLayout extraContent;
    private TextView statusText;
    LikeView likeView;
    ShareView shareView;

    private TextView commentCountText;
    /**
     * The post bound most recently. SharePostClickListener also writes it, and setShareData reads
     * its PostId, so a post must be bound or shared before a share result arrives.
     */
    Post post;
    Activity activity;
    private View loadMoreView;
    EndlessListView.LoadMoreListener loadMoreListener;
    private e_2 shareHelper;
    private ExoPlayerView player;
    VideoPost video;
    int videoType = 1;
    private boolean playing = false;
    /**
     * Both player listeners are created once, with this view, and are attached to every new player
     * that showVideo builds.
     */
    private ExoPlayerView.PlayingChangeListener playingChangeListener = new VideoPlaybackListener(this);

    private ExoPlayerView.OrientationListener orientationListener = new VideoFullscreenListener(this);

    public CommentHeaderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the root attaches the layout's children directly, and the
        // findViewById lookups below depend on that.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.comment_header, this);
        setOrientation(VERTICAL);
        shareHelper = new e_2();
        shareHelper.a(this);

        statusText = (TextView) findViewById(AppResources.IdRes.status);
        extraContent = (FrameLayout) findViewById(AppResources.IdRes.extra_content);
        likeView = (LikeView) findViewById(AppResources.IdRes.like_post);
        shareView = (ShareView) findViewById(AppResources.IdRes.share_post);

        this.commentCountText = (TextView) findViewById(AppResources.IdRes.comment_count);
        loadMoreView = findViewById(AppResources.IdRes.loadmore);
        // The load-more row starts out visible, and bindPost hides it.
        setLoadMoreVisible(true);
        loadMoreView.setOnClickListener(new LoadMoreClickListener2(this));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoadMoreVisible(boolean visible) {
        if (visible) {
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    public void setLoadMoreListener(EndlessListView.LoadMoreListener loadAction) {
        this.loadMoreListener = loadAction;
    }

    /**
     * The title comes from the first sub-post whenever sub-posts exist, otherwise from the post
     * itself. For example, a post with title "X" and a first sub-post titled "Trip" shows "Trip".
     * If that sub-post's title is empty, the text stays "" even when the post has its own title.
     */
    public void bindPost(Post post2) {
        setLoadMoreVisible(false);
        this.post = post2;
        String content = "";
        if (post2.SubPostList != null && !post2.SubPostList.isEmpty()) {
            if (!TextUtils.isEmpty(post2.SubPostList.get(0).Title)) {
                content = post2.SubPostList.get(0).Title;
            }
        } else if (!TextUtils.isEmpty(post2.Title)) {
            content = post2.Title;
        }
        statusText.setText(content);
        // Clears any LinkMovementMethod left by an earlier location or photo bind, because this
        // plain title has no links.
        statusText.setMovementMethod(null);
        // The listener is detached before setChecked, so restoring IsLiked does not fire
        // LikeCheckListener and send a like request. It is reattached afterwards.
        likeView.setOnCheckedChangeListener(null);
        likeView.setLikeCount(post2.LikesCount);
        likeView.setChecked(post2.IsLiked);
        likeView.setOnCheckedChangeListener(new LikeCheckListener(this,post2));
        shareView.setOnCheckedChangeListener(null);
        shareView.setLikeCount(post2.ShareCount);

        shareView.setOnClickListener(new SharePostClickListener(this,post2));

        // For example, a CommentsCount of 5 gives "5 " followed by the upper-cased comments
        // string.
        this.commentCountText.setText(post2.CommentsCount + " " + getContext().getString(AppResources.StringIds.comments).toUpperCase(Locale.getDefault()));
        // Poll posts get no media block.
        if (post2.Type != GcmConstants.MediaType.Poll.getValue()) {
            setExtraContent(post2);
        }
    }

    private void setExtraContent(Post post2) {
        // Clears the previous listener and children so rebinding does not stack views, and releases
        // the previous player.
        extraContent.setOnClickListener(null);
        extraContent.removeAllViews();
        if (player != null) {
            player.release();
            player = null;
        }
        // The branches set the precedence: the post's own photos, then its coordinate, then its
        // own video, then the first sub-post's photos or video. Only one block is shown.
        if (post2.PhotoList != null && !post2.PhotoList.isEmpty()) {
            showPhotos(post2);
        } else if (post2.Coordinate != null) {
            showLocationPost(post2);
        } else if (post2.VideoList != null && !post2.VideoList.isEmpty()) {
            showVideo(post2);
        } else if (post2.SubPostList != null && !post2.SubPostList.isEmpty()) {
            if (post2.SubPostList.get(0).PhotoList != null && !post2.SubPostList.get(0).PhotoList.isEmpty()) {
                showPhotos(post2.SubPostList.get(0));
            } else if (post2.SubPostList.get(0).VideoList != null && !post2.SubPostList.get(0).VideoList.isEmpty()) {
                showVideo(post2.SubPostList.get(0));
            }
        }

    }

    private void showLocationPost(Post post2) {
        // The layout is inflated straight into extraContent. The play icon is hidden because the
        // image is a static map.
        View gridItem = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.post_type_wide, this.extraContent);
        ImageView image = (ImageView) gridItem.findViewById(AppResources.IdRes.image);
        gridItem.findViewById(AppResources.IdRes.play).setVisibility(View.GONE);
        SpannableString title = buildTitleSpan(post2);
        this.statusText.setText(title);
        this.statusText.setMovementMethod(LinkMovementMethod.getInstance());

        // Visibility is only ever switched to VISIBLE here. An empty title leaves it as it was.
        if(!TextUtils.isEmpty(title.toString()))
            this.statusText.setVisibility(View.VISIBLE);

        Coordinate tpl = post2.Coordinate;
        ImageLoader.loadCachedImage(image, AppUtils.getStaticMapUrl(getContext(), tpl), true);
        extraContent.setOnClickListener(new PostClickListener(this, post2));
    }

    /**
     * Without a coordinate, the result is just the trimmed title. With one, the result is the
     * title, or the user's name when the title is empty, combined with the description through the
     * location_status format. The description's characters are then made clickable.
     */
    private SpannableString buildTitleSpan(Post post2) {
        String titleText;
        if (post2.Coordinate == null) {
            titleText = post2.Title != null ? post2.Title.trim() : "";
            return new SpannableString(titleText);
        }
        titleText = TextUtils.isEmpty(post2.Title) ? UserSession.getUser(getContext()).Name.trim() : post2.Title.trim();
        if (!TextUtils.isEmpty(post2.Description)) {
            String descFormat = getContext().getString(AppResources.StringIds.location_status);
            titleText = String.format(descFormat, new Object[]{titleText, post2.Description});
        }
        SpannableString span = new SpannableString(titleText);
        if (!TextUtils.isEmpty(post2.Description)) {
            // The span runs from the length minus the description's length to the end, so this
            // assumes the formatted text ends with the description. For example, if the format
            // produced "Hi at Park", indices 6 to 10 become clickable.
            span.setSpan(new PostItemClickListener(this, post2), titleText.length() - post2.Description.length(), titleText.length(), 33);
        }
        return span;
    }

    /**
     * Static, so it is shared by every header instance, and the latest showPhotos call replaces
     * it.
     */
    static ArrayList<Photo> photoList;

    private void showPhotos(Post post2) {
        photoList = new ArrayList<>();
        if (post2.PhotoList != null && !post2.PhotoList.isEmpty()) {
            photoList.addAll(post2.PhotoList);
        }
        if (post2.SubPostList != null && !post2.SubPostList.isEmpty()) {
            // Adds the first photo of each sub-post. For example, 2 own photos plus sub-posts
            // [photo, video, photo] give 4 entries.
            for (int i = 0; i < post2.SubPostList.size(); i++) {
                // A sub-post without photos, such as a video, adds nothing.
                if (post2.SubPostList.get(i).PhotoList != null && !post2.SubPostList.get(i).PhotoList.isEmpty()) {
                    photoList.add(post2.SubPostList.get(i).PhotoList.get(0));
                }
            }
        }

        View gridItem = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.post_type_square, this.extraContent);
        ImageView image = (ImageView) gridItem.findViewById(AppResources.IdRes.image);
        // setExtraContent only calls this with a post whose PhotoList is non-empty, so index 0
        // exists.
        ImageLoader.loadCachedImage(image, post2.PhotoList.get(0).Url, true);
        SpannableString title = buildTitleSpan(post2);
        this.statusText.setText(title);
        this.statusText.setMovementMethod(LinkMovementMethod.getInstance());
        if(!TextUtils.isEmpty(title.toString()))
            this.statusText.setVisibility(View.VISIBLE);

        extraContent.setOnClickListener(new PostImageClickListener(this, post2));
    }

    /**
     * Plays only the first video. It is shown on a black background at full width and a fixed
     * height of 200 dp converted to pixels.
     */
    private void showVideo(Post post2) {
        this.video = post2.VideoList.get(0);
        this.player = new ExoPlayerView(getContext());
        this.player.setOrientationListener(orientationListener);
        this.player.setOnPlayingChangeListener(playingChangeListener);
        this.player.setSource(post2.VideoList.get(0).SmoothStreamingUri, post2.VideoList.get(0).Mp4Url);
        this.extraContent.addView(this.player);
        this.extraContent.setBackgroundColor(getResources().getColor(android.R.color.black));
        // -1 is MATCH_PARENT for the width.
        LayoutParams para = new LayoutParams(-1, AppUtils.toPixels(getContext(), 200.0f));
        this.extraContent.setLayoutParams(para);
    }

    /**
     * Web directions URL whose destination is the coordinate as "latitude,longitude". It is used
     * by openMap as a fallback.
     */
    private String buildMapUrl(Post post2) {
        return "http://maps.google.com/maps?&daddr=" + post2.Coordinate.Latitude + "," + post2.Coordinate.Longitude;
    }

    /**
     * Tries a geo: URI first. For example, coordinate 1.5,2.5 with description "Cafe" gives
     * "geo:1.5,2.5?q=Cafe", and a null description is formatted as "null". If no app handles it,
     * the web map URL is opened instead. Other failures are only logged, and a post without a
     * coordinate does nothing.
     */
    final void openMap(Post post2) {

        if (post2.Coordinate != null) {
            String strUri = String.format("geo:%s,%s?q=%s",
                    post2.Coordinate.Latitude,
                    post2.Coordinate.Longitude,
                    post2.Description);

            try {
                Uri gmmIntentUri = Uri.parse(strUri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                getContext().startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                try {
                    Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildMapUrl(post2)));
                    getContext().startActivity(httpIntent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Clickable span drawn without an underline and in a fixed color. Clicking it does nothing.
     */
    class NoUnderlineSpan extends ClickableSpan {
        NoUnderlineSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(-15307048);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public void setVideoType(int videoType2) {
        this.videoType = videoType2;
    }

    /**
     * Only status 200 counts. The platform's name is used both for the analytics event and,
     * through OAuthType.mediaType, as the share type sent to the server.
     */
    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
        if (statusCode == 200) {
            Analytics.shareEvent(getContext(), platform.toString());
            setShareData(OAuthType.mediaType(platform.toString()));
        }
    }

    /**
     * Reads post.PostId, so post must already be set by bindPost or a share click.
     */
    private void setShareData(int type) {
        PostApi.sharePost(this.getContext(), new ActionResultCallback(this), post.PostId, type);

    }

    /**
     * Uses the same format as bindPost. For example, 12 gives "12 " followed by the upper-cased
     * comments string.
     */
    public void setCommentCount(int count) {
        this.commentCountText.setText(count + " " + getContext().getString(AppResources.StringIds.comments).toUpperCase(Locale.getDefault()));

    }

    /**
     * Works after pausePlayer, because pausePlayer releases the player but keeps the reference.
     */
    public void resumePlayer() {
        if (player != null)
            player.prepare();
    }

    public void pausePlayer() {
        if (player != null)
            player.release();
    }

    /**
     * update the cached post's like state in memory cache
     */
    final void setItemCacheRefresh(Post post) {
        if (AppContext.getInstance().getCache().get("post") != null) {
            // The cached entry is a serialized string. It is deserialized, its four like and
            // dislike fields are overwritten from the given post, and it is stored back, leaving
            // every other field unchanged. If there is no "post" entry, nothing happens.
            Post itemCache = Post.deserialize(AppContext.getInstance().getCache().get("post").toString());
            itemCache.IsLiked = post.IsLiked;
            itemCache.LikesCount = post.LikesCount;
            itemCache.DislikesCount = post.DislikesCount;
            itemCache.IsDisliked = post.IsDisliked;
            AppContext.getInstance().getCache().put("post", itemCache.toString());
        }
    }

}
