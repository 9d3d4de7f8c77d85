/*
 * Builds a list row for a post. The row shows the author's name and avatar, the title, the
 * relative posted time, up to nine photo thumbnails or a single video thumbnail, and a
 * PostActionBar with the post's actions. init inflates the layout and creates the adapter and
 * action bar once, and bindPost refills everything so the row can be reused. The four listener
 * setters only store references, and setMediaTab hands them to the action bar, so they must be set
 * before bindPost to apply to that bind. A post without a creator takes its name and avatar from
 * the cached AboutMe profile.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Creator;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.AboutMe;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.melritix.support.AboutMeCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.adapter.PhotoAdapter2;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.post.PostMenuCallbacks;
import com.norrolor.personal.widget.socialmedia.PostActionBar;

import java.util.ArrayList;

public class PostItemView extends RelativeLayout {
	
	private TextView nameView;	
	private TextView timeView;
	private PostActionBar mediaTab;
	private ImageView avatarView;
	private TextView titleView;
	private RelativeLayout videoContainer;
	private ImageView videoThumbView;
	private PostMenuCallbacks.PostLikeListener commentListener;
	private PostMenuCallbacks.PostReportListener dislikeListener;
	private PostMenuCallbacks.PostHideListener likeListener;
	private PostMenuCallbacks.PostBlockListener shareListener;
	private GridView thumbnailGrid;
	private PhotoAdapter2 thumbnailAdapter;
	private int avatarResId;
	private VideoPost videoPost;
	private FrameLayout mediaContainer;

	public PostItemView(Context context) {
		super(context);
		init();
	}
	
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                AppResources.layout.listview_post, this);
        nameView = (TextView)findViewById(AppResources.id.name);
        timeView = (TextView)findViewById(AppResources.id.time);
        avatarView = (ImageView)findViewById(AppResources.id.image);
        titleView = (TextView)findViewById(AppResources.id.title);
        videoContainer = (RelativeLayout)findViewById(AppResources.id.rlvideothumb);
        videoThumbView = (ImageView)findViewById(AppResources.id.image_video_thumb);
        thumbnailGrid = (GridView)findViewById(AppResources.id.gridViewThumbnail);
        mediaContainer = (FrameLayout)findViewById(AppResources.id.frameLayout);
        // Created once and moved into mediaContainer on every bind; its dislike action stays
        // hidden.
        mediaTab = new PostActionBar(getContext());
        thumbnailAdapter = new PhotoAdapter2(getContext(), 0,
                new ArrayList<Photo>());
        thumbnailGrid.setAdapter(thumbnailAdapter);
        mediaTab.setStringTextLikeFormat(AppResources.string.like);
        mediaTab.setStringTextDisLikeFormat(AppResources.string.tread);
        mediaTab.setDislikeVisible(false);
    }
	
	public void bindPost(Post post) {
	    // Without a creator, the cached profile's name is used, or an empty string, so a recycled
	    // row does not keep the previous name.
	    if (post.Creator != null) {
	        nameView.setText(post.Creator.getName());
	    } else {
	        if (AboutMeCache.getAboutMe(getContext()) != null &&
	                !TextUtils.isEmpty(AboutMeCache.getAboutMe(getContext()).Name)) {
	            nameView.setText(AboutMeCache.getAboutMe(getContext()).Name);
	        } else {
	            nameView.setText("");
	        }
	    }
	    
	    setPostTitle(post);
	    setTime(post);
	    setImage(post);
	    setImageVideoPreview(post);
	    setMediaTab(post);

	}
	
	/**
	 * Each bind reapplies the current listener fields. The same action bar is then re-added after
	 * the container is cleared, because adding a view that still has a parent throws.
	 */
	private void setMediaTab(Post post) {
	    mediaTab.bindPost(post);
	    mediaTab.setDislikeListener(dislikeListener);
	    mediaTab.setCommentListener(commentListener);
	    mediaTab.setLikeListener(likeListener);
	    mediaTab.setShareListener(shareListener);
	    if(mediaContainer.getChildCount() > 0){
        	mediaContainer.removeAllViews();
    	}
	    mediaContainer.addView(mediaTab);
	}
	
	/**
	 * An empty or null title gives empty text, which hides the view.
	 */
	private void setPostTitle(Post post) {
	    if (!TextUtils.isEmpty(post.Title)) {
	        titleView.setText(post.Title);
	    } else {
	        titleView.setText("");
	    }
	    
	    if(TextUtils.isEmpty(titleView.getText())){
	        titleView.setVisibility(View.GONE);
	    }else{
	        titleView.setVisibility(View.VISIBLE);
	    }
	}
	
	/**
	 * Admin creators get the app icon as the placeholder and others the login placeholder. A
	 * thumbnail URL is loaded rounded; without one, the placeholder itself is rounded. With no
	 * creator and no cached profile, the avatar keeps whatever the previous bind set.
	 */
	private void setImage(Post post) {
	    if (post.Creator != null) {
	        if (post.Creator.Role == Creator.ADMIN) {
	            avatarResId = AppResources.drawable.app_icon;
	        } else {
	            avatarResId = AppResources.drawable.personal_ph_login;
	        }
	        
	        if (!TextUtils.isEmpty(post.Creator.ThumbnailUrl)) {
                ImageLoader.loadRoundedImageWithRadius(
                        getContext(), avatarView, post.Creator.ThumbnailUrl, avatarResId, 180);
            } else {
                avatarView.setImageBitmap(
                        ImageLoader.createRoundedBitmap(getContext(), avatarResId, 180));
            }
	        
	    } else {
            if (AboutMeCache.getAboutMe(getContext()) != null) {
                AboutMe aboutMe = AboutMeCache.getAboutMe(getContext());
                
                if (!TextUtils.isEmpty(aboutMe.ProfilePhotoUrl)) {
                    ImageLoader.loadRoundedImageWithRadius(
                            getContext(), avatarView, aboutMe.ProfilePhotoUrl,
                                AppResources.drawable.personal_ph_login, 180);
                } else {
                    avatarView.setImageBitmap(
                            ImageLoader.createRoundedBitmap(
                                    getContext(), AppResources.drawable.personal_ph_login, 180));
                }
            }
        }
	}
	
	private void setTime(Post post) {
	    timeView.setText(String.format(getContext().getString(AppResources.string.posted),
                PostUtils.getRelativeUpdateTime(post)));
	}
	
	private void setImageVideoPreview(Post post) {
	    // The grid and video box are both hidden first, so a post without photos shows neither.
	    boolean containMedia = false;
	    thumbnailAdapter.clear();
	    thumbnailGrid.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        
        ArrayList<Photo> list = new ArrayList<>(PostUtils.collectPhotos(post));
        
        if(list != null && !list.isEmpty()){
            // The adapter holds at most nine thumbnails.
            if(list.size() > 9){
                thumbnailAdapter.addAll(list.subList(0, 9));
            }else{
                thumbnailAdapter.addAll(list);
            }
            
            thumbnailGrid.setAdapter(thumbnailAdapter);
            ViewGroup.LayoutParams gv = thumbnailGrid.getLayoutParams();
            // Columns and width use the full list size, not the capped count. One to three photos
            // give one column each, 4 gives two columns, and 5 or more give three. The width is
            // columns × 93 dp plus 3, so two columns give 189 dp and three give 282 dp.
            int gridSize = list.size();
            if (gridSize <= 3) {
                thumbnailGrid.setNumColumns(gridSize);
                gv.width = (int)AppUtils.dpToPx((gridSize * (80 + 13) + 3), getContext());
			} else {
			    if (gridSize == 4) {
			        thumbnailGrid.setNumColumns(2);
			        gv.width = (int)AppUtils.dpToPx((2 * (80 + 13) + 3), getContext());
			    } else {
			        thumbnailGrid.setNumColumns(3);
			        gv.width = (int)AppUtils.dpToPx((3 * (80 + 13) + 3), getContext());
			    }
			}
            
           
            thumbnailGrid.setLayoutParams(gv);

            // A video is looked up only when photos exist. If one is found, its thumbnail replaces
            // the grid and a tap goes to ActionClickListener.
            videoPost = PostUtils.getFirstVideo(post);
            
            if(videoPost != null) {
            	containMedia = true;
            	ImageLoader.loadImageWithOptions(
                          videoThumbView, videoPost.ThumbnailUrl,
                              true, AppResources.drawable.default_img);
			}
            
            if(!containMedia) {
            	thumbnailGrid.setVisibility(View.VISIBLE);
            	videoContainer.setVisibility(View.GONE);
            	// A grid tap receives the full list, including photos beyond the nine shown.
            	thumbnailGrid.setOnItemClickListener(new PhotoItemClickListener(PostItemView.this, list));
            } else {
            	thumbnailGrid.setVisibility(View.GONE);
            	videoContainer.setVisibility(View.VISIBLE);
            	videoContainer.setOnClickListener(new ActionClickListener(PostItemView.this));
            }
        } else {
            // Without photos the adapter is detached; the next bind with photos sets it again.
            thumbnailGrid.setAdapter(null);
            thumbnailGrid.setOnItemClickListener(null);
        }
	}

	public void setCommentListener(PostMenuCallbacks.PostLikeListener commentListener) {
		this.commentListener = commentListener;
	}

	public void setDislikeListener(PostMenuCallbacks.PostReportListener dislikeListener) {
		this.dislikeListener = dislikeListener;
	}

	public void setLikeListener(PostMenuCallbacks.PostHideListener likeListener) {
		this.likeListener = likeListener;
	}

	public void setShareListener(PostMenuCallbacks.PostBlockListener shareListener) {
		this.shareListener = shareListener;
	}
}
