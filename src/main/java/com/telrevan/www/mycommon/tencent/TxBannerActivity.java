/*
 * Loads a banner ad from the Tencent ads library into a caller-supplied ViewGroup and sizes it to
 * the screen width. Callers construct it with a Context that must be an Activity, set the static
 * BannerPosID and optionally a CallBackListener, then call getBannerAD_TX. From then on the
 * listener callbacks drive the container: when an ad arrives the banner view replaces the
 * container's contents, and on no-ad or close the container is emptied. The listener is told only
 * when no ad is available, so the caller can fall back to something else.
 */
package com.telrevan.www.mycommon.tencent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class TxBannerActivity {
    /**
     * Placement ID passed to UnifiedBannerView; it is static, so every instance shares it, and it
     * has to be set before getBannerAD_TX is called.
     */
    public static String BannerPosID;
    private String TAG = "TxDEMO";
    /**
     * Kept so that a later load can destroy the previous banner before replacing it.
     */
    private UnifiedBannerView bannerView;
    public CallBackListener callBackListener;
    private Context mcontext;

    public TxBannerActivity(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 3.0, 7 dp gives 7*3+0.5 =
     * 21.5, which truncates to 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /***
     * 获取屏幕高度
     */
    private int getScreenHight() {
        // Uses the size the default display reports; getScreenHight and getScreenWidth differ only
        // in which dimension they return.
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        int sw = windowManager.getDefaultDisplay().getWidth();
        int sh = windowManager.getDefaultDisplay().getHeight();
        return sh;
    }

    /***
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        int sw = windowManager.getDefaultDisplay().getWidth();
        int sh = windowManager.getDefaultDisplay().getHeight();
        return sw;
    }

    /***
     * banner广告  腾讯广告  tencent
     */
    private void initBannerAD_TX(final ViewGroup container) {
        //先放入占位视图，再清空容器
        container.addView(new View(mcontext), new ViewGroup.LayoutParams(
                getScreenWidth(), dip2px(mcontext, 7)));
        container.removeAllViews();

        // Releases a banner left over from an earlier call before the field is overwritten.
        if (bannerView != null) {
            bannerView.destroy();
        }

        // The cast requires mcontext to be an Activity; any other Context throws
        // ClassCastException here.
        bannerView = new UnifiedBannerView((Activity) mcontext, BannerPosID,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(TAG, "onNoAD" + adError.getErrorCode() + adError.getErrorMsg());
                        //先放入占位视图，再清空容器
                        container.addView(new View(mcontext), new ViewGroup.LayoutParams(
                                getScreenWidth(), dip2px(mcontext, 7)));
                        container.removeAllViews();

                        // The old banner is destroyed only when a listener is set; without one,
                        // the failed view stays in the field until the next load.
                        if (callBackListener != null) {
                            callBackListener.huidiao_Banner_tencent();
                            if (bannerView != null) {
                                bannerView.destroy();
                            }
                        }
                    }


                    @Override
                    public void onADReceive() {
                        Log.i(TAG, "onADReceive");
                        // Clears whatever the container held, so the banner becomes its only
                        // child.
                        container.removeAllViews();
                        //广告高度按屏幕宽度的 1/6.4 计算
                        int width = getScreenWidth();
                        // Example: a screen 1080 px wide gives 1080/6.4 = 168.75, which rounds to
                        // 169 px.
                        int height = Math.round(width / 6.4f);
                        container.addView(bannerView, new ViewGroup.LayoutParams(
                                getScreenWidth(), height));
                    }

                    @Override
                    public void onADExposure() {
                        Log.i(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i(TAG, "onADClosed");
                        //先放入占位视图，再清空容器
                        container.addView(new View(mcontext), new ViewGroup.LayoutParams(
                                getScreenWidth(), dip2px(mcontext, 7)));
                        container.removeAllViews();
                    }

                    @Override
                    public void onADClicked() {
                        Log.i(TAG, "onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay() {
                        Log.i(TAG, "onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay() {
                        Log.i(TAG, "onADCloseOverlay");
                    }
                });

        // Loading starts first, and the download-confirmation policy is then set on the same view.
        bannerView.loadAD();
        bannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);
    }

    /**
     * Inverse of dip2px: 100 px at density 3.0 gives 33.33+0.5, which truncates to 33 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public void getBannerAD_TX(final ViewGroup container) {
        initBannerAD_TX(container);
    }

    /**
     * Implemented by the caller to be told that no banner could be loaded.
     */
    public interface CallBackListener {
        void huidiao_Banner_tencent();
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }


}
