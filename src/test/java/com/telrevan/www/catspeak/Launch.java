/*
 * Drives the app from the manifest's launcher entry under Robolectric and prints what ends up in
 * front. Each started activity gets ten seconds of main-looper time before the next pending start
 * is read, so delayed hand-offs are followed to the last screen, and text is gathered by a
 * depth-first walk of the view tree.
 */
package com.telrevan.www.catspeak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README): starts the manifest's launcher activity as a launcher does, follows
 * the activities it opens while the main looper runs, then prints the foreground activity and the
 * texts on screen, dialogs included.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity matches the launcher intent against the manifest, so the first activity
        // comes from there rather than being named here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Activity activity = start(Class.forName(launcher.activityInfo.name), intent);
        Intent next;
        // Each call consumes one recorded start, so the loop ends when the activity just started
        // opened nothing during its idle time.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(Class.forName(next.getComponent().getClassName()), next);
        }
        System.out.println("Foreground activity: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> type, Intent intent) {
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Without this idle, posted runnables and timers would not have fired, and a screen that
        // opens the next one after a delay would look final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return activity;
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so returning here skips the children too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
