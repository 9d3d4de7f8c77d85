/*
 * Reports each tab selection to two analytics libraries, using the selected tab's title as the
 * event name along with common parameters. Only page selection is handled; the scroll callbacks
 * are empty because the interface requires them.
 */
package com.norrolor.personal.polling;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PollingTabsFragment fragment;

    TabPageChangeListener(PollingTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any exception from either call is caught and dropped, so reporting cannot interrupt
        // paging; if the first call throws, the second is skipped.
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), fragment.tabAdapter.getPageTitle(position).toString(), com.norrolor.android.AnalyticsParams.buildCommonParams(fragment.getActivity()));
            ly.count.android.sdk.Countly.sharedInstance().recordEvent(fragment.tabAdapter
                    .getPageTitle(position).toString(), com.norrolor.android.AnalyticsParams.buildCommonParams(fragment.getActivity()), 1);
        }catch (Exception e){

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
