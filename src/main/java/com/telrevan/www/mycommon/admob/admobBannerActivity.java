package com.telrevan.www.mycommon.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telrevan.www.mycommon.CommonConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * 类说明  admob的banner广告
 *
 */
public class admobBannerActivity {
    public static String BannerPosID,APPID;
    public Context mcontext;
    public String TAG = "admobDEMO";

    public admobBannerActivity(Context context){
        mcontext = context;
    }
    // 根据手机的分辨率从 dip 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 50 dp at density 2.75 gives 137.5 + 0.5, which becomes 138 px.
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

    public AdView adView;
    /**
     * 广告自动展示
     * */
    private void   initBannerAD_admob(final ViewGroup container){
        // Placeholder size used until the ad loads: full screen width and 7 dp high.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext,7.0F));
        container.removeAllViews();
        // Any previous banner is destroyed before a new one replaces it, so only one AdView is
        // held at a time.
        if (adView!=null){
            adView.destroy();
        }
        adView = new AdView(mcontext);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BannerPosID);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        container.addView(adView,layoutParams);
        // The listener is attached after loadAd() and addView().
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Log.v(TAG,"onAdLoaded");
                // On load, the same adView is re-added with a 50 dp height and the full screen
                // width that a SMART_BANNER takes.
                container.removeAllViews();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext, 50.0F));
                container.addView(adView,layoutParams);
                // A successful load resets the shared failure counter to 0.
                CommonConfig.Ad_getCountingCycle = 0;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.v(TAG,"errorCode"+errorCode);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getScreenWidth(),dip2px(mcontext,7.0F));
                // The placeholder is added and then removed at once, so the container is always
                // empty after a failure.
                container.addView(new View(mcontext),layoutParams);
                container.removeAllViews();
                // The callback is asked to retry only while the shared counter is below 4. This
                // handler reads the counter but never changes it.
                if(CommonConfig.Ad_getCountingCycle < 4){
                    Log.v(TAG,"Ad_getCountingCycle="+CommonConfig.Ad_getCountingCycle);
                    if (callback !=null) {
                        callback.huidiao_Banner_admob();
                    }
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.v(TAG,"onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.v(TAG,"onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.v(TAG,"onAdClosed");
            }

            @Override
            public void onAdClicked() {
                Log.v(TAG,"onAdClicked");
            }
        });
    }
    public CallBackListener callback;
    public interface CallBackListener{
        void huidiao_Banner_admob();
    }
    /**
     * Entry point. Clears the container and starts a fresh AdMob banner request.
     */
    public void getBannerAD_admob(final ViewGroup container){
        initBannerAD_admob(container);
    }
    public void setCallBackListener(CallBackListener listener){
        this.callback = listener;
    }



}
