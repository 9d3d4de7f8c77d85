/*
 * On pull-to-refresh, reloads products from offset zero in pages of 20, filtered by the fragment's
 * category id when one is set.
 */
package com.norrolor.personal.shanchen;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShanChenProductFragment fragment;

    RefreshListener(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.category == null) {
            fragment.productLoader.loadProducts(20, 0);
        } else {
            // Reads the CategoryId field directly, where LoadMoreListener2 calls getCategoryId().
            fragment.productLoader.loadProductsByKeyword(20, 0, fragment.category.CategoryId);
        }
    }
}
