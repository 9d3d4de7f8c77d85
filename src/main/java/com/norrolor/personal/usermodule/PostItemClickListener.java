/*
 * Handles row taps in the post list. It ignores which row was tapped and only shows the
 * in-progress toast on the fragment's activity.
 */
package com.norrolor.personal.usermodule;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.personal.usermodule.util.ToastHelper;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final MyPostFragment outer;
    PostItemClickListener(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ToastHelper.showInProgressToast(outer.getActivity());
    }
}
