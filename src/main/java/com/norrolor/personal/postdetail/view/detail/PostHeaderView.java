/*
 * Builds a post's detail header: title, description, date, creator, the view, like, comment and
 * share counts, and a frame holding either a web view with the post's HTML or a swipeable pager of
 * its photos or videos. initViews inflates the layout and creates one web view that lasts for the
 * life of this view. setPost fills everything from a post and binds click handlers that call the
 * like and share listeners the owner sets. pause and resume drive the web view, and release
 * destroys it for good.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.media.pager.MediaPagerAdapter;
import com.norrolor.personal.post.PhotoPostCallbacks;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.widget.LikeView;
import com.norrolor.personal.widget.WebViewJS;

import java.util.ArrayList;

public class PostHeaderView extends LinearLayout {

    private TextView title;
    private TextView date;
    private TextView creatorText;
    private WebViewJS webView;
    private FrameLayout frame;
    private TextView viewCount;
    private TextView subTitle;

    private TextView commentCount;
    private TextView shareCount;
    /**
     * This field and the two listeners below are package-visible because the header click handlers
     * read them at click time.
     */
    LikeView likeView;
    PostCallbacks.PostEditListener likeListener;
    PostCallbacks.PostDeleteListener shareListener;
    private PhotoPostCallbacks.PostPhotosListener photoClickListener;

    public PostHeaderView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), AppResources.LayoutRes.fragment_post_detail_header, this);
        title = (TextView) findViewById(AppResources.IdRes.title);
        date = (TextView) findViewById(AppResources.IdRes.date);
        subTitle = (TextView) findViewById(AppResources.IdRes.sub_title_desc);
        viewCount = (TextView) findViewById(AppResources.IdRes.view_count);
        commentCount = (TextView) findViewById(AppResources.IdRes.comment_count);
        creatorText = (TextView) findViewById(AppResources.IdRes.desc);
        frame = (FrameLayout) findViewById(AppResources.IdRes.frame);
        likeView = (LikeView) findViewById(AppResources.IdRes.like);

        shareCount = (TextView) findViewById(AppResources.IdRes.share);

        // The web view is created but not attached; setWebView adds it to the frame only for posts
        // that have HTML.
        webView = new WebViewJS(getContext());
    }

    public void setPost(Post post) {
        // An empty or null title clears the text, so a reused header never shows the previous
        // post's title.
        if (!TextUtils.isEmpty(post.Title)) {
            title.setText(post.Title);
        } else {
            title.setText("");
        }

        if (!TextUtils.isEmpty(post.Description)) {
            subTitle.setText(post.Description);
        } else {
            subTitle.setVisibility(GONE);
        }

        date.setText(DateUtils2.formatDateWithPattern(post.CreateDate, "yyyy-MM-dd HH:mm"));

        // HTML wins over media: a post with both shows only the web view, and a post with neither
        // leaves the frame unchanged.
        if (!TextUtils.isEmpty(post.Html)) {
            setWebView(post);
        } else if (!PostUtils.collectPhotosOrVideos(post).isEmpty()) {
            setNormalView(post);
        }

        // The creator label names post.Creator, else the signed-in user.
        String creatorName = post.Creator != null ? post.Creator.getName() : UserSession.getUser(getContext()).Name;
        if (!TextUtils.isEmpty(creatorName))
            creatorText.setText(String.format(getContext().getString(AppResources.StringIds.creator), creatorName));
        else
            creatorText.setText("");
        viewCount.setText(String.valueOf(post.ViewCount));
        likeView.setChecked(post.IsLiked);
        likeView.setText(String.valueOf(post.LikesCount));
        likeView.setOnClickListener(new HeaderLikeClickListener(this, post));
        // The comment count uses the view-count string resource, the same one setCommentCount
        // uses, so both paths render identical text.
        commentCount.setText(String.format(getContext().getString(AppResources.StringIds.view_count), post.CommentsCount));
        shareCount.setText(String.valueOf(post.ShareCount));
        shareCount.setOnClickListener(new HeaderShareClickListener(this, post));
    }

    private void setWebView(Post post) {
        webView.setDefaultHtml(post.Html);

        // Emptying the frame first leaves the web view as its only child. Without this, a second
        // setPost would try to add a web view that already has a parent, and Android throws in
        // that case.
        if (frame.getChildCount() >= 1) {
            frame.removeAllViews();
        }

        frame.addView(webView);
    }

    private void setNormalView(Post post) {

        ArrayList<Photo> photoURLs = PostUtils.collectPhotosOrVideos(post);

        ImageView imageView = new ImageView(getContext());
        int screenWidth = AppUtils.getScreenWidth(getContext());

        MediaPagerAdapter adapter = new MediaPagerAdapter(getContext());
        adapter.setPhotos(photoURLs);

        ViewPager photoViewPager = new ViewPager(getContext());
        adapter.setViewPager(photoViewPager);
        photoViewPager.setAdapter(adapter);
        // The pager and the frame both get a height equal to the screen width, which makes the
        // media area square; on a 1080-pixel-wide screen both are 1080 pixels tall.
        photoViewPager.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenWidth));

        frame.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenWidth));
        frame.addView(photoViewPager);

    }

    /**
     * Lets the owner update the comment count without a full setPost, using the same format string
     * as setPost.
     */
    public void setCommentCount(int count) {
        if (commentCount != null) {
            commentCount.setText(String.format(getContext().getString(AppResources.StringIds.view_count), count));
        }
    }

    public void setPhotoViewClick(PhotoPostCallbacks.PostPhotosListener listener) {
        this.photoClickListener = listener;
    }

    public void setLikeListener(PostCallbacks.PostEditListener listener) {
        this.likeListener = listener;
    }

    public void setShareListener(PostCallbacks.PostDeleteListener listener) {
        this.shareListener = listener;
    }

    public void setShareCount(int count) {
        shareCount.setText(String.valueOf(count));
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Loading a blank page replaces the post's content before the web view is detached and
     * destroyed. Setting the field to null afterwards makes later pause, resume and release calls
     * skip it, so this teardown runs at most once.
     */
    public void release() {
        if (webView != null) {
            webView.loadUrl("about:blank");
            frame.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

}
