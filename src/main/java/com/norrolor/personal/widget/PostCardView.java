/*
 * Builds the feed card for one post. The card has a header, status text, like, share and comment
 * counters, and one extra content area that shows photos, a static map or a video thumbnail. init
 * inflates the layout and finds the child views once, and bindPost fills them for a post and
 * attaches new listener objects, so a recycled card can be rebound. Clicks go to the small
 * listener classes in this package, which call back into openMap or the card's context. A share
 * click stores the post in the static sharedPost, and getResult later reads it to report the share
 * through PostApi.sharePost.
 */
package com.norrolor.personal.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.Analytics;
import com.norrolor.android.ImageLoader;
import com.norrolor.android.PlayServicesChecker;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.Coordinate;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.Marker;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.NumberFormatter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
 * UI for a post with its photo, location or video content.
 * 
 */
public class PostCardView extends LinearLayout implements com.umeng.b.e_2.b_2{    

    protected TextView statusView;

    protected TextView timeView;

    protected ImageView avatarView;

    /**
     * Like counter and toggle; LikeToggleListener rewrites its text after each tap.
     */
    protected LikeView likeView;

    protected ShareView shareView;

    protected TextView nameView;

    protected FrameLayout extraContainer;

    protected ImageButton optionButton;
    protected Marker callbacks;

    protected int position;

    protected com.umeng.b.e_2 shareController;
    protected Context context;
    protected CommentButtonView commentButton;
    /**
     * Set only through setActivity, and passed by ShareClickListener to the share call, so it must
     * be set before a share button is pressed.
     */
    protected Activity activity;
    protected ProgressDialog progressDialog;
    /**
     * Static, so every card shares one value: the post whose share button was pressed last, read
     * when the share result arrives.
     */
    protected static Post sharedPost;
    protected TextView viewCountView;



    public PostCardView(Context context) {
        super(context);
        init(context);

    }

    protected void init(Context context) {
        shareController = new com.umeng.b.e_2();
        shareController.a(this);
        this.context=context;
        // Inflated with attachToRoot true, so the views found below are children of this card.
        LayoutInflater.from(context).inflate(AppResources.layout.card_template, this, true);
        setOrientation(LinearLayout.VERTICAL);

        avatarView = (ImageView) findViewById(AppResources.id.profileImage);
        nameView = (TextView) findViewById(AppResources.id.profileName);
        timeView = (TextView) findViewById(AppResources.id.time_elapsed);
        statusView = (TextView) findViewById(AppResources.id.status);
        statusView.getPaint().setFakeBoldText(true);

        extraContainer = (FrameLayout) findViewById(AppResources.id.extra_content);

        likeView = (LikeView) findViewById(AppResources.id.like_post);
        shareView = (ShareView) findViewById(AppResources.id.share_post);
        commentButton = (CommentButtonView) findViewById(AppResources.id.comment_post);
        optionButton = (ImageButton) findViewById(AppResources.id.option);
        viewCountView=(TextView) findViewById(AppResources.id.label_one);
        optionButton.setVisibility(View.GONE);
    }

    /**
     * Each listener is a new object bound to this post, so a rebind replaces the previous post's
     * handlers instead of adding to them.
     */
    public void bindPost(Post post, int position, Marker callbacks) {
        this.position = position;
        this.callbacks = callbacks;
        if(viewCountView!=null)
            viewCountView.setText(String.valueOf(post.ViewCount));

        Calendar cal = AppUtils.parseCalendar(post.CreateDate);
        if (timeView != null) {
            // A CreateDate that does not parse hides the label, so the previous post's time is not
            // left showing.
            if (cal != null) {
                timeView.setVisibility(View.VISIBLE);
                String timeString = (String)DateUtils.getRelativeTimeSpanString(cal.getTimeInMillis());
                
                timeView.setText(timeString);
            } else {
                timeView.setVisibility(View.GONE);
            }
        }

        if (statusView != null) {
            // Cleared and hidden first so a rebind never shows the previous post's title. The
            // post's own title wins, then the first sub-post's title.
            statusView.setText("");
            statusView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(post.Title)) {
                statusView.setText(post.Title);
                statusView.setVisibility(View.VISIBLE);
            } else if (post.SubPostList != null && !post.SubPostList.isEmpty()){
                // With sub-posts the view becomes visible even when the first sub-post has no
                // title, leaving it empty.
                if (!TextUtils.isEmpty(post.SubPostList.get(0).Title)) {
                    statusView.setText(post.SubPostList.get(0).Title);
                }
                statusView.setVisibility(View.VISIBLE);
            } 

            // setExtraContent below may replace this text with a span from buildTitleSpan and set
            // its own movement method.
            statusView.setMovementMethod(null);
            Linkify.addLinks(statusView, Linkify.ALL);
        }

