/*
 * Renders one post as a row showing its title, relative date, view count, a media area, and like,
 * share and comment counters. bind picks the layout: HTML posts show a description with one
 * thumbnail, and other posts show a horizontal photo strip. A video post then has that strip
 * switched to a single video entry. The one HListView is shared by a photo adapter made at
 * construction and a video adapter made on first need, so every bind must set the adapter and
 * click listener it wants.
 */
package com.norrolor.personal.wall.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImageLoader;
import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.adapter.VideoAdapter;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.widget.LikeView;
import com.norrolor.personal.wall.adapters.PhotoAdapter;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class PostItemView extends LinearLayout {


	public PostItemView(Context context) {
		super(context);
		initViews();
	}

	protected PostCallbacks.PostEditListener likeListener;
	protected PostCallbacks.PostDeleteListener shareListener;
	protected PostCallbacks.PostShareListener commentListener;


	/**
	 * Runs once, from the constructor. The photo adapter made here starts empty and is refilled or
	 * cleared on every bind.
	 */
	private void initViews() {
		inflate(getContext(), AppResources.LayoutRes.view_post_item, this);
		titleView = (TextView) findViewById(AppResources.IdRes.title);
		descView = (TextView) findViewById(AppResources.IdRes.desc);

		viewCountView = (TextView) findViewById(AppResources.IdRes.view_count);
		dateView = (TextView) findViewById(AppResources.IdRes.date);
		mediaLayout = (LinearLayout) findViewById(AppResources.IdRes.media_layout);
		imageView = (ImageView) findViewById(AppResources.IdRes.image);
		shareView = (TextView) findViewById(AppResources.IdRes.share);
		commentView = (TextView) findViewById(AppResources.IdRes.comment);
		likeView = (LikeView) findViewById(AppResources.IdRes.like);

		photoList = (HListView) findViewById(AppResources.IdRes.hlist_view);

		photoAdapter = new PhotoAdapter(getContext(), 0, new ArrayList<Photo>());
		photoList.setAdapter(photoAdapter);

	}

	protected TextView titleView, descView, viewCountView, dateView, shareView, commentView;
	protected LinearLayout mediaLayout;

	protected ImageView imageView;

	protected HListView photoList;


	protected LikeView likeView;
	private PhotoAdapter photoAdapter;

	public void bind(final Post post) {


		if (!TextUtils.isEmpty(post.Title)) {
			titleView.setText(post.Title);
		} else {
			titleView.setText("");
		}

		dateView.setText(PostUtils.getRelativeUpdateTimeYear(post));

		viewCountView.setText(String.valueOf(post.ViewCount));


		// Each of these two methods sets the visibility of the thumbnail, the description and the
		// strip, so a recycled row never keeps what the previous post left.
		if (post.Type == GcmConstants.MediaType.HTML.getValue()) {

			showHtmlPost(post);

		} else {
			showPhotoList(post);
		}


		// When a video post has gone through showPhotoList above, this runs after it and replaces
		// its adapter, click listener and strip visibility. Reversing the order would leave the
		// photo adapter in place.
		if (post.Type == GcmConstants.MediaType.Video.getValue()) {
			setPlayerContain(post);
		}

		setShareView(post);
	}

	protected void showPhotoList(Post post) {

		// when displays photo list, description textview and image thumbnail should be hidden.
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
		);

		layoutParams2.addRule(RelativeLayout.BELOW, photoList.getId());
		mediaLayout.setLayoutParams(layoutParams2);

		// This local photoList shadows the HListView field, which is why the field is reached
		// through this.photoList below.
		final ArrayList<Photo> photoList = PostUtils.collectPhotosOrVideos(post);
		photoAdapter.clear();
		photoAdapter.addAll(photoList);
		// A row that showed a video post has the video adapter on its list.
		this.photoList.setAdapter(photoAdapter);

		if (photoList.isEmpty()) {
			this.photoList.setVisibility(GONE);
		} else {
			this.photoList.setVisibility(VISIBLE);
		}


		imageView.setVisibility(GONE);
		imageView.setImageDrawable(null);

		// A new click listener on each bind ties taps to this post's photos rather than to those
		// of a post the row showed earlier.
		this.photoList.setOnItemClickListener(new PhotoClickListener(PostItemView.this, photoList));

		//hide descView textview
		descView.setText("");
		descView.setVisibility(GONE);


	}


	/**
	 * Only the first collected photo is used, as a single thumbnail. The strip is emptied and
	 * hidden so a recycled row shows no photos from an earlier post.
	 */
	private void showHtmlPost(Post post) {

		//when displays html post, description and thumbnail preview should be shown.

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
		);
		// 1. media layout sits to the right of the image view
		layoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		// 2. media layout sits below the description.
		layoutParams.addRule(RelativeLayout.BELOW, descView.getId());

		mediaLayout.setLayoutParams(layoutParams);

		// The image is cleared first, so a post with no photos leaves no old thumbnail behind.
		imageView.setVisibility(GONE);
		imageView.setImageDrawable(null);
		// fetch photo url from post and then show it ...
		final ArrayList<Photo> photoList = PostUtils.collectPhotosOrVideos(post);
		if (!photoList.isEmpty()) {
			imageView.setVisibility(VISIBLE);
			ImageLoader.loadPhoto(getContext(), photoList.get(0).ThumbnailUrl, imageView);
		}

		if (descView != null) {

			if (!TextUtils.isEmpty(post.Description)) {
				descView.setText(post.Description);
			} else {
				descView.setText("");
			}

		}

		// The image view is made visible here only if a thumbnail was found above.
		imageView.setVisibility(photoList.isEmpty() ? GONE : VISIBLE);
		descView.setVisibility(VISIBLE);
		photoAdapter.clear();
		this.photoList.setVisibility(GONE);

	}

	/**
	 * Writes the three counters and the liked state, then attaches new click listeners that hold
	 * this post, so taps act on the post from the latest bind.
	 */
	private void setShareView(final Post post) {
		shareView.setText(String.valueOf(post.ShareCount));
		commentView.setText(String.valueOf(post.CommentsCount));
		likeView.setText(String.valueOf(post.LikesCount));
		likeView.setChecked(post.IsLiked);

		likeView.setOnClickListener(new LikeClickListener(PostItemView.this, post));


		shareView.setOnClickListener(new ShareClickListener(PostItemView.this, post));

		commentView.setOnClickListener(new CommentClickListener(PostItemView.this, post));
	}


	/**
	 * Package-visible so VideoClickListener can read items from it. It stays null until the first
	 * video post is bound.
	 */
	VideoAdapter videoAdapter;

	public void setPlayerContain(Post post) {

		// Created once per view; showPhotoList puts the photo adapter back for other posts.
		if(videoAdapter == null) {
			videoAdapter = new VideoAdapter(getContext(), 0, new ArrayList<VideoPost>());
		}
		photoList.setAdapter(videoAdapter);

		// Clearing before adding leaves exactly one entry, the post's first video, even when the
		// row showed another video before.
		videoAdapter.clear();
		videoAdapter.addAll(new VideoPost[]{PostUtils.getFirstVideo(post)});


		photoList.setOnItemClickListener(new VideoClickListener(PostItemView.this));

		// Shown unconditionally, overriding showPhotoList, which hides the strip when the post has
		// no photos.
		photoList.setVisibility(VISIBLE);
		imageView.setImageDrawable(null);

	}


	/**
	 * The click listener classes read these fields at tap time, so a setter call also affects
	 * click listeners that are already attached.
	 */
	public void setLikeListener(PostCallbacks.PostEditListener likeListener) {
		this.likeListener = likeListener;
	}


	public void setShareListener(PostCallbacks.PostDeleteListener shareListener) {
		this.shareListener = shareListener;
	}


	public void setCommentListener(PostCallbacks.PostShareListener commentListener) {
		this.commentListener = commentListener;
	}
}
