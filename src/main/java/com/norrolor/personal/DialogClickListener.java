/*
 * Dialog choice handler: choice 0 passes content and an empty string to ImageSaver.saveImage, and
 * any other choice cancels the dialog.
 */
package com.norrolor.personal;

import android.content.DialogInterface;

import com.norrolor.android.ImageSaver;

class DialogClickListener implements DialogInterface.OnClickListener {
   final ViewPagerActivity activity;
   final String content;

   DialogClickListener(ViewPagerActivity activity, String content) {
      this.activity = activity;
      this.content = content;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(which == 0) {
         ImageSaver.saveImage(this.content, "", this.activity);
      } else {
         dialog.cancel();
      }
   }
}
