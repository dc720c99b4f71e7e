/*
 * Shows and hides an indeterminate progress dialog drawn with a rounded, multi-colored circular
 * spinner. The static showProgress overloads keep one shared helper in sProgressDialogHelper: each
 * call dismisses the earlier helper's dialog, then builds and shows a fresh one, and
 * dismissProgress closes it and clears the field. Instances can also be driven directly through
 * show and dismiss, in which case the static field is not touched.
 */
package com.zalletia.ehomework.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalletia.ehomework.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class ProgressDialogHelper {
    private final Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * The helper from the latest showProgress call, or null after dismissProgress; one field is
     * shared across every context.
     */
    private static ProgressDialogHelper sProgressDialogHelper;

    public ProgressDialogHelper(Context context) {
        mContext = context;
    }

    public static ProgressDialogHelper showProgress(Context context) {
        // Static default uses the loading message and no cancel on outside touch, unlike the
        // instance show(), which passes true.
        return showProgress(context, R.string.loading_message, false);
    }

    public static ProgressDialogHelper showProgress(Context context, boolean isOutsideCanceled) {
        return showProgress(context, R.string.loading_message, isOutsideCanceled);
    }

    public static ProgressDialogHelper showProgress(Context context, String message, boolean isOutsideCanceled) {
        // Closing the earlier dialog first means a second call replaces it instead of stacking
        // another dialog on top.
        if (sProgressDialogHelper != null) {
            sProgressDialogHelper.dismiss();
        }
        sProgressDialogHelper = new ProgressDialogHelper(context);
        sProgressDialogHelper.show(message, isOutsideCanceled);

        return sProgressDialogHelper;
    }

    public static ProgressDialogHelper showProgress(Context context, int resId, boolean isOutsideCanceled) {
        if (sProgressDialogHelper != null) {
            sProgressDialogHelper.dismiss();
        }
        sProgressDialogHelper = new ProgressDialogHelper(context);
        sProgressDialogHelper.show(resId, isOutsideCanceled);

        return sProgressDialogHelper;
    }

    public static void dismissProgress() {
        if (sProgressDialogHelper != null) {
            sProgressDialogHelper.dismiss();
            sProgressDialogHelper = null;
        }
    }

    public void show() {
        show(true);
    }

    public void show(boolean isOutsideCanceled) {
        show(R.string.loading_message, isOutsideCanceled);
    }

    public void show(String message, boolean isOutsideCanceled) {
        // Each call builds a new ProgressDialog into mProgressDialog; a message that
        // StringHelper.notEmpty rejects leaves the dialog without text.
        mProgressDialog = new ProgressDialog(mContext);
        if (StringHelper.notEmpty(message)) {
            mProgressDialog.setMessage(message);
        }
        //设置圆形的不确定进度图形
        mProgressDialog.setIndeterminateDrawable(new CircularProgressDrawable
                .Builder(mContext)
                .colors(mContext.getResources().getIntArray(R.array.plus_colors))
                .sweepSpeed(1f).strokeWidth(4f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());

        //设置点击对话框外的区域是否可以取消对话框
        mProgressDialog.setCanceledOnTouchOutside(isOutsideCanceled);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void show(int resId, boolean isOutsideCanceled) {
        mProgressDialog = new ProgressDialog(mContext);
        // Resource id 0 means no message; any other id must name a string resource, or getString
        // throws Resources.NotFoundException.
        if (resId != 0) {
            mProgressDialog.setMessage(mContext.getString(resId));
        }
        //设置圆形的不确定进度图形
        mProgressDialog.setIndeterminateDrawable(new CircularProgressDrawable
                .Builder(mContext)
                .colors(mContext.getResources().getIntArray(R.array.plus_colors))
                .sweepSpeed(1f).strokeWidth(4f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());

        //设置点击对话框外的区域是否可以取消对话框
        mProgressDialog.setCanceledOnTouchOutside(isOutsideCanceled);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismiss() {
        if (mProgressDialog != null) {
            // The reference is cleared only when the dialog was showing; one already closed, for
            // example by an outside touch, stays referenced.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
}
