package com.bravonor.adsdk.Interface;

/**
 * What the app hears of its splash ad.
 */
public interface KjSplashAdListener {
    void onAdDismiss();

    void onFailed(String msg);

    void onAdClick();

    void onAdShow();
}
