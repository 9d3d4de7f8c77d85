/*
 * Shows the redemption history that LoginGateClickListener opens once a token is stored, as a
 * paged, pull-to-refresh list. historyLoader fetches pages of 15 and HistoryDataCallback writes
 * them into adapter and listView. Refresh, load-more and row taps are handled by listener classes
 * that read this fragment's package-private fields. The presenter's onSuccess and onFailure follow
 * onStart and onStop, and onResume posts the history title and an empty label to the event bus.
 */
package com.norrolor.personal.shanchen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.shanchen.adapter.RedemptionAdapter;
import com.norrolor.personal.shanchen.model.LabelHolder;
import com.norrolor.personal.shanchen.model.ValueHolder;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.EndlessListView;
import com.melritix.norrolor.product.presenter.RedemptionContract;
import com.melritix.norrolor.product.presenter.RedemptionPresenterImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

public class ShopHistoryFragment extends PageTrackFragment {
    RedemptionAdapter adapter;
    /**
     * Static, so HistoryRefreshListener reads it through the class; changing it changes the size
     * of every history request made here.
     */
    static int pageSize = 15;
    EndlessListView listView;
    RedemptionContract.RedemptionPresenter historyLoader;
    SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new HistoryRefreshListener(this);
    private RedemptionViewContract.ProductListView dataCallback = new HistoryDataCallback(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new ShopHistoryLoadMoreListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists, so listeners that fire later always find the
        // presenter.
        historyLoader = new RedemptionPresenterImpl(dataCallback);
        adapter = new RedemptionAdapter(getActivity(), 0, new ArrayList<Redemption>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.LayoutRes.fragment_shen_shop, container, false);
        listView = (EndlessListView) v.findViewById(AppResources.IdRes.listview);
        // Listeners are attached as soon as the views are found, whereas ShanChenProductFragment
        // waits for onViewCreated.
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout) v.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.theme_color));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setAdapter(adapter);
        // Starts at the current row count. The adapter outlives the view, so a recreated view
        // keeps paging after the rows already held instead of starting over. The type 0 matches
        // the refresh listener.
        historyLoader.loadRedemptionsByType(pageSize, adapter.getCount(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        historyLoader.onFailure();
    }

    @Override
    public void onStart() {
        super.onStart();
        historyLoader.onSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusUtil.post(new ValueHolder(getString(AppResources.StringIds.purchase_history)));
        // Replaces the purchase-history label that ShanChenTabFragment posts with an empty one
        // while history is shown.
        EventBusUtil.post(new LabelHolder(""));
    }

    @Override
    public String getPageName() {
        return "ShangChengHistoryFragment";
    }
}
