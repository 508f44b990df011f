package com.telrevan.www.catspeak;

import android.app.Activity;
import android.os.Bundle;

/**
 * 隐私政策 page: the policy text from strings.xml.
 */
public class YinsiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
    }
}
