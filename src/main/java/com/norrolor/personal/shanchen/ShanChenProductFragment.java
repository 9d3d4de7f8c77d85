/*
 * Shows a paged, pull-to-refresh list of products: either all products, or those of one category
 * passed in the arguments as a serialized Category. A presenter fetches pages and reports back
 * through ProductDataCallback, which fills productAdapter. Listener classes in this package read
 * the fragment's package-private fields to request more pages, refresh, open details or start a
 * purchase. The presenter's onSuccess and onFailure calls follow onStart and onStop, and onResume
 * reloads the first page when a purchase has set the refresh flag.
 */
package com.norrolor.personal.shanchen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.shanchen.adapter.ProductAdapter;
import com.norrolor.personal.shanchen.model.HolderContainer;
import com.norrolor.personal.shanchen.model.Placeholder;
import com.norrolor.personal.widget.EndlessListView;
import com.melritix.norrolor.product.presenter.RedemptionContract;
import com.melritix.norrolor.product.presenter.RedemptionPresenterImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

public class ShanChenProductFragment extends PageTrackFragment {
    EndlessListView productList;
    ProductAdapter productAdapter;
    View rootView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null means the list is unfiltered. initData sets it from the "category_object" argument.
     */
    Category category;
    /**
     * Page size used inside this class; the listener classes pass their own literal 20, so both
     * must change together.
     */
    private final int pageSize = 20;
    private int pageIndex = 0;
    private ProgressDialog progressDialog;
    /**
     * Presenter created in initData with dataCallback as its view; every product load in this
     * package goes through it.
     */
    RedemptionContract.RedemptionPresenter productLoader;
    /**
     * Each listener is built with this fragment and reads its fields only when an event fires, so
     * those fields must be set before the views can deliver events.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreListener2(this);
    private AdapterView.OnItemClickListener itemClickListener = new ProductClickListener(this);
    /**
     * This is the view object handed to the presenter, so every result reaches the adapter through
     * it.
     */
    public RedemptionViewContract.ProductListView dataCallback = new ProductDataCallback(this);
    /**
     * Written with its full name to tell it apart from this package's ProductClickListener, which
     * handles row taps rather than buy and attachment actions.
     */
    private com.norrolor.personal.shanchen.listener.ProductClickListener productClickListener = new ProductActionListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter, dialog, adapter and category are built whenever this instance lacks them.
        if (productLoader == null) {
            // Checking productLoader keeps initData from running twice on the same instance.
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.fragment_shen_shop, container, false);
        productList = (EndlessListView) rootView.findViewById(AppResources.IdRes.listview);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(AppResources.IdRes.pull_refresh);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.theme_color));
        // The adapter comes from initData, so onCreate must have run before the view is set up.
        productList.setAdapter(productAdapter);
        productList.setOnLoadMoreListener(loadMoreListener);
        productList.setOnItemClickListener(itemClickListener);
        progressDialog.setCancelable(false);
        // The first load runs only on a fresh view. The spinner is switched on before it, and
        // ProductDataCallback.setLoading turns it off.
        if (savedInstanceState == null) {
            new ShowRefreshRunnable(this).run();
            loadProducts();
        }
    }

    /**
     * Loads the page that follows the rows already shown. On a fresh view the adapter is empty, so
     * the offset is 0.
     */
    private void loadProducts() {
        if (category == null) {
            productLoader.loadProducts(pageSize, productAdapter.getCount());
        } else {
            productLoader.loadProductsByKeyword(pageSize, productAdapter.getCount(), category.getCategoryId());
        }
    }

    private void initData() {
        productLoader = new RedemptionPresenterImpl(dataCallback);
        progressDialog = new ProgressDialog(getActivity());
        productAdapter = new ProductAdapter(getActivity(), AppResources.LayoutRes.listview_shop_view, new ArrayList<Product>(), productClickListener);
        // A missing bundle and a missing key both leave the fragment unfiltered.
        if (getArguments() == null || getArguments().getString("category_object", null) == null) {
            category = null;
        } else {
            category = Category.deserialize(getArguments().getString("category_object"));
        }
        progressDialog.setMessage(getString(AppResources.StringIds.loading));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onSuccess here and its onFailure in onStop run once per start and stop
        // cycle.
        productLoader.onSuccess();
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ShanChenTabFragment has a handler for Placeholder that reloads the user profile and the
        // header labels.
        de.greenrobot.event.EventBus.getDefault().post(new Placeholder());
        ServiceController.startService(getActivity());
        // Reload from the first page when a purchase has marked the data as stale
        if (AppContext.getInstance().getPrefs().get("data_need_to_be_refresh") != null
                && Boolean.parseBoolean(AppContext.getInstance().getPrefs().get("data_need_to_be_refresh").toString())) {
            // Offset 0 restarts paging, so the list shows current data after a purchase.
            if (category == null) {
                productLoader.loadProducts(pageSize, 0);
            } else {
                productLoader.loadProductsByKeyword(pageSize, 0, category.CategoryId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it is not left running while the fragment is paused.
        refreshLayout.setRefreshing(false);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        productLoader.onFailure();
    }

    public void onEventMainThread(HolderContainer.EmptyHolder holder) {
    }

    @Override
    public String getPageName() {
        return "ShanChenFragment";
    }
}
