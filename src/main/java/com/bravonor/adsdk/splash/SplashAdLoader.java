/*
 * Requests a splash ad for positionId, shown in container, as soon as the object is built. It
 * forwards the SDK's SplashListener callbacks to splashListener and reports them to
 * adStateListener with the tags "dn" and "splash".
 */
package com.bravonor.adsdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.donews.b.main.DoNewsAdNative;
import com.donews.b.main.info.DoNewsAD;
import com.donews.b.start.DoNewsAdManagerHolder;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;

/**
 * 说明：开屏广告
 */
public class SplashAdLoader {
    public String positionId;
    public Activity activity;
    public ViewGroup container;
    public KjSplashAdListener splashListener;
    public AdStateListener adStateListener;
    public String adId;
    public int adType;

    public SplashAdLoader(Activity activity, String positionId, KjSplashAdListener splashListener, AdStateListener adStateListener, ViewGroup container, String adId, int adType) {
        this.activity = activity;
        this.positionId = positionId;
        this.splashListener = splashListener;
        this.adStateListener = adStateListener;
        this.container = container;
        this.adId = adId;
        this.adType = adType;
        // Loading starts inside the constructor, so every field above must be assigned before this
        // call, because the callbacks read them.
        loadSplashAd();
    }

    private void loadSplashAd() {
        DoNewsAD doNewsAd = new DoNewsAD.Builder()
                .setPositionid(positionId)
                .setView(container)
                .build();
        DoNewsAdManagerHolder.get().createDoNewsAdNative()
                .onCreateAdSplash(activity, doNewsAd, new DoNewsAdNative.SplashListener() {
                    @Override
                    public void onClicked() {
                        splashListener.onAdClick();
                        adStateListener.click("dn",positionId,"splash");
                    }

                    @Override
                    public void onADDismissed() {
                        // Dismissal goes only to splashListener; adStateListener is not told.
                        splashListener.onAdDismiss();
                    }

                    @Override
                    public void onPresent() {
                        // The show is reported to adStateListener before the caller's onAdShow
                        // runs.
                        adStateListener.show("dn",positionId,"splash");
                        splashListener.onAdShow();

                    }


                    @Override
                    public void onNoAD(String msg) {
                        // onFailed is forwarded only when adId equals the empty string. A null or
                        // non-empty adId leaves only the error report below.
                        if ("".equals(adId)) {
                            splashListener.onFailed(msg);
                        }
                        // Every no-fill is reported, with the message, adId, positionId, an empty
                        // string and adType.
                        adStateListener.error("dn",
                                msg, adId, positionId, "", adType);
                    }

                    @Override
                    public void extendExtra(String extra) {

                    }
                });
    }
}
