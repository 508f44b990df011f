/*
 * Switches five pages in one container from a row of tab views. Each tap builds a new page object,
 * replaces whatever sits in main_container, then marks only the tapped tab as selected; onCreate
 * sends the person tab through the same handler so the first page and selection come about exactly
 * as after a real tap.
 */
package com.telrevan.www.catspeak;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.telrevan.www.catspeak.Fragment.Fragment_Cat;
import com.telrevan.www.catspeak.Fragment.Fragment_Dog;
import com.telrevan.www.catspeak.Fragment.Fragment_Other;
import com.telrevan.www.catspeak.Fragment.Fragment_Person;
import com.telrevan.www.catspeak.Fragment.Fragment_Setting;

/**
 * Five tabs under one fragment container; a tap replaces the page, so the page left is destroyed
 * and pauses its sound.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Both the listener wiring and the selection loop walk this list, so a tab added to the layout
     * needs an entry here as well as a case in onClick.
     */
    public int[] tabIds = {R.id.tab_person, R.id.tab_cat, R.id.tab_dog, R.id.tab_other, R.id.tab_setting};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        onClick(findViewById(R.id.tab_person));
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.tab_cat:
                fragment = new Fragment_Cat();
                break;
            case R.id.tab_dog:
                fragment = new Fragment_Dog();
                break;
            case R.id.tab_other:
                fragment = new Fragment_Other();
                break;
            case R.id.tab_setting:
                fragment = new Fragment_Setting();
                break;
            // Any id without its own case, tab_person included, falls back to the person page.
            default:
                fragment = new Fragment_Person();
                break;
        }
        getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        for (int id : tabIds) {
            findViewById(id).setSelected(id == v.getId());
        }
    }
}
