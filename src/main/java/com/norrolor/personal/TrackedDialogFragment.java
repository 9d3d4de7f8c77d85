/*
 * Reports each subclass as an analytics page named by getTrackName. The page starts on resume and
 * ends on pause, but only when an Umeng app key is configured.
 */
package com.norrolor.personal;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.norrolor.personal.helper.AppUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class TrackedDialogFragment extends DialogFragment {


    public abstract String getTrackName();

    @Override
    public void onPause() {
        super.onPause();
        // Reporting is skipped when the key comes back null or empty.
        if(TextUtils.isEmpty(AppUtils.getUmengAppKey(getActivity()))==false){
            MobclickAgent.onPageEnd(getTrackName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(AppUtils.getUmengAppKey(getActivity()))==false){
            MobclickAgent.onPageStart(getTrackName());
        }
    }

}