        if (likeView != null) {
            // Detached before setChecked, so restoring the stored state does not fire
            // LikeToggleListener, which would change the count and send a like request.
            likeView.setOnCheckedChangeListener(null);
            likeView.setText(NumberFormatter.formatCount(post.LikesCount, getContext()));
            likeView.setChecked(post.IsLiked);
            likeView.setOnCheckedChangeListener(new LikeToggleListener(PostCardView.this, post));
        }
        if (shareView != null) {
            shareView.setOnCheckedChangeListener(null);
            shareView.setLikeCount(post.ShareCount);
            shareView.setOnClickListener(new ShareClickListener(this, post));

        }
  
        // Runs after the status text is set, because photo and location content overwrite
        // statusView with a span built from the post.
        setExtraContent(post);
        setOnLongClickListener(new ContextMenuLongClickListener(PostCardView.this));

        if (commentButton != null) {
            commentButton.setText(NumberFormatter.formatCount(post.CommentsCount, getContext()));
            commentButton.setOnClickListener(new CommentClickListener(this, post));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDetachedFromWindow();
    }


    /**
     * Chooses one kind of content in a fixed order: own photos, then a coordinate, then videos,
     * then sub-posts. A post with both photos and a coordinate therefore shows photos, and its map
     * can only be opened through the status span. A post with none of these leaves the container
     * empty and without a click handler.
     */
    private void setExtraContent(final Post post) {
        if (extraContainer == null) {
            return;
        }
        // Cleared first so a recycled card does not keep the previous post's views or click
        // action.
        extraContainer.setOnClickListener(null);
        extraContainer.removeAllViews();
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            setPhotoContent(post);
        } 
        else if(post.Coordinate != null) {
            setLocationContent(post);
        }
        else if(post.VideoList!=null&&!post.VideoList.isEmpty())
        {
            setVideoContent(post);
        }
        else if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            setPhotoContent(post);
        }
    }

    private void setLocationContent(final Post post) {
        final View v = LayoutInflater.from(getContext()).inflate(AppResources.layout.post_type_wide, extraContainer);
        ImageView image = (ImageView) v.findViewById(AppResources.id.image);
        View play = v.findViewById(AppResources.id.play);
        // The wide layout is also used by setVideoContent, so the play icon is hidden for maps.
        play.setVisibility(View.GONE);
        SpannableString spanString = buildTitleSpan(post);
        statusView.setText(spanString);
        statusView.setMovementMethod(LinkMovementMethod.getInstance());
        // Made visible only for non-empty text; otherwise the visibility chosen in bindPost stays.
        if(!TextUtils.isEmpty((spanString).toString())) {
            statusView.setVisibility(View.VISIBLE); 
        }

        Coordinate coord = post.Coordinate;
        String imageUrl = AppUtils.getStaticMapUrl(getContext(), coord);
        ImageLoader.loadCachedImage(image, imageUrl, true);

        extraContainer.setOnClickListener(new MapClickListener(this, post));
    }

    /**
     * Without a coordinate the result is just the trimmed title, or an empty string. With a
     * coordinate it starts from the title, or the session user's name if the title is empty, and a
     * non-empty Description is added through the location_status format string and made clickable.
     */
    private SpannableString buildTitleSpan(final Post post) {

        SpannableString statusText = null;
        if (post.Coordinate == null) {
            statusText = post.Title != null ? new SpannableString(post.Title.trim()) : new SpannableString("");
        } else {
            String normalText = TextUtils.isEmpty(post.Title) ? UserSession.getUser(getContext()).Name.trim() : post.Title.trim();
            if (!TextUtils.isEmpty(post.Description)) {
                final String format = getContext().getString(AppResources.string.location_status);
                normalText = String.format(format, normalText, post.Description);
            }
            statusText = new SpannableString(normalText);
            if (!TextUtils.isEmpty(post.Description)) {
                // the description sits at the end of the text and opens the map
                ClickableSpan clickPart = new LocationSpanClickListener(this, post);
                // For example, if the formatted text has 30 characters and Description has 12, the
                // span covers indices 18 to 30, so only the description opens the map.
                statusText.setSpan(clickPart, normalText.length() - post.Description.length(), normalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return statusText;
    }

    private void setPhotoContent(final Post post) {
        final View v = LayoutInflater.from(getContext()).inflate(AppResources.layout.post_type_square, extraContainer);
        ImageView image = (ImageView) v.findViewById(AppResources.id.image);
        View albumNameRoot=v.findViewById(AppResources.id.albumNameRoot);
        TextView albumName= (TextView)v.findViewById(AppResources.id.albumName);
        
        String imageUrl;
        // Used only when there are no own photos and the first sub-post has no photo: the Url of a
        // freshly built Photo.
        Photo defaultPhoto=new Photo();
        
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            imageUrl = post.PhotoList.get(0).Url;
        } else if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            if (post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()) {
                imageUrl = post.SubPostList.get(0).PhotoList.get(0).Url;
            } else {
                imageUrl = defaultPhoto.Url;
            }
        } else {
            imageUrl = defaultPhoto.Url;
        }

        ImageLoader.loadCachedImage(image, imageUrl, true);
        // The label is hidden for a single item. Otherwise it counts the own photos, or the
        // sub-posts when there are none, so 5 photos give "5 " followed by the photos string.
        if(post.PhotoList != null && !post.PhotoList.isEmpty())
        {
            if(post.PhotoList.size()==1)
            {
                albumNameRoot.setVisibility(View.GONE);
            }
            else
            {
                albumNameRoot.setVisibility(View.VISIBLE);
                String text = post.PhotoList.size()+" "+ this.getResources().getString(AppResources.string.photos);
                albumName.setText(text);
            }
        }
        else if(post.SubPostList.size() ==1)
        {
            albumNameRoot.setVisibility(View.GONE);
        }
        else
        {
            albumNameRoot.setVisibility(View.VISIBLE);
            String text = post.SubPostList.size()+" "+ this.getResources().getString(AppResources.string.photos);
            albumName.setText(text);
        }
        SpannableString ss = buildTitleSpan(post);
        statusView.setText(ss);
        statusView.setMovementMethod(LinkMovementMethod.getInstance());
        if(!TextUtils.isEmpty(ss.toString())) {
            statusView.setVisibility(View.VISIBLE); 
        }

        // For example, 2 own photos and 3 sub-posts, one of them without photos, give 4 pager
        // entries.
        final ArrayList<Photo> photos = new ArrayList<Photo>();
        if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
            photos.addAll(post.PhotoList);
        } 
        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            for (int i =0; i< post.SubPostList.size(); i++) {
                if (post.SubPostList.get(i).PhotoList == null || post.SubPostList.get(i).PhotoList.isEmpty()) {
                    continue;
                }
                photos.add(post.SubPostList.get(i).PhotoList.get(0));
            }

        }
        extraContainer.setOnClickListener(new PhotoClickListener(this, post, photos));

    }
    
    /**
     * Shows only the first video's thumbnail, and a tap opens the comment screen rather than
     * playing the video.
     */
    private void setVideoContent(final Post post) {
        final View v = LayoutInflater.from(getContext()).inflate(AppResources.layout.post_type_wide, extraContainer);
        ImageView image = (ImageView) v.findViewById(AppResources.id.image);
        
        ImageLoader.loadCachedImage(image, post.VideoList.get(0).ThumbnailUrl,true);

        extraContainer.setOnClickListener(new VideoCommentClickListener(this, post));
    }

    /**
     * Used only when no app handles the geo URI in openMap. Without Google Play services and for a
     * coordinate in China, it builds a Baidu map web URL with longitude first and both values
     * scaled by 100000 and rounded, so latitude 31.23456 becomes 3123456. Otherwise it builds a
     * Google Maps directions URL with the raw latitude and longitude.
     */
    private String buildMapUrl(Post post) {
        final String url;
        if (!PlayServicesChecker.isPlayServicesAvailable(getContext())
                && AppUtils.isInChina(post.Coordinate)) {
            long lat = Math.round(post.Coordinate.Latitude * 100000);
            url = "http://map.baidu.com/?newmap=1&shareurl=1&l=8&tn=B_NORMAL_MAP&c=" + 
                    Math.round(post.Coordinate.Longitude * 100000) + "," + lat + "&cc=&s=tpl%3ACity&sc=0";
            AgmoLog.logDebug(url);

        } else {
            url = "http://maps.google.com/maps?&daddr=" + post.Coordinate.Latitude + "," + post.Coordinate.Longitude;
        }
        return url;
    }

    /**
     * Base class for clickable parts of the status text. It draws them in a fixed colour without
     * underline, and a click does nothing unless a subclass overrides onClick.
     */
    class PlainClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(0xff166ED8);

        }
    }
    
    /**
     * Tries first a geo URI with the coordinate and Description as the query. If no activity
     * handles it, the web URL from buildMapUrl opens in a browser; any other failure is only
     * printed. post.Coordinate must be non-null.
     */
    final void openMap(Post post) {
        String coord = String.format("geo:%s,%s?q=%s",
                post.Coordinate.Latitude, post.Coordinate.Longitude, post.Description);
        try {
            Uri uri = Uri.parse(coord);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // bring up browser
            e.printStackTrace();
            try {
                String url = buildMapUrl(post);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA medium, int resultCode, com.umeng.socialize.bean.SocializeEntity cause) {
        // Only code 200 counts as a completed share, which is logged to Analytics and reported to
        // the server; other codes are ignored.
        if (resultCode == 200) {
            Analytics.shareEvent(getContext(), medium.toString());
            setShareData(OAuthType.mediaType(medium.toString()));
        } 
    }
    
    private void setShareData(int mediaType) {
        // Reads the static sharedPost, so it reports the post of whichever card's share button was
        // pressed last; it throws if no share button has been pressed yet.
        PostApi.sharePost(getContext(), new ShareResultCallback(PostCardView.this), sharedPost.PostId, mediaType);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
