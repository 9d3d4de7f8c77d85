/*
 * Hosts a tabbed pager of ShanChenProductFragment pages beneath a header view that shows the
 * current user. The tabs come from a serialized Menu argument, one per sub-menu with its category;
 * without one there is a single hot-products tab. The header is reloaded on resume, on a
 * Placeholder event from a product page and on a poll error, fetching the user through AppUserApi
 * with UserProfileCallback reporting back. The fragment also starts a group-list fetch job when
 * its view is built and when the refresh flag is set on resume, and resets that flag on stop.
 */
package com.norrolor.personal.shanchen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.controller.AppUserApi;
import com.norrolor.personal.group.jobs.FetchGroupListJob;
import com.norrolor.personal.group.model.TokenHolder;
import com.norrolor.personal.pager.TabPagerAdapter;
import com.norrolor.personal.results.WallEvents;
import com.norrolor.personal.shanchen.model.LabelHolder;
import com.norrolor.personal.shanchen.model.Placeholder;
import com.norrolor.personal.shanchen.model.ValueHolder;
import com.norrolor.personal.shanchen.view.GuildHeaderView;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.SlidingTabLayout;

import java.util.ArrayList;

public class ShanChenTabFragment extends PageTrackFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabStrip;
    /**
     * Package-private so TabPageChangeListener can read the tab titles.
     */
    TabPagerAdapter pagerAdapter;
    private FrameLayout container;
    /**
     * Shared with UserProfileCallback, which dismisses it once the profile request ends.
     */
    ProgressDialog progressDialog;
    /**
     * The instance made in onCreate is never added to the container; showProfile replaces it with
     * the one that is displayed.
     */
    private GuildHeaderView profileView;
    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        profileView = new GuildHeaderView(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.LayoutRes.fragment_view_pager_frame, parent, false);
        container = (FrameLayout) v.findViewById(AppResources.IdRes.frameLayout);
        viewPager = (ViewPager) v.findViewById(AppResources.IdRes.pager);
        tabStrip = (SlidingTabLayout) v.findViewById(AppResources.IdRes.pager_tab_strip);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
        tabStrip.setDistributeEvenly(true);
        tabStrip.setSelectedIndicatorColors(getActivity().getResources().getColor(AppResources.Color2.font_orange));
        tabStrip.setOnPageChangeListener(pageChangeListener);
        tabStrip.setIsDefaultIndicatorWidth(true);
        // Must run before setAdapter, because it is what creates pagerAdapter.
        setupPagesFromArguments();
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        MyApplication.getInstance().getJobManager().addJob(new FetchGroupListJob());
    }

    private void setupPagesFromArguments() {
        // getArguments() must not be null here. A missing "menu" key selects the single default
        // tab.
        if (getArguments().getString("menu", null) != null) {
            buildMenuPages();
        } else {
            buildDefaultPage();
        }
    }

    private void buildMenuPages() {
        // Each sub-menu becomes one product page. Its "category_object" argument is the sub-menu's
        // CategoryModel as a string, which ShanChenProductFragment later passes to
        // Category.deserialize. Titles are added in the same order as the pages.
        Menu menu = Menu.deserialize(getArguments().getString("menu"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        Bundle bundle = new Bundle();
        for (int i = 0; i < menu.getSubMenuList().size(); i++) {
            ShanChenProductFragment fragment = new ShanChenProductFragment();
            bundle = new Bundle();
            bundle.putString("category_object", menu.getSubMenuList().get(i).CategoryModel.toString());
            titles.add(menu.getSubMenuList().get(i).Name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Using the child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
    }


    /**
     * With no menu there is one unfiltered page: its fragment gets no arguments, so its category
     * stays null.
     */
    private void buildDefaultPage() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ShanChenProductFragment fragment = new ShanChenProductFragment();
        fragments.add(fragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(AppResources.StringIds.hot_product));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
    }

    /**
     * Without a token, an empty AppUser is shown at once. With a token, the dialog is shown unless
     * it is already up, and the profile arrives later in UserProfileCallback.
     */
    private void loadUserProfile() {
        if (!TokenPrefs.hasUserAccessToken(getActivity())) {
            showProfile(new AppUser());
        } else {
            Log.d("dev_user", "getUserProfile - isUserAccessTokenExist = true");
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            AppUserApi.getAppUserList(getActivity(), new UserProfileCallback(this));
        }
    }

    /**
     * Builds a fresh header view each time and makes it the container's only child.
     */
    final void showProfile(AppUser appUser) {
        profileView = new GuildHeaderView(getActivity());
        profileView.bindUser(appUser);
        container.removeAllViews();
        container.addView(profileView);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserProfile();
        EventBusUtil.post(new ValueHolder(getArguments().getString("title_name")));
        EventBusUtil.post(new LabelHolder(getString(AppResources.StringIds.purchase_history)));
        // When the flag is "true", the group list is fetched again. When the flag is absent, it is
        // initialised to "false" so later reads find a value.
        if (AppContext.getInstance().getPrefs().get("data_need_to_be_refresh") != null) {
            boolean needRefresh = Boolean.parseBoolean(AppContext.getInstance().getPrefs().get("data_need_to_be_refresh").toString());
            if (needRefresh) {
                MyApplication.getInstance().getJobManager().addJob(new FetchGroupListJob());
            }
        } else {
            AppContext.getInstance().getPrefs().put("data_need_to_be_refresh", "false");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
        // Resets the flag that OrderCallback sets, so the next resume refetches only if another
        // order sets it again.
        AppContext.getInstance().getPrefs().put("data_need_to_be_refresh", "false");
    }

    /**
     * Same steps as onResume, minus the flag check. Product pages post Placeholder from their own
     * onResume.
     */
    public void onEventMainThread(Placeholder placeholder) {
        loadUserProfile();
        EventBusUtil.post(new ValueHolder(getArguments().getString("title_name")));
        EventBusUtil.post(new LabelHolder(getString(AppResources.StringIds.purchase_history)));
    }

    /**
     * Binds guild data into whichever header view is current, which may be the undisplayed one
     * from onCreate.
     */
    public void onEventMainThread(TokenHolder token) {
        profileView.bindGuild();
    }

    /**
     * A poll error triggers another profile load.
     */
    public void onEventMainThread(WallEvents.PollErrorEvent pollErrorEvent) {
        loadUserProfile();
    }

    @Override
    public String getPageName() {
        return ShanChenTabFragment.class.getSimpleName();
    }
}
