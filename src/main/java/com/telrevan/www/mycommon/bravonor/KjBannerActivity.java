/*
 * Loads a bravonor banner into a container supplied by the caller and sizes it to the screen
 * width. getBannerAD_KJ clears the container and creates a Banner bound to the Activity context.
 * The SDK hands over the ad view through AdView, and onAdReady then adds that view to the
 * container. Closing or failing leaves the container empty. On failure, a streak counter shared
 * through CommonConfig decides whether the caller's callback is asked to fetch a banner from
 * elsewhere.
 */
package com.telrevan.www.mycommon.bravonor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telrevan.www.mycommon.CommonConfig;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Tools.Banner;

/**
 * 类说明  凯嘉广告的banner广告
 *
 */
public class KjBannerActivity {
    /**
     * Static, so every instance shares one ad id. It must be set before getBannerAD_KJ, because
     * its value is read when the Banner is created.
     */
    public static String BannerPosID,APPID;
    public Context mcontext;
    public String TAG = "kjDEMO";
    public Banner bannerAd;

    /**
     * The context must be an Activity, since initBannerAD_KJ casts it and would throw
     * ClassCastException otherwise.
     */
    public KjBannerActivity(Context context){
        mcontext = context;
    }

    // 根据手机的分辨率从 dip 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 7 dp at density
        // 1.5 gives 10.5 + 0.5 = 11 px.
        return (int)(dpValue * scale + 0.5F);
    }
    /**
     * 获取屏幕高度
     * */
    private int getScreenHight() {
        WindowManager wm = (WindowManager) mcontext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
    /**
     * 获取屏幕宽度
     * */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) mcontext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return width;
    }
    public View mAdView;
    /**
     * 广告自动展示
     * */
    private void   initBannerAD_KJ(final ViewGroup container){
        // The placeholder is added and then removed at once, so the net effect of these three
        // steps is an empty container before the new request.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext,7.0F));
        container.addView(new View(mcontext),layoutParams);
        container.removeAllViews();
        if (bannerAd!=null){
            bannerAd = null;
        }
        // Creating the Banner starts the request; the results come back through the listener
        // callbacks below.
        bannerAd = new Banner(((Activity)mcontext), BannerPosID, new BannerAdListener() {
            @Override
            public void onAdReady() {
                Log.i("kjDEMO", "onAdReady");
                container.removeAllViews();
                // The height keeps a width-to-height ratio of 6.4; for example, a 1080 px screen
                // gives round(168.75) = 169 px.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),Math.round(getScreenWidth() / 6.4f));
                // mAdView is the view stored earlier by the AdView callback, so this relies on
                // AdView having run before onAdReady.
                container.addView(mAdView,layoutParams);
            }

            @Override
            public void onAdClick() {
                Log.i("kjDEMO", "click");
            }

            @Override
            public void onAdClose() {
                Log.i("kjDEMO", "onAdClose");
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext,7.0F));
                container.addView(new View(mcontext),layoutParams);
                container.removeAllViews();
            }

            @Override
            public void onFailed(String msg) {
                Log.i("kjDEMO", "error:" + msg);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext,7.0F));
                container.addView(new View(mcontext),layoutParams);
                container.removeAllViews();
                // The check runs before the increment, so the callback fires while the counter is
                // 0, 1, 2 and 3, which is the first four failures in a row; the fifth and later
                // ones stay silent until something resets the counter. The AdMob banner's
                // onAdLoaded resets the same counter.
                if(CommonConfig.Ad_getCountingCycle < 4){
                    Log.v(TAG,"Ad_getCountingCycle="+CommonConfig.Ad_getCountingCycle);
                    if (callback != null) {
                        callback.huidiao_Banner_bravonor();
                    }
                }
                CommonConfig.Ad_getCountingCycle++;
            }

            @Override
            public void AdView(View view) {
                Log.i("kjDEMO", "AdView");
                // Keeping the delivered view and zeroing the shared counter means a later failure
                // streak gets four more callback tries.
                mAdView = view;
                CommonConfig.Ad_getCountingCycle = 0;
            }

            @Override
            public void onAdShow() {
                Log.i("kjDEMO", "show");
            }
        });
    }
    public CallBackListener callback;
    public interface CallBackListener{
        void huidiao_Banner_bravonor();
    }
    public void getBannerAD_KJ(final ViewGroup container){
        initBannerAD_KJ(container);
    }
    public void setCallBackListener(CallBackListener listener){
        this.callback = listener;
    }



}
