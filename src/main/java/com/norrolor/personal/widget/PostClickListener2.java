/*
 * Click listener for one gallery square; it passes its post to the owning view's listener when one
 * is set.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class PostClickListener2 implements View.OnClickListener {

	final GalleryGroupView owner;
	final Post post;

	PostClickListener2(GalleryGroupView owner, Post post) {
		super();
		this.owner = owner;
		this.post = post;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.listener != null) {
			owner.listener.onPost(post);
		}
	}
}
