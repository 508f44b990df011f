/*
 * Shows a bravonor splash ad in a given container and reports to the caller exactly once when the
 * app should move on. A 3-second timer starts before the request. Showing or failing cancels the
 * timer. Dismissal, failure or the timer firing all go through next(), and the isNext flag lets
 * only the first of these reach the callback.
 */
package com.telrevan.www.mycommon.bravonor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.telrevan.www.mycommon.CommonConfig;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Tools.KjSplashAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * 类说明 凯嘉的开屏广告
 *
 */
public class KjSplashActivity {

    public Context mcontext;
    public String TAG = "kjDEMO_splah";
    public ViewGroup container;

    public KjSplashActivity(Context context){
        mcontext = context;
    }

    /**
     * 开屏广告
     * */
    public SplashAD splashAD;
    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs this
     * object, so construction must happen on a thread with a Looper, such as the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Set once this request has gone on, so an ad that answers after the timeout does not go on
     * again.
     */
    private boolean isNext;
    private void initSplashAD(final ViewGroup container) {
        // The flag is reset for each request so one instance can show a splash more than once.
        isNext = false;
        networkSoBad_star();

        // The context must be an Activity for this cast. The SDK object is not kept; its callbacks
        // drive everything that follows.
        new KjSplashAd(((Activity)mcontext), CommonConfig.splashAdID_bravonor, container, new KjSplashAdListener() {

            @Override
            public void onAdDismiss() {
                Log.i(TAG, "dismiss");
                next();
            }

            @Override
            public void onFailed(String msg) {
                Log.i(TAG, msg);
                networkSoBad_end();
                next();
            }
            @Override
            public void onAdClick() {
                Log.i(TAG, "click");

            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "show");
                // Cancelling the timer once the ad shows keeps a slow but working ad on screen
                // until it is dismissed.
                networkSoBad_end();
            }

        });

    }
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "网络差next");
            next();
        }
    };
    private void networkSoBad_end(){
        Log.i(TAG, "网络差end");
        handler.removeCallbacks(timeoutTask);
    }
    private void networkSoBad_star(){
        Log.i(TAG, "网络差star");
        // If neither onAdShow nor onFailed arrives within 3000 ms, timeoutTask moves on without
        // the ad.
        handler.postDelayed(timeoutTask, 3 * 1000);
    }
    /**
     * next() is reached from dismiss, failure or timeout, and does nothing when no callback is
     * set or this request has already gone on.
     */
    private void next() {
        if (callback != null && !isNext) {
            isNext = true;
            callback.huidiao_Splash_bravonor();
        }
    }
    public void getSplashAD_KJ(ViewGroup container){
        initSplashAD(container);
    }


    /**
     * 开屏回调接口
     * */
    public CallBackListener callback;
    public interface CallBackListener{
        void huidiao_Splash_bravonor();
    }

    public void setCallBackListener(CallBackListener listener){
        this.callback = listener;
    }
}
