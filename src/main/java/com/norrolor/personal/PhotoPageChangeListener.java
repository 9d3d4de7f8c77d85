/*
 * On each photo page change it shows the photo's Title as the description and stores the position
 * in the static ViewPagerActivity.lastPosition. When the activity has no title, it also sets an
 * action bar title from the viewpager_title format string.
 */
package com.norrolor.personal;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.Photo;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
   final ViewPagerActivity activity;

   PhotoPageChangeListener(ViewPagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageSelected(int position) {
      Photo photo = this.activity.adapter.getPhoto(position);
      this.activity.setDescription(photo.Title);
      ViewPagerActivity.lastPosition = position;
      // Pages are shown one-based. For example, position 0 of 8 photos is formatted as page 1 with
      // a total of 8.
      int pageNumber = position + 1;
      if(TextUtils.isEmpty(this.activity.title)) {
         this.activity.getSupportActionBar().setTitle((CharSequence)String.format(this.activity.getString(AppResources.StringIds.viewpager_title), new Object[]{Integer.valueOf(pageNumber), Integer.valueOf(this.activity.adapter.getCount())}));
      }

   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }
}
