/*
 * Opens ProductItemDetailActivity for a tapped history row, passing the first product of that
 * redemption's order as JSON.
 */
package com.norrolor.personal.shanchen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ShopHistoryFragment fragment;

    HistoryItemClickListener(ShopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ProductItemDetailActivity.class);
        intent.putExtra("other_item", 100);
        // Only the first entry of the order's product list is passed on, so the list must not be
        // empty here.
        intent.putExtra("product", fragment.adapter.getItem(position).getOrderProductList().get(0).toJson());
        intent.putExtra("disable_item", 1);
        fragment.startActivity(intent);
    }
}
