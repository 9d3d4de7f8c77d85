/*
 * One-on-one message view for the user's own messages. After the super constructor runs, it
 * removes every child that constructor added and inflates view_mine_one_on_one_message. It then
 * points titleView, subtitleView, timeView, userImageView and rootView at the views of that
 * layout.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class OneOnOneMineMessageView extends OneOnOneMessageView {

	public OneOnOneMineMessageView(Context context) {
		super(context);
		removeAllViews();
		invalidate();
		initViews(context);
	}
	
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.view_mine_one_on_one_message, this);
		setOrientation(LinearLayout.VERTICAL);
		titleView = (TextView) findViewById(IdRes.title);
		subtitleView = (TextView) findViewById(IdRes.subtitle);
		timeView = (TextView) findViewById(IdRes.time);
		userImageView = (ImageView) findViewById(IdRes.userImage);
		rootView = findViewById(IdRes.rootTop);
	}
		
}
