/*
 * Builds an Android dialog around a subclass layout and shows it as soon as the object is
 * constructed. The constructor runs a fixed sequence: create the dialog with the shared style,
 * call prepareDialog, optionally switch to full screen, set the layout from getLayoutId, call
 * onViewReady, then show it if the activity is not finishing and shouldShow returns true.
 * Subclasses steer this through those hooks, and callers reuse the instance through show, dismiss
 * and findDialogView.
 */
package com.lg.vspace.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;

import com.lg.vspace.R;

public abstract class BaseDialog {
    protected LayoutInflater inflater;
    protected Dialog dialog;
    protected Activity activity;

    public BaseDialog(Activity activity) {
        initDialog(activity, false);
    }

    public BaseDialog(Activity activity, boolean fullScreen) {
        initDialog(activity, fullScreen);
    }

    public abstract int getLayoutId();

    public boolean shouldShow() {
        return true;
    }

    public void onViewReady() {
    }

    public void prepareDialog() {
    }

    /**
     * The hooks run from inside the superclass constructor, so fields a subclass assigns in its
     * own constructor or field initializers are still unset when they run.
     */
    private void initDialog(Activity activity, boolean fullScreen) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        dialog = new Dialog(this.activity, R.style.default_dialog_style);
        prepareDialog();
        if (fullScreen) {
            setFullScreen();
        }
        // findDialogView can only find views after this line, so onViewReady is the earliest hook
        // where the layout's views exist.
        dialog.setContentView(getLayoutId());
        dialog.setCancelable(true);

        onViewReady();

        if (!this.activity.isFinishing()) {
            // Exceptions from the first show are swallowed, which leaves a built dialog that is
            // not on screen.
            try {
                if (shouldShow()) {
                    dialog.show();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 隐藏底部导航栏和状态栏
     */
    public void setFullScreen() {
        // The constructor calls this before setContentView. The listener reapplies the immersive
        // sticky full-screen flags on every system UI visibility change, so the bars are hidden
        // again whenever they reappear.
        try {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                int flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                dialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * 是否允许取消
     */
    public void setDismissible(boolean dismiss) {
        dialog.setCancelable(dismiss);
        dialog.setCanceledOnTouchOutside(dismiss);
    }

    public void show() {
        if (!activity.isFinishing() && dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public <T extends View> T findDialogView(@IdRes int id) {
        return dialog.findViewById(id);
    }
}
