/*
 * Reports each tab selection in ShanChenTabFragment to two analytics services, Umeng and Countly,
 * using the tab title as the event name and common parameters built from the activity.
 */
package com.norrolor.personal.shanchen;

import android.support.v4.view.ViewPager;

import com.norrolor.android.AnalyticsParams;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShanChenTabFragment fragment;

    TabPageChangeListener(ShanChenTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception, such as a null title, is swallowed so a failed analytics call never
        // interrupts paging.
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), fragment.pagerAdapter.getPageTitle(position).toString(), AnalyticsParams.buildCommonParams(fragment.getActivity()));
            // The count of 1 records one selection per event.
            ly.count.android.sdk.Countly.sharedInstance().recordEvent(fragment.pagerAdapter.getPageTitle(position).toString(), AnalyticsParams.buildCommonParams(fragment.getActivity()), 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
