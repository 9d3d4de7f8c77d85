/*
 * Row layout for the user's own messages, reusing the binding logic of MessageItemView. The super
 * constructor first inflates the base layout and assigns the protected view fields. This
 * constructor then removes those children, inflates list_item_message_mine and points every view
 * field at the new views, so bindMessage works only on the replacement layout.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class MineMessageItemView extends MessageItemView {

	public MineMessageItemView(Context context) {
		super(context);
		// Drops the views the parent inflated, so the fields are not left pointing at stale
		// children.
		removeAllViews();
		invalidate();
		initView(context);
	}
	
	/**
	 * Private, so it does not override the parent's initView, which the super constructor calls
	 * first.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.list_item_message_mine, this);
		setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) findViewById(IdRes.title);
		subtitleView = (TextView) findViewById(IdRes.subtitle);
		timeView = (TextView) findViewById(IdRes.time);
		voiceTimeView = (TextView) findViewById(IdRes.voice_time);
		avatarView = (ImageView) findViewById(IdRes.userImage);
		rootLayout = findViewById(IdRes.rootTop);
		voiceButton = (ImageView) findViewById(IdRes.voice_btn);
	}
	
	
	
}
