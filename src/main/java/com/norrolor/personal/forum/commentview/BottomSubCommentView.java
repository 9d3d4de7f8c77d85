/*
 * Sub-comment row that reuses the base binding but is drawn with the bottom sub-comment layout.
 */
package com.norrolor.personal.forum.commentview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.callback.ForumCallback;

public class BottomSubCommentView extends CommentView2 {


	public BottomSubCommentView(Context context, ForumCallback callback) {
		super(context,callback);
		this.callback = callback;
		initViews();
	}

	/**
	 * The base constructor has already inflated the full comment layout, so it is cleared first.
	 * Only the name, text and badge fields then point at views in the new layout.
	 */
	private void initViews() {
		removeAllViews();
		inflate(getContext(), AppResources.LayoutRes.view_subcomment_bottom, this);

		nameView = (TextView) findViewById(AppResources.IdRes.name);
		descView = (TextView) findViewById(AppResources.IdRes.desc);
		badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
		
	}
	
	

}
