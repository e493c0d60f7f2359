/*
 * Stand-in for the Facebook Audience Network interstitial ad: an ad service, not rebuilt here.
 * It never has an ad: every load reports an error, so nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onError(this, new AdError("No ad: this build has no ad service"));
    }

    public boolean show() {
        return false;
    }
}
