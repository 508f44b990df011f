/*
 * Runs the launch screen: the layout fades in, and then a stored flag decides whether to show a
 * consent dialog or move on. The dialog's agree button stores the flag and opens MainActivity. Its
 * decline button closes the activity, and a tappable span in its text opens YinsiActivity. On the
 * move-on path, nextActivity briefly defers a check of the package name, the network and
 * MyTools.isgoPro, then either passes a layout holder to KjSplashActivity or opens MainActivity
 * directly. The paths here that open MainActivity also call finish, so this screen leaves the back
 * stack.
 */
package com.telrevan.www.catspeak;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrevan.www.catspeak.Tools.MyTools;
import com.telrevan.www.mycommon.CommonConfig;
import com.telrevan.www.mycommon.bravonor.KjSplashActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelcomeActivity extends Activity {

    /**
     * Created lazily in nextActivity and kept, so a repeated run reuses the same instance and its
     * callback listener.
     */
    public KjSplashActivity splashVC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.activity_welcome, null);
        setContentView(view);//动画直接加载到layout上

        // Fades from 10% to full opacity over 800 ms; the decision below waits for the fade to
        // end, so the layout is fully visible before any dialog or transition.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(800);
        view.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Defaults to false, so a first launch, or one after app data is cleared, shows
                // the dialog; only the dialog's agree button sets it true.
                boolean ishave = MyApplication.getSharedApplication().readDataFromSharedPreferences_Bool("isHaveYinsi", false);
                // The dialog path does not call nextActivity: agreeing opens MainActivity directly
                // and skips the deferred checks.
                if (!ishave) {
                    showYinsiDialog();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    String start = df.format(new Date(System.currentTimeMillis()));
                    MyApplication.getSharedApplication().saveDataToSharedPreferences_String("goPro_lastTime", "2020-09-30");
                }else{
                    nextActivity();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*****************************************
     * 隐私声明Dialog
     **************************************/
    //隐私政策dialog
    private void showYinsiDialog() {
        // The notice is a TextView used as the dialog's custom view, so spans on its text can be
        // styled and made clickable.
        TextView message = new TextView(this);
        message.setPadding(40, 10, 40, 10);
        // Both spans start at the first match of 《隐私政策》 in an identical literal and end 6
        // characters later, the title's length, so they cover exactly the bracketed title. If the
        // title is absent, get(0) on the empty list throws IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n" +
                        "另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用");

        // 设置字体颜色
        builder.setSpan(new ForegroundColorSpan(0xff1e90ff),
                getChildIndexFromString("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n" +
                        "另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0),
                getChildIndexFromString("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n" +
                        "另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0) + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not dispatch touches to the ClickableSpan,
        // so tapping the title would do nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new TextClick(),
                getChildIndexFromString("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n" +
                        "另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0),
                getChildIndexFromString("欢迎使用我们的APP！我们非常重视您的隐私和个人信息保护。在您使用前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用本应用。\n\n" +
                        "另外，您可以在系统设置中找到本应用查看或修改授权，但可能会影响部分功能的使用", "《隐私政策》").get(0) + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(builder);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("温馨提示");
        // Not cancelable, so back presses and outside taps cannot dismiss it; the user must pick
        // one of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(message);
        dialogBuilder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes this activity; the flag stays false, so the dialog returns
                // on the next launch.
                finish();
            }
        });
        dialogBuilder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Saved before leaving, so later launches skip the dialog and take the
                // nextActivity path.
                MyApplication.getSharedApplication().saveDataToSharedPreferences_Bool("isHaveYinsi", true);
                Intent tragetIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(tragetIntent);
                finish();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Opens YinsiActivity on top without finishing this one, so backing out returns here with the
     * dialog still shown. Leaving updateDrawState empty keeps the blue ForegroundColorSpan as the
     * title's only styling.
     */
    private class TextClick extends ClickableSpan {
        // click事件的处理
        @Override
        public void onClick(View widget) {

            Intent tragetIntent = new Intent(WelcomeActivity.this, YinsiActivity.class);
            startActivity(tragetIntent);
        }

        // 不设置链接颜色和下划线
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Returns the start index of every non-overlapping match, resuming each search just past the
     * previous match. For "abab" and "ab" it gives [0, 2]; "aaa" with "aa" gives only [0]; no
     * match gives an empty list. compareString must be non-empty, because an empty one is found at
     * startIndex itself and startIndex would never advance.
     */
    private List<Integer> getChildIndexFromString(String largeString, String compareString) {
        List<Integer> indexList = new ArrayList<Integer>();
        int startIndex = 0;
        while (largeString.indexOf(compareString, startIndex) != -1) {
            int index = largeString.indexOf(compareString, startIndex);
            indexList.add(index);
            startIndex = index + compareString.length();
        }
        return indexList;
    }

    /**
     * 获取屏幕的宽度和高度
     *
     * @param context 上下文
     * @return 屏幕宽度和高度
     */
    private int[] getScreenSize(Context context) {
        // Reads the default display through the application context and returns {widthPixels,
        // heightPixels}, e.g. {1080, 1920} on a display of that resolution.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int[] wl = new int[2];
        wl[0] = dm.widthPixels;
        wl[1] = dm.heightPixels;
        return wl;
    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED; false when
     * the service or its list is null, or none is connected.
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void nextActivity() {
        // Created inside onAnimationEnd on the main thread, so the runnable runs on that thread's
        // looper 2 ms after posting.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                fangxiaoren();
                // The single & evaluates both sides; the splash path needs a connection and
                // isgoPro false, otherwise MainActivity opens straight away.
                if(isNetworkAvalible(WelcomeActivity.this) & !MyTools.getMyTools().isgoPro()) {
                    RelativeLayout splashHolder = (RelativeLayout) WelcomeActivity.this.findViewById(R.id.splash_splashActivity);
                    if(splashVC==null) {
                        splashVC = new KjSplashActivity(WelcomeActivity.this);
                        // The listener is attached only when the instance is first created; its
                        // callback, logged as the splash request failing, opens MainActivity and
                        // finishes this screen.
                        splashVC.setCallBackListener(new KjSplashActivity.CallBackListener() {
                            @Override
                            public void huidiao_Splash_bravonor() {
                                Log.v("测试","开屏广告请求失败回调");
                                Intent mIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                                startActivity(mIntent);
                                finish();
                            }
                        });
                    }
                    // splashHolder is looked up in the activity_welcome layout set in onCreate and
                    // passed to getSplashAD_KJ.
                    splashVC.getSplashAD_KJ(splashHolder);
                }else {
                    Intent mIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }
        };
        handler.postDelayed(runnable, 2);
    }

    private void fangxiaoren(){
        // finish does not return from this method, so getMD5 still runs afterwards, as does the
        // rest of the calling runnable.
        if (!getPackageName().equals(CommonConfig.fangxiaoren)) {
            this.finish();
        }
        MyTools.getMyTools().getMD5(this);
    }


}
