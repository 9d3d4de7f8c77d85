/*
 * Shows the contest's poll posts in an endless list, 15 per page. The contest is loaded first;
 * QuestionContestCallback stores its id and requests posts, which QuestionPostsCallback puts into
 * the adapter. Pull to refresh reloads from offset 0, reaching the list end loads from the
 * adapter's count, and picking a choice submits a score. The helper listeners and callbacks act on
 * the package-private fields here.
 */
package com.norrolor.personal.polling;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.polling.adapter.PostAdapter;
import com.norrolor.personal.polling.view.PollView;
import com.norrolor.personal.results.WallEvents;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.EndlessListView;
import com.melritix.norrolor.presenter.ContestPresenter;
import com.melritix.norrolor.presenter.ScorePresenterContracts;
import com.melritix.norrolor.presenter.contest.ContestPresenterImpl;
import com.melritix.norrolor.presenter.score.PostListPresenterImpl;
import com.melritix.norrolor.presenter.score.ScorePresenterImpl;
import com.melritix.norrolor.view.ContestView;
import com.melritix.norrolor.view.ViewContracts;

import java.util.ArrayList;

public class QuestionListFragment extends PageTrackFragment {

    EndlessListView listView;

    SwipeRefreshLayout refreshLayout;

    private ContestPresenter contestLoader;

    ScorePresenterContracts.PostListContract postListLoader;

    ScorePresenterContracts.ScoreSubmitter pollScoreLoader;

    /**
     * Null until QuestionContestCallback.showContest sets it; every post load and refresh passes
     * this value.
     */
    String contestId;

    /**
     * Starts empty, so its count, used as the next page offset, is 0 until posts arrive.
     */
    PostAdapter postAdapter;

    /**
     * Each helper is built with this in a field initializer and only keeps the reference.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new QuestionRefreshListener(this);

    private EndlessListView.LoadMoreListener loadMoreListener = new QuestionLoadMoreListener(this);

    private ContestView contestCallback = new QuestionContestCallback(this);

    private ViewContracts.PostListView postsCallback = new QuestionPostsCallback(this);

    private ViewContracts.ScoreView pollScoreCallback = new QuestionPollScoreCallback(this);

    private PollView.ChoiceSelectListener choiceListener = new QuestionChoiceListener(this);

    /**
     * Presenters and adapter live as long as the fragment instance, so loaded posts stay in the
     * adapter when the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contestLoader = new ContestPresenterImpl(contestCallback);
        postListLoader = new PostListPresenterImpl(postsCallback);
        pollScoreLoader = new ScorePresenterImpl(pollScoreCallback);
        postAdapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.base_listview, container, false);
        listView = (EndlessListView) root.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.background_deep_purple));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(postAdapter);
        postAdapter.setSelectListener(choiceListener);
        // Shows the spinner before the load starts. QuestionPostsCallback.setPostsHasMore turns it
        // off.
        new ShowRefreshRunnable(this).run();
        // Starts the chain: contest result first, then the first page of posts.
        contestLoader.loadContest();
    }

    /**
     * Each onSuccess and the registration are paired with onFailure and unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        contestLoader.onSuccess();
        postListLoader.onSuccess();
        pollScoreLoader.onSuccess();
        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        contestLoader.onFailure();
        postListLoader.onFailure();
        pollScoreLoader.onFailure();
        EventBusUtil.unregister(this);
    }

    /**
     * Reloads the first 15 posts for the current contest; this is received only between onStart
     * and onStop.
     */
    public void onEventMainThread(WallEvents.PollErrorEvent event) {
        Log.i("leston", "OnWallRefreshEvent.onRefreshWall");
        postListLoader.loadPosts(contestId, 15, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, including the first, a cached post entry is parsed and passed to
        // updatePostCounts. The entry is not removed here, so it is applied again on each resume
        // while present.
        if(AppContext.getInstance().getCache().get("post")!=null){
            postAdapter.updatePostCounts(Post.deserialize(AppContext.getInstance().getCache().get("post").toString()));
        }
    }


    @Override
    public String getPageName() {
        return QuestionListFragment.class.getSimpleName();
    }
}
