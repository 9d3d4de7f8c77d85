package com.norrolor.android;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the banner only once an ad has loaded, and hides it again after a failed load.
 */
final class AdVisibilityListener extends AdListener {
    final AdView adView;

    AdVisibilityListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        Log.e("AdsUtil", "ads shown");
        adView.setVisibility(View.VISIBLE);

        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
        super.onAdFailedToLoad(errorCode);
    }
}
