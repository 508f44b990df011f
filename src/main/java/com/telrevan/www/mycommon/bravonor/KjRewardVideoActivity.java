/*
 * Plays a bravonor rewarded video and records each completed viewing, which earns ad-free time.
 * getRewardVideoAD_KJ loads the video and shows a loading dialog. When the video is cached it
 * plays at once, and the dialog is hidden when it shows or fails. On completion, playFinish_jili
 * stores the time and a play count in the private "save" preferences. isgoPro_RewardVideo reads
 * those two values back to decide whether ads are off right now. The time window counts from the
 * most recent completed play, not from the calendar day.
 */
package com.telrevan.www.mycommon.bravonor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.telrevan.www.mycommon.CommonConfig;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Tools.KjRewardVideoAD;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KjRewardVideoActivity {
    public Context mcontext;
    public SharedPreferences sPref;
    public KjRewardVideoAD kjRewardVideoAD;
    public String TAG = "kjDEMO_RewardVideo";
    public KjRewardVideoActivity(Context context){
        mcontext = context;
        // All state lives in the "save" preferences file, under the keys
        // "RewardVideoLastPlayLastTime" and "RewardVideoPlayJiShu".
        sPref = mcontext.getSharedPreferences("save", Context.MODE_PRIVATE);//私有的文件
    }



    /**
     * 激励视频广告
     * */
    private void initRewardVideoAD(){
        Log.i(TAG,"激励id："+CommonConfig.rewardVideoAdID_bravonor);
        // The context must be an Activity for this cast. The listener field is set during
        // construction, so it is ready before load is called.
        kjRewardVideoAD = new KjRewardVideoAD((Activity) mcontext,CommonConfig.rewardVideoAdID_bravonor,rewardVideoADListener);
        kjRewardVideoAD.load();
        // The dialog stays on screen until videoADShow or videoAdFailed hides it.
        LmiotDialog.show(mcontext);
    }
    public RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

        @Override
        public void videoLoadSuccess() {
            Log.i(TAG, "激励视频加载成功");
        }

        @Override
        public void videoCached() {
            Log.i(TAG, "激励视频缓存完成");
            // Showing the video here plays it as soon as it is cached, so the caller makes only
            // one call.
            kjRewardVideoAD.show();
        }

        @Override
        public void videoADShow() {
            Log.i(TAG, "激励视频展示");
            LmiotDialog.hidden();
        }

        @Override
        public void videoADClick() {
            Log.i(TAG, "激励视频被点击");
        }

        @Override
        public void videoAdFailed(String error) {
            Log.i(TAG, "激励视频错误：" + error);
            LmiotDialog.hidden();
            Toast.makeText(mcontext,"获取视频失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void videoPlayComplete() {
            Log.i(TAG, "激励视频播放完成");
            // Credit is given only when the video plays to the end. Closing it early records
            // nothing.
            playFinish_jili();
        }

        @Override
        public void videoAdClose() {
            Log.i(TAG, "激励视频关闭");
        }
    };
    /**
     * 获取当前时间
     * @return
     */
    private String getNowTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        return str;
    }
    /**
     * 判断现在时间与上次去广告时间差是否为1(1为一天，2为两天...)天
     * @return true 1天以内     false大于1天
     */
    private Boolean isToday(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String   time1   =   formatter.format(curDate);
        try {
            String goPro_lastTime = readDataFromSharedPreferences_String("RewardVideoLastPlayLastTime","2008-08-08 00:00:00");
            Log.v(TAG,"goPro_lastTime="+goPro_lastTime+"  time1="+time1);
            Date beginDate = formatter.parse(goPro_lastTime);
            Date endDate = formatter.parse(time1);
            // Integer division drops the remainder, so 23 h 59 min gives 0 days and counts as
            // within the window.
            long between = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
            Log.v(TAG,""+between);
            if (between > 0) {//差为一天以上
                return false;
            }else{//差不足一天
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 去广告 设置去广告时间
     */
    private void playFinish_jili(){
        // Outside the window the count restarts at 1, and inside it the count goes up by one. Both
        // branches store the current time, so the window slides with each play. For example, plays
        // at 09:00 and 20:00 give a count of 2, and another play 23 hours later gives 3.
        if(!isToday()){//判断现在时间与上次去广告时间差是否为0(1为一天，2为两天...)天
            saveDataToSharedPreferences_String("RewardVideoLastPlayLastTime",getNowTime());
            saveDataToSharedPreferences_int("RewardVideoPlayJiShu",1);
        }else{
            saveDataToSharedPreferences_String("RewardVideoLastPlayLastTime",getNowTime());
            int goPro_jishu = readDataFromSharedPreferences_int("RewardVideoPlayJiShu",0);
            saveDataToSharedPreferences_int("RewardVideoPlayJiShu",goPro_jishu+1);
        }
        int goPro_jishu = readDataFromSharedPreferences_int("RewardVideoPlayJiShu",0);
        // Counts 1 and 2 report that many hours gained, a count of exactly 3 reports the whole
        // day, and higher counts show a thank-you message.
        if (goPro_jishu<3){
            Toast.makeText(mcontext,"成功去广告"+goPro_jishu+"小时",Toast.LENGTH_LONG).show();
        }else if(goPro_jishu==3){
            Toast.makeText(mcontext,"今日已免广告",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(mcontext,"感谢您的支持",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 发起激励视频播放
     * */
    public void getRewardVideoAD_KJ(){
        initRewardVideoAD();
    }
    /**
     * 查看是否去广告
     * */
    public Boolean isgoPro_RewardVideo(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String   time1   =   formatter.format(curDate);
        Log.v(TAG,"判断是否去广告开始");
        try {
            String goPro_lastTime = readDataFromSharedPreferences_String("RewardVideoLastPlayLastTime","2008-08-08 00:00:00");
            Log.v("TAG","goPro_lastTime="+goPro_lastTime+"  time1="+time1);
            Date beginDate = formatter.parse(goPro_lastTime);
            Date endDate = formatter.parse(time1);
            long between = (endDate.getTime() - beginDate.getTime());
            long day = between / (24 * 60 * 60 * 1000);
            // When day is 0, this is the total number of whole hours since the last play. The
            // minute and second values are only logged.
            long hour = between / (60 * 60 * 1000) - day * 24;
            long min = between / (60 * 1000) - day * 24 * 60 - hour * 60;
            long s = between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            Log.v(TAG,""+day+"天"+hour+"小时"+min+"分"+s+"秒");
            if (day > 0) {//差为一天以上
                return false;
            }else{//差不足一天
                int goPro_jishu = readDataFromSharedPreferences_int("RewardVideoPlayJiShu",0);
                if (goPro_jishu >= 3) {
                    return  true;
                }else {
                    // For example, a last play at 10:00, a check at 11:30 and a count of 2 give
                    // hour = 1, and 1 < 2 means ads are off. With a count of 1 the result is
                    // false.
                    if (hour < readDataFromSharedPreferences_int("RewardVideoPlayJiShu",0)) {
                        return  true;
                    }else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,"判断是否去广告error");
        }
        Log.v(TAG,"判断是否去广告end");
        return false;
    }

    /*
     *   ***************************以下方法为数据本地化处理方法*******************************
     * */
    /**
     * 向SharedPreferences中添加String类型的数据
     */
    public void saveDataToSharedPreferences_String(String name, String value) {
        // commit writes synchronously, so a read right after this call sees the new value.
        sPref.edit().putString(name, value).commit();
    }

    /**
     * 向SharedPreferences中添加int类型的数据
     */
    public void saveDataToSharedPreferences_int(String name, int value) {
        sPref.edit().putInt(name, value).commit();
    }

    /**
     * 向SharedPreferences中添加Boolean类型的数据
     */
    public void saveDataToSharedPreferences_Bool(String name, boolean value) {
        sPref.edit().putBoolean(name, value).commit();
    }

    /**
     * 从SharedPreferences中读取相应的String类型数据，如果没有则返回defValue
     */
    public String readDataFromSharedPreferences_String(String name,
                                                       String defValue) {
        return sPref.getString(name, defValue);
    }

    /**
     * 从SharedPreferences中读取相应的int类型数据，如果没有则返回defValue
     */
    public int readDataFromSharedPreferences_int(String name, int defValue) {
        return sPref.getInt(name, defValue);
    }

    /**
     * 从SharedPreferences中读取相应的Boolean类型数据，如果没有则返回defValue
     */
    public boolean readDataFromSharedPreferences_Bool(String name,
                                                      boolean defValue) {
        return sPref.getBoolean(name, defValue);
    }
    public void removeDataFromSharedPreferences() {
    }
}
