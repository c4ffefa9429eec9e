package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, which isn't served here. The app overrides these; the
 * stand-in never calls them, as no ad is ever served.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
