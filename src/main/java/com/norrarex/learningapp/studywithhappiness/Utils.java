/*
 * Shows a full-screen interstitial ad, gated by a flag that SplashActivity fetched. The ad is only
 * requested here and is shown by the listener once loading ends, so the call returns before any ad
 * appears.
 */
package com.norrarex.learningapp.studywithhappiness;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;

public class Utils {

    /**
     * When the settings that SplashActivity fetched turn interstitials on, loads one with the
     * settings' unit id and shows it as soon as it has loaded.
     */
    public static void ShowInterestialCompalsary(Context context) {
        // Only "true", in any letter case, goes on; a null flag or any other text returns at once.
        if (!"true".equalsIgnoreCase(SplashActivity.showads)) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SplashActivity.interstital_ads);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
