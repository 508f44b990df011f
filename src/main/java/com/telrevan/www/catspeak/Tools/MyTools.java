package com.telrevan.www.catspeak.Tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telrevan.www.catspeak.MyApplication;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTools {

    private static MyTools myTools;

    public static MyTools getMyTools() {
        if (myTools == null) {
            myTools = new MyTools();
        }
        return myTools;
    }

    /**
     * Ad-free while less than one whole day has passed since goPro_lastTime (yyyy-MM-dd). A missing
     * or unparsable date means ads are shown.
     */
    public boolean isgoPro() {
        String goPro_lastTime = MyApplication.getSharedApplication().readDataFromSharedPreferences_String("goPro_lastTime", "");
        try {
            Date beginDate = new SimpleDateFormat("yyyy-MM-dd").parse(goPro_lastTime);
            return System.currentTimeMillis() - beginDate.getTime() < 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Lower-case hex MD5 of the app's first signing certificate, or "" when none can be read.
     */
    public String getMD5(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
