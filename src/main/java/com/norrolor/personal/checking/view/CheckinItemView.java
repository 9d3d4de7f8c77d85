/*
 * Shows one monthly history record as a row: the constructor inflates the row layout into this
 * view and keeps its two text fields, and bind fills them from a record.
 */
package com.norrolor.personal.checking.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.checkinmodule.MonthlyHistory;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.DateUtils2;

public class CheckinItemView extends RelativeLayout {

    private TextView goldView;
    private TextView dateView;

    public CheckinItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find the gold and date fields inside it.
        View.inflate(getContext(), AppResources.LayoutRes.view_checkin_item,this);

        goldView = (TextView)findViewById(AppResources.IdRes.gold);
        dateView = (TextView)findViewById(AppResources.IdRes.date);
    }

    public void bind(MonthlyHistory history) {
        // The coin total is shown as its String.valueOf text, so a total of 120 is shown as 120.
        goldView.setText(String.valueOf(history.getTotalGoldCoin()));
        dateView.setText(DateUtils2.formatDate(history.getRewardDate()));
    }
}
