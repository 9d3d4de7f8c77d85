/*
 * Long-press handler on a pager photo: it vibrates for 100 ms and asks the activity to show the
 * save dialog for content.
 */
package com.norrolor.personal;

import android.os.Vibrator;
import android.view.View;

class VibrateLongClickListener implements View.OnLongClickListener {
   final ViewPagerActivity.PhotoPagerAdapter outer;
   final String content;

   VibrateLongClickListener(ViewPagerActivity.PhotoPagerAdapter outer, String content) {
      this.outer = outer;
      this.content = content;
   }

   @Override
   public boolean onLongClick(View view) {
      Vibrator vibrator = (Vibrator)MyApplication.getAppContext().getSystemService("vibrator");
      vibrator.vibrate(100L);
      this.outer.activity.showSaveDialog(this.content);
      // Returning false leaves the long click unconsumed.
      return false;
   }
}
