/*
 * Sub-comment row that reuses the base binding, drawn with the top sub-comment layout.
 */
package com.norrolor.personal.forum.commentview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.callback.ForumCallback;

public class TopSubCommentView extends CommentView2 {


	public TopSubCommentView(Context context, ForumCallback callback) {
		super(context,callback);
		this.callback = callback;
		initViews();
	}

	/**
	 * The full comment layout from the base constructor is removed first. After that, only the
	 * name, text and badge fields are looked up again in the new layout.
	 */
	private void initViews() {
		removeAllViews();
		inflate(getContext(), AppResources.LayoutRes.view_subcomment_top, this);

		nameView = (TextView) findViewById(AppResources.IdRes.name);
		descView = (TextView) findViewById(AppResources.IdRes.desc);
		badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
		
	}
	
	
	

}
