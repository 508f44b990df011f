/*
 * Covers the launch screen's two paths: the first-run privacy notice, and the splash ad shown once
 * consent is stored. The consent flag is written before each activity is built because start-up
 * reads it, and several tests drive KjSplashActivity or SplashAdLoader directly to separate the
 * ad's callbacks from the splash timeout. The last test checks the date rule that decides whether
 * ads are skipped.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.splash.SplashAdLoader;
import com.telrevan.www.catspeak.Tools.MyTools;
import com.telrevan.www.mycommon.CommonConfig;
import com.telrevan.www.mycommon.bravonor.KjSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Saved per test instance so the tear-down can put back the position id a test blanks.
     */
    private final String splashId = CommonConfig.splashAdID_bravonor;

    @After
    public void restoreSplashId() {
        CommonConfig.splashAdID_bravonor = splashId;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static WelcomeActivity launch(boolean agreed) {
        // Written before the activity is built, since that value decides between notice and
        // splash.
        MyApplication.getSharedApplication().saveDataToSharedPreferences_Bool("isHaveYinsi", agreed);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(10);
        return welcome;
    }

    private static String started(WelcomeActivity welcome) {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeSavesConsentAndOpensMain() {
        WelcomeActivity welcome = launch(false);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("温馨提示", shadowOf(notice).getTitle().toString());
        // Not cancelable, so back or an outside tap cannot skip the choice.
        assertFalse(shadowOf(notice).isCancelable());

        // Agreeing must both persist consent, so the next launch skips the notice, and hand off to
        // the main screen.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(MyApplication.getSharedApplication().readDataFromSharedPreferences_Bool("isHaveYinsi", false));
        assertEquals(MainActivity.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeClosesAndPolicyLinkOpensYinsi() {
        WelcomeActivity welcome = launch(false);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = (TextView) shadowOf(notice).getView();
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span covers exactly the policy title, and clicking it opens the
        // privacy page.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        assertEquals(YinsiActivity.class.getName(), started(welcome));

        // The policy intent was already consumed above, so the null below means declining itself
        // starts nothing.
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(welcome.isFinishing());
        assertNull(started(welcome));
        assertFalse(MyApplication.getSharedApplication().readDataFromSharedPreferences_Bool("isHaveYinsi", false));
    }

    @Test
    public void laterLaunchShowsSplashAdThenMain() {
        WelcomeActivity welcome = launch(true);
        ViewGroup holder = welcome.findViewById(R.id.splash_splashActivity);
        // One child in the holder: the splash content is attached during start-up.
        assertEquals(1, holder.getChildCount());
        // Once the ad shows, the 3 s timeout no longer cuts it off.
        idle(4000);
        assertNull(started(welcome));
        // Nothing by 4 s though 3 s have passed, main by 5 s: the hand-off here comes after the
        // ad, not from the timer.
        idle(1000);
        assertEquals(MainActivity.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void failedSplashOpensMainOnce() {
        // An empty position id makes the load fail, and the failure alone starts main within the
        // first idle.
        CommonConfig.splashAdID_bravonor = "";
        WelcomeActivity welcome = launch(true);
        assertEquals(MainActivity.class.getName(), started(welcome));
        // Running past the timeout must not start main again after the failure already did.
        idle(5000);
        assertNull(started(welcome));
    }

    @Test
    public void laterLaunchWithoutNetworkOpensMainWithoutSplash() {
        Context context = MyApplication.getSharedApplication();
        // Marks every network disconnected before launch, so the welcome screen skips the ad
        // entirely.
        for (NetworkInfo info : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        WelcomeActivity welcome = launch(true);
        assertEquals(MainActivity.class.getName(), started(welcome));
        assertEquals(0, ((ViewGroup) welcome.findViewById(R.id.splash_splashActivity)).getChildCount());
        // No splash object is made at all, not merely an empty one.
        assertNull(welcome.splashVC);
    }

    @Test
    public void splashTimeoutGoesOnWhenTheAdNeverAnswers() {
        // Consent is left off so the activity waits on its notice, giving a host and holder
        // without its own splash.
        WelcomeActivity welcome = launch(false);
        HandlerThread timer = new HandlerThread("timer");
        timer.start();
        final List<String> calls = new ArrayList<>();
        KjSplashActivity splash = new KjSplashActivity(welcome);
        // Moving the handler to a separate thread lets the timeout be run on its own while the
        // ad's callbacks stay queued on the unrun main looper.
        splash.handler = new Handler(timer.getLooper());
        splash.setCallBackListener(new KjSplashActivity.CallBackListener() {
            @Override
            public void huidiao_Splash_bravonor() {
                calls.add("next");
            }
        });
        splash.getSplashAD_KJ((ViewGroup) welcome.findViewById(R.id.splash_splashActivity));
        // The ad's answers wait on the main looper; only the timeout's looper runs.
        shadowOf(timer.getLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, calls.size());
        // 2.9 s gives no call and 3.1 s gives one, so the timeout sits near 3 s and fires exactly
        // once.
        shadowOf(timer.getLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, calls.size());
        // The ad that shows and is dismissed after the timeout does not go on a second time.
        idle(6000);
        assertEquals(1, calls.size());
        timer.quit();
    }

    @Test
    public void splashLoaderTellsTheAppOfAFailureOnlyWithAnEmptyAdId() {
        WelcomeActivity welcome = launch(false);
        final List<String> calls = new ArrayList<>();
        KjSplashAdListener app = new KjSplashAdListener() {
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onFailed(String msg) { calls.add("failed"); }
            public void onAdClick() { calls.add("click"); }
            public void onAdShow() { calls.add("show"); }
        };
        AdStateListener state = new AdStateListener() {
            public void show(String platform, String positionId, String adKind) { calls.add("state show"); }
            public void click(String platform, String positionId, String adKind) { calls.add("state click"); }
            public void error(String platform, String msg, String adId, String positionId, String extra, int adType) {
                calls.add("state error " + adId);
            }
        };
        ViewGroup holder = welcome.findViewById(R.id.splash_splashActivity);
        // With adId "kj" a failure is reported only to the state listener, tagged with that id.
        new SplashAdLoader(welcome, "", app, state, holder, "kj", 1);
        idle(10);
        assertEquals(List.of("state error kj"), calls);

        calls.clear();
        // With an empty adId the app's onFailed comes first, then the state error carrying the
        // empty id.
        new SplashAdLoader(welcome, "", app, state, holder, "", 1);
        idle(10);
        assertEquals(List.of("failed", "state error "), calls);
    }

    @Test
    public void goProLastsLessThanOneDayFromItsDate() {
        MyApplication app = MyApplication.getSharedApplication();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // With no date stored the default cannot be parsed, so ads stay on.
        assertFalse(MyTools.getMyTools().isgoPro());
        // Today's date parses to today's midnight, less than a day ago, so it counts as ad-free.
        app.saveDataToSharedPreferences_String("goPro_lastTime", day.format(new Date()));
        assertTrue(MyTools.getMyTools().isgoPro());
        // Yesterday's date parses to yesterday's midnight, at least 24 h back, which is not less
        // than a day, so ads return.
        app.saveDataToSharedPreferences_String("goPro_lastTime", day.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)));
        assertFalse(MyTools.getMyTools().isgoPro());
        app.saveDataToSharedPreferences_String("goPro_lastTime", "not a date");
        assertFalse(MyTools.getMyTools().isgoPro());

        // The first launch writes the date that leaves ads on.
        launch(false);
        assertEquals("2020-09-30", app.readDataFromSharedPreferences_String("goPro_lastTime", null));
        assertFalse(MyTools.getMyTools().isgoPro());
    }
}
