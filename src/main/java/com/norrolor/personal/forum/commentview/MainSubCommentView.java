/*
 * Sub-comment row bound by the base class but drawn with the main sub-comment layout.
 */
package com.norrolor.personal.forum.commentview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.callback.ForumCallback;

public class MainSubCommentView extends CommentView2 {


	public MainSubCommentView(Context context, ForumCallback callback) {
		super(context, callback);
		initViews();
	}

	/**
	 * This private method is separate from the base one, which already ran in super(). Clearing
	 * the base layout avoids showing both layouts, and the name, text and badge views are looked
	 * up again.
	 */
	private void initViews() {
		removeAllViews();
		inflate(getContext(), AppResources.LayoutRes.view_subcomment_main, this);
		nameView = (TextView) findViewById(AppResources.IdRes.name);
		descView = (TextView) findViewById(AppResources.IdRes.desc);
		badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
		

	}
	
	

}
