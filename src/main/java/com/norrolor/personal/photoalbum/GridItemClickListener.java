/*
 * Opens the detail screen for the tapped grid cell, looking its post up in the fragment's adapter
 * by the clicked position.
 */
package com.norrolor.personal.photoalbum;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements  AdapterView.OnItemClickListener{

    final PhotoGridFragment fragment;

    GridItemClickListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
        fragment.openDetail(fragment.adapter.getItem(pos));
    }
}
