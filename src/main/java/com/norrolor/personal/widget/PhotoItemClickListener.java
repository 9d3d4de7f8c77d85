/*
 * Opens ViewPagerActivity at the tapped position in PostItemView's grid, passing the given list
 * unchanged along with a scale-up animation.
 */
package com.norrolor.personal.widget;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.personal.ViewPagerActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PostItemView parent;
    final ArrayList posts;

    PhotoItemClickListener(PostItemView parent, ArrayList posts) {
        super();
        this.parent = parent;
        this.posts = posts;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        // The scale-up starts at the tapped view's own top-left corner (0,0) and covers its full
        // width and height.
        ActivityOptionsCompat dummy = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
        ViewPagerActivity.start(this.parent.getContext(), this.posts, pos, dummy.toBundle(), "");
    }
}
