/*
 * Starts a splash ad in the caller's container by building a SplashAdLoader with the app's own
 * listener passed straight through, plus a state listener that writes each show, click and error
 * to the log and does nothing else. The loader is not kept, so the object holds no state after
 * construction.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.splash.SplashAdLoader;

/**
 * 开屏广告: loads the splash into container through SplashAdLoader. The adId is empty, so a failure
 * reaches the app's listener; each ad event is logged.
 */
public class KjSplashAd {

    public static final String TAG = "KjSplashAd";

    public KjSplashAd(Activity activity, String positionId, ViewGroup container, KjSplashAdListener listener) {
        new SplashAdLoader(activity, positionId, listener, new AdStateListener() {
            @Override
            public void show(String platform, String positionId, String adKind) {
                Log.i(TAG, "show " + platform + " " + positionId + " " + adKind);
            }

            @Override
            public void click(String platform, String positionId, String adKind) {
                Log.i(TAG, "click " + platform + " " + positionId + " " + adKind);
            }

            @Override
            public void error(String platform, String msg, String adId, String positionId, String extra, int adType) {
                // Only platform, position and message reach the log; adId, extra and adType are
                // dropped.
                Log.i(TAG, "error " + platform + " " + positionId + " " + msg);
            }
        }, container, "", 0);
    }
}
