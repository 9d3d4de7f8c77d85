/*
 * Builds the forum tab pager from the cached forum-screen menu. Each tab is a ForumListFragment
 * that receives its serialized submenu as the "menu" argument. The loop stops after the first
 * submenu, so there is at most one page, and the tab strip is hidden when there are fewer than two
 * pages. Page selections go to TabPageChangeListener, which reads titles from pagerAdapter.
 */
package com.norrolor.personal.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.pager.TabPagerAdapter;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.widget.SlidingTabLayout;

import java.util.ArrayList;

public class ForumTabsFragment extends PageTrackFragment {

    private ViewPager pager;
    private SlidingTabLayout tabStrip;

    /**
     * Package-private so TabPageChangeListener can read page titles.
     */
    TabPagerAdapter pagerAdapter;

    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_view_pager_frame, container, false);

        pager = (ViewPager) view.findViewById(AppResources.IdRes.pager);
        tabStrip = (SlidingTabLayout) view.findViewById(AppResources.IdRes.pager_tab_strip);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabStrip.setDistributeEvenly(true);
        tabStrip.setSelectedIndicatorColors(getActivity().getResources().getColor(AppResources.ColorRes.font_orange));
        tabStrip.setOnPageChangeListener(pageChangeListener);
        tabStrip.setIsDefaultIndicatorWidth(true);

        setupPager();
    }

    private void setupPager() {
        Menu menu = MenuCache.findMenuByScreenId(getActivity(), ScreenModel.FORUM_VIEW_LAYOUT);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        ArrayList<String> titles = new ArrayList<String>();

        // only the first sub menu gets a tab
        for (Menu subMenu : menu.getSubMenuList()) {
            Fragment layoutFragment = new ForumListFragment();
            Bundle bundle = new Bundle();
            // ForumListFragment depends on this argument to know its category.
            bundle.putString("menu", subMenu.toString());
            layoutFragment.setArguments(bundle);
            titles.add(subMenu.Name);
            fragments.add(layoutFragment);
            break;
        }

        // Child fragment manager, because the pages live inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);

        // One submenu tab hides the strip, and an empty submenu list gives zero pages and hides it
        // too.
        if (pagerAdapter.getCount() <= 1) {
            tabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

}
