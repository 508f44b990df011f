package com.donews.b.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.donews.b.main.info.DoNewsAD;

/**
 * Stand-in for the DoNews ad SDK's splash loader, which cannot be had here; it uses no network.
 * With a position id it shows a plain view in the ad's container for SHOW_MILLIS, then dismisses
 * it; without one it reports that there is no ad. Every event reaches the listener through the
 * main looper, as the SDK's callbacks do.
 */
public class DoNewsAdNative {

    public static final long SHOW_MILLIS = 5000;

    public interface SplashListener {
        void onClicked();

        void onADDismissed();

        void onPresent();

        void onNoAD(String msg);

        void extendExtra(String extra);
    }

    public void onCreateAdSplash(Activity activity, DoNewsAD ad, final SplashListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (ad.positionid == null || ad.positionid.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD("no position id");
                }
            });
            return;
        }
        View adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(255, 193, 7));
        ad.view.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
