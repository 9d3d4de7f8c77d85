/*
 * Supplies RedemptionHistoryView rows for a list of Redemption orders. Each row is created once
 * and rebound to the order at its position when reused.
 */
package com.norrolor.personal.shanchen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.productmodel.Redemption;
import com.norrolor.personal.shanchen.view.RedemptionHistoryView;

import java.util.List;

public class RedemptionAdapter extends ArrayAdapter<Redemption> {

    int layoutResId;

    public RedemptionAdapter(Context context, int textViewResourceId,
                             List<Redemption> objects) {
        super(context, textViewResourceId, objects);
        layoutResId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is built only when none can be reused, and every row is then rebound, so stale
        // order data is replaced.
        if(convertView == null){
            convertView = new RedemptionHistoryView(getContext());
        }

        ((RedemptionHistoryView)convertView).bind(getItem(position));
        return convertView;
    }
}
