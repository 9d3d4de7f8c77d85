/*
 * Forum list row built on PostActionsView that shows the title, description, relative time,
 * creator, comment count and a horizontal thumbnail strip. bind chooses what the strip shows:
 * gallery photos first, otherwise video thumbnails, otherwise nothing. Strip taps go through
 * itemClickListener, which the host sets with setOnItemClick. The share and like controls and the
 * two slash labels are hidden on every bind.
 */
package com.norrolor.personal.forum.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.callback.ResultListeners;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.VideoPostSimple;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.LikeView;
import com.norrolor.personal.widget.PostActionsView;
import com.norrolor.personal.wall.adapters.PhotoAdapter;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ForumItemView extends PostActionsView {

    private HListView galleryList;
    private PhotoAdapter galleryAdapter;
    
    /**
     * Package-visible so the gallery and video tap listeners can reach it. It must be set before a
     * strip item is tapped, because those listeners call it directly.
     */
    ResultListeners.ResultListener itemClickListener;
    private TextView slashView1;
    private TextView slashView2;

    public ForumItemView(Context context) {
        // The super constructor already runs initViews.
        super(context);
    }

    @Override
    protected void initViews() {
        // super.initViews is not called here, unlike in ForumDetailView, and the inherited view
        // fields are all looked up in this row's layout.
        inflate(getContext(), AppResources.LayoutRes.view_fourm_item, this);
        footerView = (TextView) findViewById(AppResources.IdRes.title);
        countView = (TextView) findViewById(AppResources.IdRes.date);
        galleryList = (HListView) findViewById(AppResources.IdRes.hlistview);
        timeView = (TextView) findViewById(AppResources.IdRes.desc);
        titleView = (TextView) findViewById(AppResources.IdRes.name);
        avatarView = (ImageView) findViewById(AppResources.IdRes.image);
        shareView = (TextView) findViewById(AppResources.IdRes.share);
        commentView = (TextView) findViewById(AppResources.IdRes.comment);
        likeView = (LikeView) findViewById(AppResources.IdRes.like);
        
        galleryAdapter = new PhotoAdapter(getContext(), 0, new ArrayList<Photo>(), 74, 74);
        galleryList.setAdapter(galleryAdapter);
        
        slashView1 = (TextView) findViewById(AppResources.IdRes.slash1);
        slashView2 = (TextView) findViewById(AppResources.IdRes.slash2);        
    }

    public void bind(Forum forum) {

        footerView.setText(forum.getTitle());
        timeView.setText(forum.getDescription());
        countView.setText(PostUtils.getRelativeForumTime(forum));
        if (forum.Creator != null) {
            titleView.setText(forum.Creator.getName());
            ImageLoader.loadRoundedImageWithRadius(getContext(), avatarView,
                    forum.Creator.ThumbnailUrl, AppResources.Drawable2.personal_ph_login, 3);
        }
        else {
            titleView.setText("");
        }
        // The adapter is cleared before addAll so that, when this view is bound to another forum,
        // thumbnails from the earlier forum do not remain.
        if (forum.Gallery != null && !forum.Gallery.isEmpty()) {
            galleryList.setVisibility(View.VISIBLE);
            galleryList.setOnItemClickListener(new GalleryItemClickListener(ForumItemView.this,forum));
            galleryAdapter.clear();
            galleryAdapter.addAll(forum.Gallery);
        }
        else if (forum.VideoList != null && !forum.getVideoList().isEmpty()) {
            galleryAdapter.clear();
            galleryAdapter.addAll(toPhotos(forum.VideoList));
            galleryList.setVisibility(View.VISIBLE);
            galleryList.setOnItemClickListener(new VideoItemClickListener(ForumItemView.this,forum));
        }else{
            // With neither kind of media, the strip is hidden and emptied.
            galleryList.setVisibility(View.GONE);
            galleryAdapter.clear();
        }
        
        // A featured forum gets an icon to the left of the title, with 6 dp of padding converted
        // to pixels. Other forums have both removed, so a reused row loses them.
        if (forum.isFeature()) {
            footerView.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable2.forum_feature_icon, 0, 0, 0);
            footerView.setCompoundDrawablePadding(AppUtils.toPixels(getContext(), 6.0F));
        }
        else {
            footerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            footerView.setCompoundDrawablePadding(0);
        }
        setShareView(forum);
        slashView1.setVisibility(View.GONE);
        slashView2.setVisibility(View.GONE);
    }

	/**
	 * Each video becomes a Photo that carries only its thumbnail URL, in the same order. Two
	 * videos give two Photos, and an empty list gives an empty list.
	 */
	private ArrayList<Photo> toPhotos(List<VideoPostSimple> videoList) {
		ArrayList<Photo> photoList = new ArrayList<Photo>();
        for (int i = 0; i < videoList.size(); i++) {
        	Photo photo = new Photo();
        	photo.ThumbnailUrl = videoList.get(i).getThumbnailUrl();
        	photoList.add(photo);
		}
		return photoList;
	}

    /**
     * Writes the comment count and hides the share and like controls.
     */
    private void setShareView(Forum forum) {
        commentView.setText(String.valueOf(forum.TotalMessages));
        shareView.setVisibility(View.GONE);
        likeView.setVisibility(View.GONE);
    }
    
    
    public void setOnItemClick(ResultListeners.ResultListener resultListener){
    	itemClickListener = resultListener;
    }
    

}
