/*
 * Application subclass holding one static AdMob interstitial reachable app-wide.
 */
package com.dalladex.blurimage;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplicationClass extends Application {
    public static InterstitialAd interstitialAd_admob;
}
