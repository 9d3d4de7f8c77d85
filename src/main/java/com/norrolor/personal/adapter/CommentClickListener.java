/*
 * Opens CommentActivity for one post of a PostListAdapter when its comment button is tapped,
 * passing the post in its string form under the "post" extra.
 */
package com.norrolor.personal.adapter;

import android.content.Intent;
import android.view.View;

import com.norrolor.personal.CommentActivity;

class CommentClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final int position;

	CommentClickListener (PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(), CommentActivity.class);
		// Reads the adapter's list at click time, so position must still be valid in it then.
		intent.putExtra("post", adapter.posts.get(position).toString());
		adapter.getContext().startActivity(intent);
	}
}
