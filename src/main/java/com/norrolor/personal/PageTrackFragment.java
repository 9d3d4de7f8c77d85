/*
 * Base fragment that reports page start and end to Umeng MobclickAgent under the name from
 * getPageName. It reports only when AppUtils returns a non-empty Umeng app key for the activity.
 * The start in onResume pairs with the end in onPause, so subclasses should return the same name
 * on both calls.
 */
package com.norrolor.personal;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.norrolor.personal.helper.AppUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class PageTrackFragment extends Fragment {
   public abstract String getPageName();

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      if(!TextUtils.isEmpty(AppUtils.getUmengAppKey(this.getActivity()))) {
         MobclickAgent.onPageEnd(this.getPageName());
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if(!TextUtils.isEmpty(AppUtils.getUmengAppKey(this.getActivity()))) {
         MobclickAgent.onPageStart(this.getPageName());
      }

   }
}
