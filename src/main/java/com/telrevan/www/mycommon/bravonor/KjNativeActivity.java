/*
 * Builds a native ad request for the zone id held in CommonConfig and sends it through the
 * bravonor SDK. The request uses a fixed size object, and its listener only writes success and
 * error messages to the log. A callback can be stored through setCallBackListener, but nothing
 * shown here calls it.
 */
package com.telrevan.www.mycommon.bravonor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telrevan.www.mycommon.CommonConfig;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.Tools.BravonorNativeModelAd;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.ModelAdResponse;
import com.bravonor.adsdk.global.KJADSize;

import java.util.List;

public class KjNativeActivity {
    public Context mcontext;
    public String TAG = "kjDEMO_NativeAd";
    public KjNativeActivity(Context context){
        mcontext = context;
    }
    /**
     * Requests a native ad for the zone CommonConfig.nativeAdID_bravonor.
     */
    public void getNativeAD_KJ(int type,View adView,ViewGroup recentfather) {
        KJADSize kjadSize = new KJADSize(-1,-2);
        // The zone id is read from CommonConfig on every call, so changing it affects the next
        // request.
        DrawSlot slot = new DrawSlot.Builder().setAdZoneId(CommonConfig.nativeAdID_bravonor).setKjadSize(kjadSize).build();

        NativeModelListener mNativeAdListener = new NativeModelListener() {
            @Override
            public void reqSuccess(List<ModelAdResponse> datas) {
                Log.i(TAG,"信息流广告成功");
            }

            @Override
            public void reqError(String error) {
                Log.i(TAG,"信息流广告错误："+error);
            }

            @Override
            public void onAdShow(View view) {

            }

            @Override
            public void onAdClick(View view) {

            }
        };

        // The context must be an Activity for this cast. requestAd sends the request, and its
        // outcome reaches mNativeAdListener, which only logs it.
        BravonorNativeModelAd bravonorNativeModelAd = new BravonorNativeModelAd((Activity) mcontext,slot,mNativeAdListener);
        bravonorNativeModelAd.requestAd();

    }
    public CallBackListener callback;
    public interface CallBackListener{
        void huidiao_NativeAd_bravonor(List<ModelAdResponse>datas);
    }

    public void setCallBackListener(CallBackListener listener){
        this.callback = listener;
    }

}
