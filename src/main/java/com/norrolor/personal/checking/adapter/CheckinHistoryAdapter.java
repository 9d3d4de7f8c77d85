/*
 * Feeds a list of monthly check-in history records to a list widget, showing each one through a
 * CheckinItemView that it creates or reuses.
 */
package com.norrolor.personal.checking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.checkinmodule.MonthlyHistory;
import com.norrolor.personal.checking.view.CheckinItemView;

import java.util.List;

public class CheckinHistoryAdapter extends ArrayAdapter<MonthlyHistory> {

    public CheckinHistoryAdapter(Context context,int viewResourceId,List<MonthlyHistory> objs) {
        super(context, viewResourceId, objs);
    }


    @Override
    public View getView(int position,View convertView,ViewGroup group) {
        // A recycled row is reused as is, so every row must be a CheckinItemView; only a missing
        // row gets a new one, and bind then overwrites both texts for the current position.
        View entry = convertView;
        if(entry==null) {
            entry = new CheckinItemView(getContext());
        }

        MonthlyHistory history = getItem(position);
        ((CheckinItemView)entry).bind(history);

        return entry;
    }
}
