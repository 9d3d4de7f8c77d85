/*
 * Requests the next page of products when the list reaches its end, using the adapter's current
 * row count as the offset.
 */
package com.norrolor.personal.shanchen;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener2 implements EndlessListView.LoadMoreListener {
    final ShanChenProductFragment fragment;

    LoadMoreListener2(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // With no category, all products are paged; otherwise the category id filters the query.
        // For example, with 40 rows shown, the request asks for 20 rows from offset 40.
        if (fragment.category == null) {
            fragment.productLoader.loadProducts(20, fragment.productAdapter.getCount());
        } else {
            fragment.productLoader.loadProductsByKeyword(20, fragment.productAdapter.getCount(), fragment.category.getCategoryId());
        }
    }
}
