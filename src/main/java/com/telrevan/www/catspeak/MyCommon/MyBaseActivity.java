/*
 * Base activity that lets subclasses place ads into containers they supply. getBannerAD loads a
 * banner whose container starts nearly flat and grows to 50dp once the ad SDK reports any event,
 * and getSplashAD requests a splash ad. The splash container is kept in a field so that
 * dispatchKeyEvent can swallow the back key while that container is visible. onDestroy recycles
 * the banner, if one was created, before the normal teardown.
 */
package com.telrevan.www.catspeak.MyCommon;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telrevan.www.catspeak.Fragment.Fragment_Person;
import com.telrevan.www.catspeak.R;
import com.xiaomi.ad.SplashAdListener;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.adView.SplashAd;
import com.xiaomi.ad.common.pojo.AdEvent;

public class MyBaseActivity extends AppCompatActivity {

    public static final String TAG = "AD-BannerActivity";

    private static final String POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    /**
     * Null until getSplashAD runs; while it stays null, dispatchKeyEvent never intercepts the back
     * key.
     */
    private ViewGroup mContainer_splash;

    private static final String TAG_splash = "VerticalSplash";

    private static final String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";

    private BannerAd mBannerAd;

    //用于子类调用，用于获取展开banner的方法
    protected void getBannerAD(final ViewGroup container){

        initBannerAD(container);

    }

    //用于子类调用，启动闪屏的方法
    protected void getSplashAD(final ViewGroup container){

        initHorizonSplash(container);

    }







    private void initBannerAD(final ViewGroup container){



        // Width is the full screen width in raw pixels, and the 10 is pixels, not dp, so the slot
        // stays almost hidden until an ad event arrives.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(getScreenWidth(), 10);//初始化时先把高度设得很小，收到广告事件后再展开为50dp
        container.setLayoutParams(layoutParams);


        mBannerAd = new BannerAd(this.getApplicationContext(), container, new BannerAd.BannerListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                if (adEvent.mType == 1) {
                    Log.d("AD-BannerActivity", "ad has been clicked!");
                } else if (adEvent.mType == 2) {
                    Log.d("AD-BannerActivity", "x button has been clicked!");
                } else if (adEvent.mType == 0) {
                    Log.d("AD-BannerActivity", "ad has been showed!");
                }

                // Every event type, the close button included, sets the flag and expands the
                // container, since the log branches above do not return early.
                Fragment_Person.haveAd=true;

                // The height goes through dip2px so that it stays 50dp on any screen density.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(getScreenWidth(),dip2px(MyBaseActivity.this,50));
                container.setLayoutParams(layoutParams);
            }
        });


        try{
            Log.v("打印","AD展示");
            mBannerAd.show(BANNER_POS_ID);
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        // Subclasses that never call getBannerAD leave this null, so the check keeps recycle from
        // being called on nothing.
        if (mBannerAd != null) {
            mBannerAd.recycle();
        }

        super.onDestroy();
    }








    private int getScreenWidth() {

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        int width =wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();

        return width;
    }
    private int getScreenHight() {


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        int width = wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();

        return height;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 50dp at density
     * 2.75 gives 137.5 + 0.5 = 138.0, which becomes 138.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }













    //初始化开屏广告
    private void initHorizonSplash(final ViewGroup container) {
        // 初始化views

        mContainer_splash=container;

        Log.v("VerticalSplash", "splashAD初始化了");

        SplashAd splashAd = new SplashAd(getApplicationContext(),mContainer_splash, R.drawable.loading_page, new SplashAdListener(){
            @Override
            public void onAdPresent() {
                Log.d(TAG_splash, "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG_splash, "onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG_splash, "onAdDismissed");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG_splash, "onAdFailed, message: " + msg);
            }

        });
        splashAd.requestAd(POSITION_ID);

    }
    //===============开屏广告   结束       =========================================








    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {


        // Returning true consumes the key, so the activity does not go back while the splash
        // container is visible. Once it is hidden, the key passes through as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer_splash != null && mContainer_splash.getVisibility() ==View.VISIBLE) {
            // 开屏广告显示时拦截返回键
            return true;
        }


        return super.dispatchKeyEvent(event);


    }




}
