// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): what its app-open and
// interstitial ads share. Loading is immediate; showing logs the ad and closes it at once.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
    static final String TAG = "AppLovinStandIn";
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        Log.i(TAG, getClass().getSimpleName() + " shown: " + ad.getAdUnitId());
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
