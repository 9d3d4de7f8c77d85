/*
 * Opens the photo pager when a cell in a row's photo strip is tapped, passing the row's photo list
 * and the tapped position.
 */
package com.norrolor.personal.wall.views;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.personal.ViewPagerActivity;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class PhotoClickListener implements AdapterView.OnItemClickListener {

    final PostItemView postItemView;

    final ArrayList photoList;

    PhotoClickListener(PostItemView postItemView, ArrayList arraylist) {
        this.postItemView = postItemView;
        photoList = arraylist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The scale-up animation starts from the tapped cell's full bounds, so the pager appears
        // to grow out of that thumbnail.
        ActivityOptionsCompat activityoptionscompat = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
       ViewPagerActivity.start(postItemView.getContext(), photoList, i, activityoptionscompat.toBundle(), "");
    }
}
