/*
 * Builds the polling screen: a two-page ViewPager with rank and question tabs under a sliding tab
 * strip, plus a header container holding a contest chart. It loads the contest each time its view
 * is created, and again whenever a PollPlaceholder event arrives between onStart and onStop.
 * ContestInfoHandler applies each result to the views here, and TabPageChangeListener reports tab
 * selections.
 */
package com.norrolor.personal.polling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.pager.TabPagerAdapter;
import com.norrolor.personal.polling.placeholder.PollPlaceholder;
import com.norrolor.personal.polling.view.ContestHeaderView;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.SlidingTabLayout;
import com.melritix.norrolor.presenter.ContestPresenter;
import com.melritix.norrolor.presenter.contest.ContestPresenterImpl;
import com.melritix.norrolor.view.ContestView;

import java.util.ArrayList;

public class PollingTabsFragment extends PageTrackFragment {

    /**
     * Starts hidden; ContestInfoHandler shows it only when the contest result carries a
     * participant.
     */
    FrameLayout container;
    TabPagerAdapter tabAdapter;
    /**
     * Built in code rather than inflated, then added into container at the end of onCreateView.
     */
    ContestHeaderView pollChartView;

    /**
     * The {@link android.support.v4.view.ViewPager} that will display the tabs contents.
     */
    private ViewPager pager;

    private SlidingTabLayout tabStrip;

    private ContestPresenter contestLoader;

    TextView ruleView;

    /**
     * Both helpers are created with this in field initializers and only keep the reference, so the
     * fragment need not be attached yet.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    private ContestView contestCallback = new ContestInfoHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contestLoader = new ContestPresenterImpl(contestCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.fragment_view_pager_frame, container, false);
        this.container = (FrameLayout) root.findViewById(AppResources.IdRes.frameLayout);
        pager = (ViewPager) root.findViewById(AppResources.IdRes.pager);
        ruleView = (TextView) root.findViewById(AppResources.IdRes.rule);
        pollChartView = new ContestHeaderView(getActivity());

        this.container.setVisibility(View.GONE);

        tabStrip = (SlidingTabLayout) root.findViewById(AppResources.IdRes.pager_tab_strip);
        tabStrip.setDistributeEvenly(true);
        tabStrip.setSelectedIndicatorColors(getActivity().getResources().getColor(AppResources.Color2.font_orange));
        tabStrip.setOnPageChangeListener(pageChangeListener);
        tabStrip.setIsDefaultIndicatorWidth(true);

        initTabs();
        pager.setAdapter(tabAdapter);
        // Page 1 is the question tab, since initTabs adds rank first; the strip's selected
        // position is set to the same page below.
        pager.setCurrentItem(1);
        tabStrip.setViewPager(pager);
        tabStrip.setSelectedPosition(1);

        this.container.addView(pollChartView);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every new view, so a recreated view is filled again from a fresh contest load.
        contestLoader.loadContest();
    }

    /**
     * Fragments and titles are matched by index, so both lists must keep the same order.
     */
    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new RankListFragment());
        fragments.add(new QuestionListFragment());

        ArrayList<String> titles = new ArrayList<String>();
        titles.add(getString(AppResources.StringIds.rank));
        titles.add(getString(AppResources.StringIds.question));

        tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
    }

    /**
     * Registration and onSuccess here are paired with unregister and onFailure in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
        contestLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
        contestLoader.onFailure();
    }

    /**
     * QuestionPollScoreCallback posts this event after every score submission, success or error,
     * so the header is reloaded after each submission.
     */
    public void onEventMainThread(PollPlaceholder errorEvent) {
        contestLoader.loadContest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageName() {
        return PollingTabsFragment.class.getSimpleName();
    }
}
