/*
 * Receives redemption-list results for ShopHistoryFragment and writes them into that fragment's
 * adapter, list view and refresh layout, reached through its package-private fields. Product
 * results are ignored, because this screen lists only redemptions.
 */
package com.norrolor.personal.shanchen;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

class HistoryDataCallback implements RedemptionViewContract.ProductListView {
    final ShopHistoryFragment fragment;

    HistoryDataCallback(ShopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void replaceProducts(ArrayList<Product> products) {
    }

    @Override
    public void appendProducts(ArrayList<Product> products) {
    }

    @Override
    public void replaceRedemptions(ArrayList<Redemption> redemptions) {
        // Clearing first makes the adapter show only the new list instead of adding it after the
        // old rows.
        fragment.adapter.clear();
        fragment.adapter.addAll(redemptions);

    }

    @Override
    public void appendRedemptions(ArrayList<Redemption> redemptions) {
        fragment.adapter.addAll(redemptions);
    }

    @Override
    public void setLoading(boolean hasMorePage) {
        // Ends both loading indicators. hasMorePage tells the list whether reaching its end may
        // request another page.
        fragment.listView.setHasMorePage(hasMorePage);
        fragment.listView.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(MyException e) {
        // Shows the exception's message as a short toast; nothing is retried.
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
