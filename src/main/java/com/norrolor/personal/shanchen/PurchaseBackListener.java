/*
 * Forwards clicks on the purchase screen's toolbar navigation icon to the activity's
 * onBackPressed, matching the system back button.
 */
package com.norrolor.personal.shanchen;

import android.view.View;

class PurchaseBackListener implements View.OnClickListener {
    final PruchaseItemActivity activity;

    PurchaseBackListener(PruchaseItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
