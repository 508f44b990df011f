/*
 * Fetches a Tencent splash ad into a caller's container and tells the caller when the splash is
 * finished. getSplashAD_Tx builds a SplashAD with the ID from CommonConfig and fetches and shows
 * it in one step. Both the dismissal and the no-ad callbacks go to next, which tells the optional
 * CallBackListener to continue. The other callbacks only log.
 */
package com.telrevan.www.mycommon.tencent;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.telrevan.www.mycommon.CommonConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class TxSplashActivity {

    public static String SplashPosID;

    private SplashAD splashAD;
    private Context mcontext;
    public CallBackListener callBackListener;
    private String TAG = "TxDEMO_splah";

    public TxSplashActivity(Context mcontext) {
        this.mcontext = mcontext;
    }


    private void initSplashAD(ViewGroup container) {
        splashAD = new SplashAD(mcontext, CommonConfig.splashAdID_tencent, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.v(TAG, "");
                // Dismissal and failure share this path, so the caller moves on either way.
                next();
            }

            /**
             * 广告加载失败后回调
             */
            @Override
            public void onNoAD(AdError adError) {
                Log.v(TAG, "adError:" + adError.getErrorCode() + adError.getErrorMsg());
                next();
            }

            @Override
            public void onADPresent() {
                Log.v(TAG, "onADPresent");
            }

            @Override
            public void onADClicked() {
                Log.v(TAG, "onADClicked");
            }

            /**
             * 剩余时间 ms
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                Log.v(TAG, "onADTick");
            }

            @Override
            public void onADExposure() {
                Log.v(TAG, "onADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Logs the eCPM level the library reports for the loaded ad.
                Log.v(TAG, "onADLoaded" + splashAD.getECPMLevel());
            }
        });
        // Fetches and displays in a single call; the outcome arrives through the listener above.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Does nothing when no listener is set, so in that case no one is told to proceed.
     */
    private void next() {
        if (callBackListener != null) {
            callBackListener.huidiao_Splash_tencen();
        }
    }

    /**
     * 开屏广告
     */
    public void getSplashAD_Tx(ViewGroup container) {
        initSplashAD(container);

    }


    /**
     * Implemented by the caller to continue after the splash ends or fails.
     */
    public interface CallBackListener {
        void huidiao_Splash_tencen();
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

}
