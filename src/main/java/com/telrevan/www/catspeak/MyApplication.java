/*
 * Keeps the one application instance in a static field so code without a Context can reach the
 * private "save" preferences, and wraps string and boolean reads and writes of that file.
 * getSharedApplication returns null until onCreate has run, and the helpers need sPref, which is
 * set in that same call.
 */
package com.telrevan.www.catspeak;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings in the "save" preferences file and hands them to every screen.
 */
public class MyApplication extends Application {

    private static MyApplication sharedApplication;
    public SharedPreferences sPref;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedApplication = this;
        sPref = getSharedPreferences("save", Context.MODE_PRIVATE);//私有的文件
    }

    public static MyApplication getSharedApplication() {
        return sharedApplication;
    }

    /**
     * 向SharedPreferences中添加String类型的数据
     */
    public void saveDataToSharedPreferences_String(String name, String value) {
        // commit writes synchronously, so a read straight after a save sees the new value.
        sPref.edit().putString(name, value).commit();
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
    public String readDataFromSharedPreferences_String(String name, String defValue) {
        return sPref.getString(name, defValue);
    }

    /**
     * 从SharedPreferences中读取相应的Boolean类型数据，如果没有则返回defValue
     */
    public boolean readDataFromSharedPreferences_Bool(String name, boolean defValue) {
        return sPref.getBoolean(name, defValue);
    }
}
