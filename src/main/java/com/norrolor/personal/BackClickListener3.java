/*
 * Forwards any click on the view it is attached to into ViewPagerActivity's back handling, so the
 * view behaves like the back key.
 */
package com.norrolor.personal;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
   final ViewPagerActivity activity;

   BackClickListener3(ViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
