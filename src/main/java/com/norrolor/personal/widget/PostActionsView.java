/*
 * Base row for a post's actions: share, comment and like. The constructor looks the three action
 * views up by id. The setters store the listeners in protected fields for subclasses to use.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.post.PostCallbacks.PostDeleteListener;
import com.norrolor.personal.post.PostCallbacks.PostEditListener;
import com.norrolor.personal.post.PostCallbacks.PostShareListener;

public class PostActionsView extends LinearLayout {

	/**
	 * Not assigned in this class.
	 */
	protected ImageView avatarView;
	protected TextView titleView;
	protected TextView timeView;
	protected TextView countView;
	protected TextView footerView;

	// like action
	protected LikeView likeView;
	// share action
	protected TextView shareView;
	// comment action 
	protected TextView commentView;
	
	// Like listener
	protected PostEditListener likeListener;
	// share listener
	protected PostDeleteListener shareListener;
	// Comment listener
	protected PostShareListener commentListener;

	protected void setLikeListener(PostEditListener l) {
		this.likeListener = l;
	}

	protected void setShareListener(PostDeleteListener l) {
		this.shareListener = l;
	}

	protected void setCommentListener(PostShareListener l) {
		this.commentListener = l;
	}
	
	/**
	 * Protected and called from the constructor, so a subclass override runs before that
	 * subclass's own field initializers.
	 */
	protected void initViews() {
		shareView = (TextView) findViewById(IdRes.share);
		commentView = (TextView) findViewById(IdRes.comment);
		likeView = (LikeView) findViewById(IdRes.like);
	}
	
	public PostActionsView(Context context) {
		super(context);
		initViews();
	}
}
