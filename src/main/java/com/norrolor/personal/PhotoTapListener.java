/*
 * PhotoView tap listener: a single tap on the photo closes the viewer through the activity's back
 * handling.
 */
package com.norrolor.personal;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
   final ViewPagerActivity activity;

   PhotoTapListener(ViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onViewTap(View view, float x, float y) {
      this.activity.onBackPressed();
   }
}
