/*
 * Keeps at most one loading dialog in a static field. Each show call dismisses any current dialog
 * and builds a new LoadDialog. The cancel listener routes cancellation through hidden, so the
 * field and LoadDialog's static text view are cleared on every close path. Exceptions are caught
 * and printed, so callers never see them.
 */
package com.example.yideng.loaddialoglibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class LmiotDialog {

    public static LoadDialog loadingDialog;

    /**
     * 销毁
     *
     */
    public static void hidden() {
        try {
            Log.d("LmiotDialog", "销毁");
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                // After this, LoadDialog.SetText and ShowText throw NullPointerException until
                // another LoadDialog is constructed.
                LoadDialog.setTextViewNull();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示加载进度对
     *
     * @param context
     */
    public static void show(Context context) {
        try {


            // A previous dialog is never reused. Calling show twice leaves only the second dialog
            // on screen.
            if (loadingDialog == null) {
                //为null重新创建
                loadingDialog = new LoadDialog(context);
            } else {
                //先销毁Dialog再重新创建
                loadingDialog.dismiss();
                loadingDialog = null;
                loadingDialog = new LoadDialog(context);
            }
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    hidden();
                }
            });
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示加载进度对
     *
     * @param context
     */
    public static void show(Context context, String text) {

        try {
            if (loadingDialog == null) {
                //为null重新创建
                loadingDialog = new LoadDialog(context);
            } else {
                //先销毁Dialog再重新创建
                loadingDialog.dismiss();
                loadingDialog = null;
                loadingDialog = new LoadDialog(context);
            }
            // This must follow construction, because the LoadDialog constructor is what assigns
            // the static text view this call writes to.
            LoadDialog.SetText(text);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    hidden();
                }
            });
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
