/*
 * Posts a Size event on each page selection, pairing the new zero-based index with the page count,
 * e.g. selecting the third of five pages posts Size(2, 5); scroll callbacks do nothing.
 */
package com.norrolor.personal.photoalbum;

import android.support.v4.view.ViewPager;

import com.norrolor.personal.photoalbum.model.Size;
import com.norrolor.personal.util.EventBusUtil;

class DetailPageChangeListener implements  ViewPager.OnPageChangeListener{

    final PhotoDetailFragment fragment;

    DetailPageChangeListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        EventBusUtil.post(new Size(position,fragment.pagerAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
