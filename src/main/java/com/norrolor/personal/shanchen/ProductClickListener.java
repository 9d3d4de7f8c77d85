/*
 * Opens the product detail activity when a row of the product list is tapped, passing the tapped
 * product as JSON.
 */
package com.norrolor.personal.shanchen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.productmodel.Product;

class ProductClickListener implements AdapterView.OnItemClickListener {
    final ShanChenProductFragment fragment;

    ProductClickListener(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ProductItemDetailActivity.class);
        // The tapped position is used directly as the index into productAdapter.
        intent.putExtra("product", fragment.productAdapter.getItem(position).toJson());
        fragment.startActivity(intent);
    }
}
