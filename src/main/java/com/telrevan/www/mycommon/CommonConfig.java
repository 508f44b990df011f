package com.telrevan.www.mycommon;

public class CommonConfig {
    /**
     * The package name the app must run under (WelcomeActivity.fangxiaoren).
     */
    public static String fangxiaoren = "com.telrevan.www.catspeak";
    /**
     * 凯嘉开屏广告位id
     */
    public static String splashAdID_bravonor = "YOUR_SPLASH_POSITION_ID";
}
