/*
 * Serves a caller-supplied list of fragments to a state-saving view pager, one page per list entry
 * in list order, with an empty title on every page.
 */
package com.norrolor.personal.photoalbum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    public PhotoPagerAdapter(FragmentManager fm,final ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so its size at each getCount call sets the page count.
        this.fragments = fragments;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    private ArrayList<Fragment> fragments;
}
