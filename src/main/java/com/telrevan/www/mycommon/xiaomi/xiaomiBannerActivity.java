/*
 * Loads a banner ad through the SDK's BannerAd and shows it in a caller's ViewGroup.
 * getBannerAD_xiaomi calls initBannerAD, which replaces any earlier BannerAd and loads the static
 * BannerPosID. On success, showAdInGroup shows the ad, resets the shared
 * CommonConfig.Ad_getCountingCycle to 0, and sizes the container once rendering succeeds. On
 * failure, the registered CallBackListener is called while that counter is below 4.
 */
package com.telrevan.www.mycommon.xiaomi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telrevan.www.mycommon.CommonConfig;
import com.miui.zeus.mimo.sdk.BannerAd;

public class xiaomiBannerActivity {
    public CallBackListener callBackListener;//定义CallBackListener（回调监听）
    public static final String TAG = "mimoDEMO";

    /**
     * Static and shared by every instance; it must be set before getBannerAD_xiaomi, because each
     * load reads it.
     */
    public static String BannerPosID;

    public Context mcontext;

    public BannerAd bannerAd;

    public xiaomiBannerActivity(Context context){
        this.mcontext=context;
    }

    /**
     * Rounds to the nearest pixel for positive values: 7 dp at density 2.75 gives 19.25 + 0.5 =
     * 19.75, which truncates to 19.
     */
    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return ((int) ((dpValue * displayMetrics.density) + 0.5f));


    }

    /**
     * Returns the default display's width in pixels; it is used for both sets of layout params.
     */
    private int getScreenWidth() {

        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽高
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return width;
    }

    private int getScreenHight() {

        WindowManager wm = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽高
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();


        return height;
    }

    private void initBannerAD(final ViewGroup container) {
        Log.v(TAG,"mimoAD初始化了");

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dip2px(mcontext, 7));
        View view = new View(mcontext);
        container.addView(view,
                params);

        container.removeAllViews();

        // Each load releases the previous BannerAd before a new one takes its place in the field.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new BannerAd(mcontext);
        bannerAd.loadAd(BannerPosID, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdLoadFailed"+errorCode+errorMsg);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dip2px(mcontext, 7));
                View view = new View(mcontext);
                container.addView(view,
                        params);
                container.removeAllViews();

                    // A failure reaches the callback only while the counter is 0 to 3; from 4
                    // upward it is only logged. The counter is never incremented in this code,
                    // only reset on success.
                    if (CommonConfig.Ad_getCountingCycle < 4) {
                        Log.v(TAG,"Ad_getCountingCycle="+CommonConfig.Ad_getCountingCycle);
                    // The listener is optional; without setCallBackListener a failure only logs.
                    if (callBackListener != null) {
                            callBackListener.huidiao_Banner_xiaomi();//调用CallBackListener的huidiao方法
                    }

                }
            }

            @Override
            public void onBannerAdLoadSuccess() {
                Log.e(TAG, "onBannerAdLoadSuccess");
                // Clears the container first, so the banner is its only child.
                container.removeAllViews();
                showAdInGroup(container);
                // The shared counter is reset only after a successful load, not after rendering.
                CommonConfig.Ad_getCountingCycle = 0;
            }
        });
    }

    private void showAdInGroup(final ViewGroup container) {
        bannerAd.showAd(container, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }

            @Override
            public void onAdDismiss() {
                Log.e(TAG, "onAdDismiss");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow");
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                Log.e(TAG, "onRenderFail");
            }

            @Override
            public void onRenderSuccess() {
                Log.e(TAG, "onRenderSuccess");

                // The container becomes screen-wide and 64 dp tall, using params of the type a
                // LinearLayout parent expects.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth(), dip2px(mcontext, 64));
                container.setLayoutParams(params);

            }


        });
    }

    public void getBannerAD_xiaomi(final ViewGroup viewGroup){
        initBannerAD(viewGroup);
    }

    /**
     * Implemented by callers to react when a banner load fails while the counter is below 4.
     */
    public interface CallBackListener {//广告加载失败时的回调接口
        void huidiao_Banner_xiaomi();//接口函数方法
    }

    public void setCallBackListener(CallBackListener callBackListener) {//设置回调监听
        this.callBackListener = callBackListener;
    }

}
