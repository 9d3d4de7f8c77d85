/*
 * Shows one post as a card. The constructor inflates the layout and finds the child views once.
 * bind then sets the title, a relative update time and an optional first-photo thumbnail on each
 * call.
 */
package com.norrolor.personal.activityevent.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.R;

import java.util.ArrayList;

/**
 * Displays information of a post as a card.
 */
public class PostCardView extends LinearLayout {
    CardView cardView;
    TextView titleView;
    TextView dateView;
    TextView progressView;
    ImageView photoView;

    public PostCardView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The lookups must come after inflate, since the children exist only once the layout is added
     * to this view.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_activityevent_cardview, this);
        cardView = (CardView) findViewById(R.id.cardview);
        titleView = (TextView) findViewById(R.id.textview_activityevent_title);
        dateView = (TextView) findViewById(R.id.textview_activityevent_date);
        progressView = (TextView) findViewById(R.id.textview_activityevent_progress);
        photoView = (ImageView) findViewById(R.id.imageview_activityevent_photo);
    }

    /**
     * Every view is set explicitly on each call, so a reused card keeps nothing from the post it
     * showed before.
     */
    public void bind(Post post) {
        if (!TextUtils.isEmpty(post.Title)) {
            titleView.setText(post.Title);
            titleView.setVisibility(VISIBLE);

        } else {
            // The text is cleared as well as hidden, so an earlier title cannot reappear if
            // visibility is later changed.
            titleView.setText("");
            titleView.setVisibility(GONE);
        }
        ArrayList<Photo> photos;

        dateView.setText(PostUtils.getRelativeUpdateTimeYear(post));

        // Only the first collected photo or video is shown, using its thumbnail URL.
        photos = PostUtils.collectPhotosOrVideos(post);
        if(!photos.isEmpty()) {
            photoView.setVisibility(VISIBLE);
            ImageLoader.loadPhoto(getContext(), photos.get(0).ThumbnailUrl, photoView);
        } else {
            photoView.setVisibility(GONE);
            // Removing the drawable stops the previous post's image from staying on a reused card.
            photoView.setImageDrawable(null);
        }

        // The progress text is hidden on every bind, whatever the post holds.
        progressView.setVisibility(GONE);
    }
}
