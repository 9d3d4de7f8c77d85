/*
 * When a header strip image is tapped, opens the forum's gallery in ViewPagerActivity at that
 * photo.
 */
package com.norrolor.personal.forum.view;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.ViewPagerActivity;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class HeaderImageClickListener implements AdapterView.OnItemClickListener {
    final ForumHeaderView headerView;
    final Forum forum;

    HeaderImageClickListener(final ForumHeaderView headerView,final Forum forum) {
        this.headerView = headerView;
        this.forum = forum;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new screen scales up from the whole strip's rectangle, from its top-left corner
        // across its full width and height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(parent, 0, 0,
                parent.getWidth(), parent.getHeight());
        // Gallery must be an ArrayList for this cast. The position matches the gallery because the
        // strip's adapter was built from that list.
        ViewPagerActivity.start(headerView.getContext(), (ArrayList<Photo>)forum.Gallery, position, options.toBundle(), "");
    }
    
};
