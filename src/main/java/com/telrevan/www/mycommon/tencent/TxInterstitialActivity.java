/*
 * Requests one interstitial ad from the Tencent ads library and shows it as soon as it arrives.
 * getInterstitialAD_TX builds a new UnifiedInterstitialAD with the ID from CommonConfig and starts
 * loading it. The listener shows the ad when it is received, and on failure it tells the optional
 * CallBackListener so the caller can fall back. The Context given to the constructor must be an
 * Activity.
 */
package com.telrevan.www.mycommon.tencent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telrevan.www.mycommon.CommonConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class TxInterstitialActivity {
    /**
     * The listener refers to this field, so it has to be assigned before any callback runs;
     * initInterstitialAD_TX assigns it before calling loadAD.
     */
    private UnifiedInterstitialAD mInterstitialAd;

    private Context mcontext;
    public CallBackListener callBackListener;
    private String TAG = "TxDEMO_InterstitialAd";

    public TxInterstitialActivity(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * 插屏广告
     */
    private void initInterstitialAD_TX() {
        mInterstitialAd = new UnifiedInterstitialAD(
                (Activity) mcontext, CommonConfig.interAdID_tencent, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        Log.v(TAG, "onADReceive");
                        // The ad is shown immediately on receipt, so callers have no separate show
                        // step.
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onVideoCached() {
                        Log.v(TAG, "onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.v(TAG, "onError" + adError.getErrorCode() + adError.getErrorMsg());
                        // The ad is destroyed only when a listener is registered; without one, the
                        // failure is only logged.
                        if (callBackListener != null) {
                            callBackListener.huidiao_Inter_tencent();
                            if (mInterstitialAd != null) {
                                mInterstitialAd.destroy();
                            }
                        }
                    }

                    @Override
                    public void onADOpened() {
                        Log.v(TAG, "onADOpened");
                    }

                    @Override
                    public void onADExposure() {
                        Log.v(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClicked() {
                        Log.v(TAG, "onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.v(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADClosed() {
                        Log.v(TAG, "onADClosed");
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.v(TAG, "onRenderSuccess");
                    }

                    @Override
                    public void onRenderFail() {
                        Log.v(TAG, "onRenderFail");
                    }
                }
        );
        // Loading runs asynchronously, and its results arrive through the listener above.
        mInterstitialAd.loadAD();


    }

    /**
     * 插屏广告
     */
    public void getInterstitialAD_TX() {
        initInterstitialAD_TX();
    }

    /**
     * Implemented by the caller to learn that no interstitial was available.
     */
    public interface CallBackListener {
        void huidiao_Inter_tencent();
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
