/*
 * Plays a Tencent rewarded video and turns each completed reward into ad-free time tracked in
 * SharedPreferences. getRewardVideoAD_TX loads the ad and shows a loading dialog. The listener
 * plays the ad once it is loaded, hides the dialog on show or error, and calls playFinish_jili on
 * reward. That method stores the time of the latest reward and a reward count under two keys,
 * which isgoPro_RewardVideo later reads to decide whether ads should currently be hidden. The
 * Context must be an Activity.
 */
package com.telrevan.www.mycommon.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.telrevan.www.mycommon.CommonConfig;
import com.telrevan.www.mycommon.R;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class TxRewardVideoActivity {
    private ExpressRewardVideoAD mRewardVideoAD;//腾讯激励广告
    private Context mcontext;
    private String TAG = "TxDEMO_RewardVideo";
    private SharedPreferences sPref;

    public TxRewardVideoActivity(Context mcontext) {
        this.mcontext = mcontext;
        // The preferences file "save" holds the time of the last reward and the reward count.
        sPref = mcontext.getSharedPreferences("save", Context.MODE_PRIVATE);//这里sharedPreferences是拿来存数据的
    }


    /**
     * 激励视频广告
     */
    private void initRewardVideoAD() {
        mRewardVideoAD = new ExpressRewardVideoAD((Activity) mcontext, CommonConfig.rewardVideoAdID_tencent, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.v(TAG, "onAdLoaded");

                // The video plays as soon as loading completes, so there is no separate show call.
                mRewardVideoAD.showAD((Activity) mcontext);

            }

            @Override
            public void onVideoCached() {
                Log.v(TAG, "onVideoCached");

            }

            @Override
            public void onShow() {
                Log.v(TAG, "onShow");
                LmiotDialog.hidden();
            }


            @Override
            public void onExpose() {
                Log.v(TAG, "onExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.v(TAG, "onReward");
                // This reward callback is the only place that grants ad-free time.
                playFinish_jili();//播放奖励广告完成
            }

            @Override
            public void onClick() {
                Log.v(TAG, "onClick");
            }

            @Override
            public void onVideoComplete() {
                Log.v(TAG, "onVideoComplete");
            }

            @Override
            public void onClose() {
                Log.v(TAG, "onClose");
            }

            @Override
            public void onError(AdError adError) {
                Log.v(TAG, "onError" + adError.getErrorCode() + adError.getErrorMsg());
                LmiotDialog.hidden();
                // On failure the user gets a toast, and no reward data changes.
                Toast.makeText(mcontext, mcontext.getString(R.string.failed_to_get_ads), Toast.LENGTH_LONG).show();
            }
        });
        // The video is muted before loading, so it starts silent.
        mRewardVideoAD.setVolumeOn(false);
        mRewardVideoAD.loadAD();

        // The dialog is shown after loadAD returns and is hidden again in onShow or onError.
        LmiotDialog.show(mcontext);

    }

    /**
     * 激励视频广告
     */
    public void getRewardVideoAD_TX() {
        initRewardVideoAD();//获取激励广告
    }


    /**
     * 判断是否上次时间和现在时间是否为同一天
     */
    private Boolean isToday() {
        // The flag starts false, so any parse failure reports "not today".
        Boolean flag = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = df.format(new Date(System.currentTimeMillis()));
        try {
            // Before any reward has been stored, the default timestamp is parsed instead.
            String time2 = readDataFromSharedPreferences_String("RewardVideoLastPlayLastTime", "2008-08-08 00:00:00");
            Log.v(TAG, "goPro_lastTime=" + time2 + "  time1=" + time1);
            Date date1 = df.parse(time2);
            Date date2 = df.parse(time1);
            long from = date1.getTime();
            long to = date2.getTime();
            // Long division floors the result, so this tests "less than 24 hours since the last
            // reward" rather than the calendar date: a last reward at 23:00 and a check at 10:00
            // the next day is 11 hours, so days is 0 and the result is true.
            long days = (to - from) / (1000 * 60 * 60 * 24);

            Log.v(TAG, "" + days);
            if (days > 0) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /***
     * 判断是否有权限去广告
     */
    public Boolean isgoPro_RewardVideo() {

        Boolean flag = false;
        Boolean flag2 = false;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = df.format(new Date(System.currentTimeMillis()));


        Log.v(TAG, "判断是否去广告开始");
        try {

            String time2 = readDataFromSharedPreferences_String("RewardVideoLastPlayLastTime", "2008-08-08 00:00:00");
            Log.v("TAG", "goPro_lastTime=" + time2 + "  time1=" + time1);
            Date date1 = df.parse(time2);
            Date date2 = df.parse(time1);
            long diff = date2.getTime() - date1.getTime();//这样得到的差值是毫秒级别

            // Splits the elapsed milliseconds into days, hours, minutes and seconds; only days and
            // hours affect the result, and the rest is only logged.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = ((diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60));
            long seconds = diff / (1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
            Log.v(TAG, days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
            // More than 24 hours since the last reward means no ad-free time remains.
            if (days > 0) {
                flag = false;

            } else {
                // Three or more rewards within the window hide ads until 24 hours have passed
                // since the latest one.
                if (readDataFromSharedPreferences_int("RewardVideoPlayJiShu", 0) >= 3) {
                    flag = true;
                } else if (hours < readDataFromSharedPreferences_int("RewardVideoPlayJiShu", 0)) {//播放激励视频获得的小时数是否有这么大
                    flag = true;
                } else {
                    flag = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = flag2;
            Log.v(TAG, "判断是否去广告error");
            Log.v(TAG, "判断是否去广告end");
        }
        return flag;
    }

    /**
     * 播放激励广告完成
     * 这个播放完成，就是播放激励广告奖励功能模块
     */
    public void playFinish_jili() {
        //先去判断上次播放激励的时候是否是同一天，如果是，就是增加小时数，不是的话其实一般不能存在是两天，也是初始化小时数为1
        if (!isToday()) {//上次playup的时候不是同一天
            saveDataToSharedPreferences_String("RewardVideoLastPlayLastTime", getNowTime());
            saveDataToSharedPreferences_int("RewardVideoPlayJiShu", 1);
        } else {
            saveDataToSharedPreferences_String("RewardVideoLastPlayLastTime", getNowTime());
            saveDataToSharedPreferences_int("RewardVideoPlayJiShu", readDataFromSharedPreferences_int("RewardVideoPlayJiShu", 0) + 1);
        }
        // Example: a second reward within the window shows the removed message with 2 and the hour
        // string, and a third makes the count 3 and shows the ads-free-today message.
        int hour = readDataFromSharedPreferences_int("RewardVideoPlayJiShu", 0);
        if (hour < 3) {
            Toast.makeText(mcontext, mcontext.getString(R.string.ads_removed_successfully) + hour + mcontext.getString(R.string.hour), Toast.LENGTH_LONG).show();
        } else if (hour == 3) {
            Toast.makeText(mcontext, mcontext.getString(R.string.ads_free_today), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mcontext, mcontext.getString(R.string.thank_you_for_your_support), Toast.LENGTH_LONG).show();
        }
    }

    private String getNowTime() {
        // Uses the same pattern the readers parse with, so stored and current times compare
        // consistently.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }


    /**
     * 以下是跟文本存储相关的内容SharedPreferences
     **/

    public boolean readDataFromSharedPreferences_Bool(String key, boolean defValue) {
        return sPref.getBoolean(key, defValue);
    }

    public String readDataFromSharedPreferences_String(String key, String defValue) {
        return sPref.getString(key, defValue);
    }

    public int readDataFromSharedPreferences_int(String key, int defValue) {
        return sPref.getInt(key, defValue);
    }

    public void saveDataToSharedPreferences_Bool(String key, boolean times) {
        // commit writes synchronously, so the next read in the same call sees the value, as
        // playFinish_jili relies on.
        sPref.edit().putBoolean(key, times).commit();
    }

    public void saveDataToSharedPreferences_String(String key, String times) {
        sPref.edit().putString(key, times).commit();
    }

    public void saveDataToSharedPreferences_int(String key, int times) {
        sPref.edit().putInt(key, times).commit();
    }

    public void removeDataFromSharedPreferences() {
    }
}
