/*
 * Pages through a list of fragments supplied by the caller, in list order.
 */
package com.norrolor.personal.comment.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, so the page count follows that list.
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every tab gets the same title of four spaces.
        return "    ";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
