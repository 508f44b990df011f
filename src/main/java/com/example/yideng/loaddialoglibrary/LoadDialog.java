/*
 * Builds a dialog with LoadDialogStyle and the dialog layout, whose image spins continuously. The
 * text view is kept in a static field, so the static SetText and ShowText act on the most recently
 * constructed dialog.
 */
package com.example.yideng.loaddialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LoadDialog extends Dialog {
    public static TextView mTextView;



    public LoadDialog(@NonNull Context context) {
        super(context, R.style.LoadDialogStyle);
        setContentView(R.layout.dialog);
        // Each construction overwrites the static field, so older instances can no longer have
        // their text changed.
        mTextView = (TextView) findViewById(R.id.id_text);
        Rotate((ImageView) findViewById(R.id.id_img));

    }



    //动画效果
    private void Rotate(ImageView imageView){
        // Turns from 0 to -360 degrees around the image centre (0.5 of its own size on each axis):
        // one counterclockwise turn per second, repeated forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, -360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(1000);//时间
        rotateAnimation.setInterpolator(new LinearInterpolator());//速度
        rotateAnimation.setRepeatCount(Animation.INFINITE);//重复次数
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Throws NullPointerException if no dialog has been constructed yet or after setTextViewNull.
     */
    public static void SetText(String content) {
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(content);
    }
    public static void ShowText(){
        mTextView.setVisibility(View.VISIBLE);
    }

    public static void setTextViewNull(){
        mTextView = null;
    }

}
