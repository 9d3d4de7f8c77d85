/*
 * Click listener that ignores the clicked view and, on every click, shows the in-progress toast
 * using the owning PostItemView's context.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.personal.usermodule.util.ToastHelper;

class ActionClickListener implements View.OnClickListener {
    final PostItemView parent;

    ActionClickListener(PostItemView parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ToastHelper.showInProgressToast(this.parent.getContext());
    }
}
