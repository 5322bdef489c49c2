/*
 * Shows an app update dialog over the resumed activity through a process-wide singleton that init
 * registers for activity lifecycle callbacks. Each resume stores the activity in a weak reference,
 * asks Updater for a pending UpdateEntity and, if shouldShowUpdateDialog agrees, schedules
 * replaceUpdateDialog on the main thread 1500 ms later. That step proceeds only if the same
 * activity is still the resumed one; it then dismisses any tracked dialog and shows a new one. The
 * dialog callback either starts the download or, for an optional update, records its id for the
 * day, and destroying the owner activity dismisses the tracked dialog.
 */
package com.lg.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.lg.common.AppExecutors;
import com.lg.common.utils.SPUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("StaticFieldLeak")
public final class UpdateHelper implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "UPDATE";
    public final static UpdateHelper INSTANCE = new UpdateHelper();

    private UpdateHelper() {
    }

    // 当前显示的更新弹窗
    private static Dialog currentUpdateDialog = null;

    /**
     * Set only by init; getCoreContext throws until then.
     */
    private static Context mCoreContext = null;
    /**
     * Starts empty so getCurrentActivity returns null before the first resume. The weak reference
     * lets a finished activity be collected.
     */
    private static WeakReference<Activity> mCurrentActivityRef = new WeakReference<>(null);
    private static Function0<Unit> mExitClosure = null;

    @NotNull
    public Context getCoreContext() {
        Context coreContext = mCoreContext;
        Intrinsics.checkNotNull(coreContext);
        return coreContext;
    }

    /** The resumed activity, or null while none is. */
    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivityRef.get();
    }

    public static void init(@NotNull Context coreContext, @NotNull Application application, @NotNull Function0<Unit> exitClosure) {
        Intrinsics.checkNotNullParameter(coreContext, "coreContext");
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(exitClosure, "exitClosure");
        UpdateHelper INSTANCE = UpdateHelper.INSTANCE;
        mCoreContext = coreContext;
        mExitClosure = exitClosure;
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * 延迟显示弹窗
     */
    private void showUpdateDialogAfterDelay(Activity activity, UpdateEntity updateEntity) {
        AppExecutors.mainThread().executeDelayed(() -> replaceUpdateDialog(activity, updateEntity), 1500L);
    }

    /**
     * 替换当前显示的弹窗
     */
    private static void replaceUpdateDialog(Activity activity, UpdateEntity updateEntity) {
        // Pausing clears the reference and a later resume replaces it, so the task is dropped if
        // the activity stopped being the resumed one within the 1.5 s. Example: A resumes, then B
        // resumes 1 s later; A's task sees B and returns.
        if (!Intrinsics.areEqual(mCurrentActivityRef.get(), activity)) {
            return;
        }

        try {
            // Dismissing the old dialog first keeps at most one tracked dialog.
            if (currentUpdateDialog != null) {
                currentUpdateDialog.dismiss();
            }

            currentUpdateDialog = INSTANCE.showUpdateDialog(mCurrentActivityRef.get(), updateEntity);
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure no dialog is tracked, so a later destroy has nothing to dismiss.
            currentUpdateDialog = null;
        }
    }

    public Dialog showUpdateDialog(@Nullable Activity activity, @NotNull UpdateEntity updateEntity) {
        // Returns null for an absent or dying activity; replaceUpdateDialog then tracks null.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return null;
        }

        Dialog dialog = UpdateDialogHelper.INSTANCE.showUpdateDialog(activity, updateEntity, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean o) {
                // Unboxes the Boolean and forwards to the primitive overload, which holds the
                // logic.
                invoke(o.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean clickedDownload) {
                if (clickedDownload) {
                    Updater.INSTANCE.doDownloadUpdate(updateEntity);
                } else {
                    currentUpdateDialog = null;
                    if (!updateEntity.getForce()) {
                        // Forced updates are never recorded. The key is the prefix followed by the
                        // day of the year, so day 45 gives the prefix plus 45, and the stored
                        // value is the update id.
                        SPUtils.setString(Updater.SP_LAST_SHOWN_OPTIONAL_UPDATE + Calendar.getInstance().get(Calendar.DAY_OF_YEAR), updateEntity.getId());
                    }
                }
            }
        });
        // onActivityDestroyed matches the tracked dialog by this owner.
        dialog.setOwnerActivity(activity);

        return dialog;
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        mCurrentActivityRef = new WeakReference<>(activity);

        Updater updater = Updater.INSTANCE;
        UpdateEntity updateEntity = updater.getUpdateEntity();

        if (updateEntity != null && updater.shouldShowUpdateDialog(updateEntity)) {
            INSTANCE.showUpdateDialogAfterDelay(activity, updateEntity);
        }
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        // Clears the referent in place, so getCurrentActivity and pending delayed tasks see null
        // until the next resume.
        mCurrentActivityRef.clear();
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        // The tracked dialog goes with the activity that shows it.
        if (currentUpdateDialog != null && currentUpdateDialog.getOwnerActivity() == activity) {
            currentUpdateDialog.dismiss();
            currentUpdateDialog = null;
        }
    }
}
