/*
 * Tap handler for gallery thumbnails in a forum row. It reports the forum rather than the tapped
 * photo.
 */
package com.norrolor.personal.forum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Forum;

import it.sephiroth.android.library.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final ForumItemView view;
	final Forum forum;
    GalleryItemClickListener(final ForumItemView view,final Forum forum) {
        this.view = view;
        this.forum = forum;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
    	// The position is ignored, and every tap reports code 0 with the forum's id.
    	view.itemClickListener.onResult(0, forum.ForumId);
    }
    
};
