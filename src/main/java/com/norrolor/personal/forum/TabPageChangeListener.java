/*
 * Sends each selected tab's title as an analytics event, with common parameters, to both Umeng and
 * Countly; scroll callbacks are ignored.
 */
package com.norrolor.personal.forum;

import android.support.v4.view.ViewPager;

import com.norrolor.android.AnalyticsParams;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ForumTabsFragment fragment;

    TabPageChangeListener(ForumTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception is caught and dropped, so a failure cannot break tab switching; if the
        // Umeng call throws, the Countly event is skipped.
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), fragment.pagerAdapter.getPageTitle(position).toString(), AnalyticsParams.buildCommonParams(fragment.getActivity()));
            ly.count.android.sdk.Countly.sharedInstance().recordEvent(fragment.pagerAdapter.getPageTitle(position).toString(), AnalyticsParams.buildCommonParams(fragment.getActivity()), 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
