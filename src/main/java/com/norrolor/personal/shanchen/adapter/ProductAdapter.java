/*
 * Supplies ProductView rows for a list of Product items. The list given at construction backs the
 * ArrayAdapter, and the ProductClickListener is handed to each newly created row so its purchase
 * and image taps reach that listener.
 */
package com.norrolor.personal.shanchen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.personal.shanchen.listener.ProductClickListener;
import com.norrolor.personal.shanchen.view.ProductView;

import java.util.ArrayList;

public class ProductAdapter extends ArrayAdapter<Product> {

    private ProductClickListener listener;
    private ArrayList<Product> products;

    public ProductAdapter(Context context, int textViewResourceId, ArrayList<Product> products, ProductClickListener listener) {
        super(context, textViewResourceId, products);
        this.listener = listener;
        this.products = products;
    }

    @Override

    public View getView(int position, View convertView, final ViewGroup parent) {

        // The listener is attached only when a row is first created, because a recycled row
        // already holds it; new and recycled rows alike are then rebound to the item at this
        // position.
        if (convertView == null) {
            convertView = new ProductView(getContext());
            ((ProductView)convertView).setOnClickListener(listener);
        }

        ((ProductView)convertView).bind(getItem(position));
        return convertView;
    }

}
