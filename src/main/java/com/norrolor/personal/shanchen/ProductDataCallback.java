/*
 * Receives product-list results for ShanChenProductFragment and applies them to its adapter,
 * endless list and refresh layout. A replace clears the adapter first, an append adds after the
 * existing rows, and redemption results are ignored.
 */
package com.norrolor.personal.shanchen;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

class ProductDataCallback implements RedemptionViewContract.ProductListView {
    final ShanChenProductFragment fragment;

    ProductDataCallback(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void replaceProducts(ArrayList<Product> products) {
        fragment.productAdapter.clear();
        fragment.productAdapter.addAll(products);
    }

    @Override
    public void appendProducts(ArrayList<Product> products) {
        fragment.productAdapter.addAll(products);
    }

    @Override
    public void replaceRedemptions(ArrayList<Redemption> redemption) {
    }

    @Override
    public void appendRedemptions(ArrayList<Redemption> redemption) {
    }

    @Override
    public void setLoading(boolean hasMorePage) {
        // Clears all loading state: it records whether another page exists so the list knows when
        // to stop asking, hides the footer progress, and stops the pull spinner, including the one
        // ShowRefreshRunnable turned on for the first load.
        fragment.productList.setHasMorePage(hasMorePage);
        fragment.productList.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(MyException e) {
        // Unlike HistoryDataCallback, this uses getErrorMessage rather than getMessage for the
        // toast text.
        Toast.makeText(fragment.getActivity(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
