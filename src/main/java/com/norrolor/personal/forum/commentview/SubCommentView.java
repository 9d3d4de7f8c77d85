/*
 * Sub-comment row that keeps the base binding but is drawn with the plain sub-comment layout.
 */
package com.norrolor.personal.forum.commentview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.forum.callback.ForumCallback;

public class SubCommentView extends CommentView2 {

	public SubCommentView(Context context, ForumCallback callback) {
		super(context, callback);
		this.callback = callback;
		initViews();
	}

	/**
	 * The base constructor already inflated the full comment layout, so it is removed. Only the
	 * name, text and badge fields are then re-pointed into this layout.
	 */
	private void initViews() {
		removeAllViews();
		inflate(getContext(), AppResources.LayoutRes.view_subcomment, this);

		nameView = (TextView) findViewById(AppResources.IdRes.name);
		descView = (TextView) findViewById(AppResources.IdRes.desc);
		badgeView = (ImageView) findViewById(AppResources.IdRes.image_view_badge);
		
	}

}
