/*
 * Makes the detail screen's toolbar navigation icon act like the system back button by forwarding
 * clicks to the activity's onBackPressed.
 */
package com.norrolor.personal.shanchen;

import android.view.View;

class ProductItemDetailBackListener implements View.OnClickListener {
    final ProductItemDetailActivity activity;

    ProductItemDetailBackListener(ProductItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
