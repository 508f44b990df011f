/*
 * Checks the settings page and the loading dialog library. Each settings test opens the main
 * screen, switches to the settings tab and drives the three list rows, reading the intent each one
 * starts or the toast shown when no app can take it; the privacy and dialog tests build their
 * activities directly.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.example.yideng.loaddialoglibrary.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private MainActivity main;
    private ListView rows;

    private void openSettings() {
        // A fresh activity per test; the idle lets the tab's fragment transaction run so the list
        // exists before it is looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_setting).performClick();
        idle();
        rows = main.findViewById(R.id.listView_fragmentsetting);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void tapRow(int position) {
        // performItemClick goes through the list's item-click listener with the row view, its
        // position and an id of 0, as a tap on that row would.
        rows.performItemClick(rows.getChildAt(position), position, 0);
        idle();
    }

    private Intent started() {
        // Each call removes the intent it returns, so consecutive calls see consecutive starts and
        // null once none are left.
        return shadowOf(main).getNextStartedActivity();
    }

    private View rateButton(int id) {
        // Row 0 opens the rating dialog; the button is looked up in whichever alert dialog was
        // shown last.
        tapRow(0);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    private static void noAppCanAnswer() {
        // Makes startActivity throw for an intent that no installed activity resolves, so the app
        // takes its toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void settingRowsRateFeedbackAndPrivacy() {
        openSettings();
        assertEquals(3, rows.getChildCount());
        String[] words = {"给我们好评", "意见反馈", "隐私政策"};
        int[] icons = {R.drawable.set_icon_haoping, R.drawable.set_icon_fankui, R.drawable.set_icon_yinsi};
        for (int i = 0; i < 3; i++) {
            assertEquals(words[i], ((TextView) rows.getChildAt(i).findViewById(R.id.item_text_setbox)).getText().toString());
            ImageView icon = rows.getChildAt(i).findViewById(R.id.item_img_setbox);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // The confirm button opens the store page for the app's package.
        rateButton(R.id.Alert_sure).performClick();
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.telrevan.www.catspeak", market.getDataString());

        // The same dialog's cancel button leads to mail feedback instead of closing quietly.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Alert_cancel).performClick();
        assertEquals("mailto:feedback@mail.example", started().getDataString());

        tapRow(1);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Feedback-" + main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tapRow(2);
        // Row 2 starts the in-app privacy page by class name.
        assertEquals(YinsiActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rateWithoutAStoreToasts() {
        openSettings();
        noAppCanAnswer();
        rateButton(R.id.Alert_sure).performClick();
        assertEquals("您没有安装任何应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutAMailAppToasts() {
        openSettings();
        noAppCanAnswer();
        tapRow(1);
        assertEquals("您没有安装任何邮箱应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPageShowsThePolicy() {
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        // The content frame's first child is the layout root, and its first child holds the policy
        // text.
        ViewGroup page = (ViewGroup) ((ViewGroup) yinsi.findViewById(android.R.id.content)).getChildAt(0);
        String policy = ((TextView) page.getChildAt(0)).getText().toString();
        assertTrue(policy.contains("第三方广告网络"));
        assertTrue(policy.contains("feedback@mail.example"));
    }

    @Test
    public void loadingDialogShowsTurnsAndHides() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is held in a static field, so any one left from an earlier test is cleared
        // first.
        LmiotDialog.hidden();

        LmiotDialog.show(main, "加载中");
        LoadDialog dialog = LmiotDialog.loadingDialog;
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(com.example.yideng.loaddialoglibrary.R.id.id_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("加载中", text.getText().toString());
        ImageView icon = dialog.findViewById(com.example.yideng.loaddialoglibrary.R.id.id_img);
        assertTrue(icon.getAnimation() instanceof RotateAnimation);
        LmiotDialog.hidden();
        assertFalse(dialog.isShowing());
        assertNull(LmiotDialog.loadingDialog);

        LmiotDialog.show(main);
        dialog = LmiotDialog.loadingDialog;
        // Shown without text, the label is GONE instead of empty.
        assertEquals(View.GONE, dialog.findViewById(com.example.yideng.loaddialoglibrary.R.id.id_text).getVisibility());
        // Cancelling instead of calling hidden must also clear the static field once the looper
        // runs.
        dialog.cancel();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(LmiotDialog.loadingDialog);

        // Three shows in a row and one hidden leave no dialog on screen and the field empty, so
        // replaced dialogs are not left behind.
        LmiotDialog.show(main, "第一");
        LoadDialog first = LmiotDialog.loadingDialog;
        LmiotDialog.show(main);
        LoadDialog second = LmiotDialog.loadingDialog;
        LmiotDialog.show(main, "第三");
        LmiotDialog.hidden();
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
        assertNull(LmiotDialog.loadingDialog);
    }
}
