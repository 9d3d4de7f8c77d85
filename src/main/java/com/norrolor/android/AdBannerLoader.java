package com.norrolor.android;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.norrolor.personal.AppConfig;
import com.norrolor.personal.BaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerLoader {

    /**
     * Adds a smart banner only when adView is a FrameLayout; context must be a BaseActivity or the
     * cast throws.
     */
    public static void loadBanner (Context context, View adView) {
        FrameLayout adsLayout = null;
        if (adView != null && adView instanceof FrameLayout) adsLayout = (FrameLayout) adView;

        if (adsLayout == null) {
            Log.e("AdsUtil", "AdsLayout is null");
        } else {
            AdView adview = new AdView ((BaseActivity) context);
            adview.setAdSize(AdSize.SMART_BANNER);
            adview.setAdUnitId(AppConfig.getUserAgent());
            adview.setAdListener(new AdVisibilityListener(adview));
            adsLayout.addView(adview);

            // Starts hidden so no empty space shows; AdVisibilityListener makes it visible once an
            // ad loads.
            adview.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        }
    }

}
