/*
 * Shows the contest's participants in an endless list, 20 per page. The contest is loaded first;
 * RankContestCallback stores its id and requests participants, which RankParticipantsCallback
 * places in the adapter. Pull to refresh and each PollPlaceholder event reload from offset 0, and
 * reaching the list end loads from the adapter's count.
 */
package com.norrolor.personal.polling;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.polling.adapter.QuizParticipantAdapter;
import com.norrolor.personal.polling.placeholder.PollPlaceholder;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.EndlessListView;
import com.melritix.norrolor.presenter.ContestPresenter;
import com.melritix.norrolor.presenter.ScorePresenterContracts;
import com.melritix.norrolor.presenter.contest.ContestPresenterImpl;
import com.melritix.norrolor.presenter.score.PostListPresenterImpl;
import com.melritix.norrolor.view.ContestView;
import com.melritix.norrolor.view.ViewContracts;

import java.util.ArrayList;

public class RankListFragment extends PageTrackFragment {

    EndlessListView listView;

    SwipeRefreshLayout refreshLayout;

    /**
     * Built around participantsCallback, so its results arrive in RankParticipantsCallback.
     */
    ScorePresenterContracts.PostListContract postListLoader;

    private ContestPresenter contestLoader;

    /**
     * Null until RankContestCallback.showContest sets it; refresh, load-more and event reloads all
     * pass this value.
     */
    String contestId;

    /**
     * Starts empty, so its count, the next page offset, is 0 until participants arrive.
     */
    QuizParticipantAdapter participantAdapter;

    /**
     * Helpers are built with this in field initializers; each only keeps the reference.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RankRefreshListener(this);

    private EndlessListView.LoadMoreListener loadMoreListener = new RankLoadMoreListener(this);

    private ContestView contestCallback = new RankContestCallback(this);

    private ViewContracts.ParticipantListView participantsCallback = new RankParticipantsCallback(this);

    /**
     * Presenters and adapter outlive the view, so loaded participants remain when the view is
     * rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contestLoader = new ContestPresenterImpl(contestCallback);
        postListLoader = new PostListPresenterImpl(participantsCallback);
        participantAdapter = new QuizParticipantAdapter(getActivity(), 0, new ArrayList<QuizParticipant>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.base_listview, container, false);
        listView = (EndlessListView) root.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.background_deep_purple));
        // A transparent selector removes the row press highlight.
        listView.setSelector(android.R.color.transparent);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setAdapter(participantAdapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Shows the spinner before the load starts. RankParticipantsCallback turns it off on both
        // result and error.
        new ShowRankRefreshRunnable(this).run();
        // Starts the chain: contest result first, then the first page of participants.
        contestLoader.loadContest();
    }

    /**
     * Paired with unregister and the onFailure calls in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
        contestLoader.onSuccess();
        postListLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
        contestLoader.onFailure();
        postListLoader.onFailure();
    }

    /**
     * QuestionPollScoreCallback posts this after each score submission, so the ranking is reloaded
     * from its first 20 entries; this is received only between onStart and onStop.
     */
    public void onEventMainThread(PollPlaceholder errorEvent) {
        postListLoader.loadParticipants(contestId, 20, 0);
    }

    @Override
    public String getPageName() {
        return RankListFragment.class.getSimpleName();
    }
}
