/*
 * Forum detail header built on PostActionsView that shows the title, description, relative time,
 * comment count, creator and feature icon, plus a swipeable media area. Photos and videos go to
 * one MediaPagerAdapter whose ViewPager is created in code. Each media update puts that pager back
 * into a frame container and sizes the frame square to the screen width.
 */
package com.norrolor.personal.forum.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.media.pager.MediaPagerAdapter;
import com.norrolor.personal.wall.adapters.PhotoAdapter;
import com.norrolor.personal.widget.LikeView;
import com.norrolor.personal.widget.PostActionsView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class ForumDetailView extends PostActionsView {
    private HListView listView;
    private ViewPager mediaPager;
    
    private TextView commentCountView;
    private PhotoAdapter galleryAdapter;
    private FrameLayout pagerContainer;
    private MediaPagerAdapter mediaPagerAdapter;
    public ForumDetailView(Context context) {
        super(context);
    }

    /**
     * The parent's own setup in super.initViews runs first. After that, inherited fields such as
     * footerView, timeView and countView are filled from this header's layout.
     */
    @Override
    protected void initViews() {
        super.initViews();
        inflate(getContext(), AppResources.LayoutRes.header_forum_view, this);
        footerView = (TextView) findViewById(AppResources.IdRes.title);
        countView = (TextView) findViewById(AppResources.IdRes.date);
        listView = (HListView) findViewById(AppResources.IdRes.hlistview);
        pagerContainer = (FrameLayout) findViewById(AppResources.IdRes.frameLayout);
        timeView = (TextView) findViewById(AppResources.IdRes.desc);						
        titleView = (TextView) findViewById(AppResources.IdRes.name);
        avatarView = (ImageView) findViewById(AppResources.IdRes.image);
        shareView = (TextView) findViewById(AppResources.IdRes.share);
        commentView = (TextView) findViewById(AppResources.IdRes.comment);
        likeView = (LikeView) findViewById(AppResources.IdRes.like);
        commentCountView = (TextView) findViewById(AppResources.IdRes.message_count);
        galleryAdapter = new PhotoAdapter(getContext(), 0, new ArrayList<Photo>(), 74, 74);
        listView.setAdapter(galleryAdapter);
        mediaPagerAdapter = new MediaPagerAdapter(getContext());
        // The pager is built in code rather than found in the layout, so it has no parent until
        // updatePager adds it. setViewPager passes it back to the adapter.
        mediaPager = new  ViewPager(getContext());
        mediaPager.setAdapter(mediaPagerAdapter);
        mediaPagerAdapter.setViewPager(mediaPager);
    }

    public void bind(Forum forumList) {
        // The forum title goes to footerView and the description to timeView, matching the ids
        // picked in initViews.
        footerView.setText(forumList.getTitle());
        timeView.setText(forumList.getDescription());
        countView.setText(PostUtils.getRelativeForumTime(forumList));
        // commented_count is a format string that is filled with the total message count.
        commentCountView.setText(String.format(getContext().getString(AppResources.StringIds.commented_count), forumList.getTotalMessages()));
        // Without a creator, only the name is cleared and the avatar keeps whatever image it last
        // had.
        if (forumList.Creator != null) {
            titleView.setText(forumList.Creator.getName());
            ImageLoader.loadRoundedImageWithRadius(getContext(), avatarView, forumList.Creator.ThumbnailUrl, AppResources.Drawable2.personal_ph_login, 3);
        } else {
            titleView.setText("");
        }
        countView.setText(PostUtils.getRelativeForumTime(forumList));
        if (forumList.isFeature()) {
            footerView.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.forum_feature_icon, 0, 0, 0);
            footerView.setCompoundDrawablePadding(AppUtils.toPixels(getContext(), 6.0F));
        } else {
            footerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            footerView.setCompoundDrawablePadding(0);
        }


        // Photos go to the pager only when the strip list is empty and Gallery is non-empty.
        // Gallery must be an ArrayList at runtime, or the cast throws ClassCastException.
        if (listView.getCount() == 0) {
            if (forumList.Gallery != null && !forumList.Gallery.isEmpty()) {
                setPhotoPager((ArrayList<Photo>) forumList.Gallery);
            }
        }
    }

    
    /**
     * Entry point for videos that simply forwards to setVideoPager.
     */
    public void setPlayerContain(ArrayList<VideoPost> videoLists) {

        setVideoPager(videoLists);
    }

    public void setVideoPager(ArrayList<VideoPost> videoLists) {

        mediaPagerAdapter.addVideos(videoLists);
 
        updatePager();
    }

    public void setPhotoPager(ArrayList<Photo> imageList) {
        mediaPagerAdapter.setPhotos(imageList);
        updatePager();
    }

    /**
     * Removing the pager before adding it again stops addView from throwing for a view that
     * already has a parent. This lets the method run after every photo or video update.
     */
    private void updatePager() {
        if (pagerContainer.getChildCount() != 0) {
            pagerContainer.removeAllViews();
        }
        pagerContainer.addView(mediaPager);        
        // The height equals the screen width, so a screen 1080 pixels wide gives a media area 1080
        // pixels tall.
        pagerContainer.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(getContext())));

    }

}
