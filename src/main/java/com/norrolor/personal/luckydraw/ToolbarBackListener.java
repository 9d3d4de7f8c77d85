/*
 * Sends toolbar navigation clicks to the activity's onBackPressed, so the back arrow acts like the
 * back key.
 */
package com.norrolor.personal.luckydraw;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final LuckyDrawActivity activity;

    ToolbarBackListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
