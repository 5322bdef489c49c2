package com.lg.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.lg.common.AppExecutors;
import com.lg.common.utils.GsonUtils;
import com.lg.common.utils.SPUtils;
import com.lg.core.common.log.GameEventLogger;
import com.lg.core.common.log.SensorsLogUtils;
import com.lg.core.provider.DownLoadGameContentProvider;
import com.lg.realname.healthytime.HealthyTime;
import com.lg.vspace.networking.RetrofitManager;

import g.b.k0;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("StaticFieldLeak")
public final class RealNameHelper implements Application.ActivityLifecycleCallbacks {
    @NotNull public static final RealNameHelper INSTANCE = new RealNameHelper();

    @NotNull
    private static final String KEY_HEALTHY_TIME = "key_healthy_time";

    @NotNull
    private static final String KEY_LOCAL_ISADULT = "local_isadult";

    @NotNull
    private static final String KEY_LOCAL_CERTIFICATION = "local_certificate";

    private static boolean mIsSuccessDialogShowed;
    private static boolean mIsAdult;
    private static boolean mIsCertificating;
    private static boolean mIsValid;
    private static boolean mIsCertificated;
    @Nullable private static Dialog currentInputRealNameDialog;
    @Nullable private static Dialog certificatingDialog;
    @NotNull private static Timer timer;
    @Nullable private static TimerTask timerTask;
    @NotNull private static WeakReference<Activity> mCurrentActivityRef;
    @Nullable private static Context mCoreContext;
    @NotNull private static String gameId;
    @NotNull private static String mAppVersion;
    private static boolean mUserEnterGame;
    @Nullable private static RealNameDialog currentRealNameDialog;
    @Nullable private static Function0<Unit> mExitClosure;
    @Nullable private static Function0<Unit> mDismissWindowClosure;
    private static boolean mStartAppShowHeath;
    private static boolean mSubmitCertification;
    private static boolean mIsAgoShowInputRealNameDialog;

    private RealNameHelper() {
    }

    static {
        timer = new Timer();
        mCurrentActivityRef = new WeakReference(null);
        gameId = "";
        mAppVersion = "1.0";
    }

    @JvmStatic
    public static final void init(
            @NotNull Context coreContext, @NotNull Application application, @NotNull String appVersion,
            @NotNull Function0<Unit> exitClosure, @NotNull Function0<Unit> dismissWindowClosure) {
        RealNameHelper helper = INSTANCE;
        mCoreContext = coreContext;
        mAppVersion = appVersion;
        mExitClosure = exitClosure;
        mDismissWindowClosure = dismissWindowClosure;
        String coreGameId = com.lody.virtual.client.core.VirtualCore.get().getGameId();
        if (StringsKt.isBlank(coreGameId)) {
            // No game id from the virtual core: look it up through the download provider
            DownLoadGameContentProvider.Companion provider = DownLoadGameContentProvider.Companion;
            String packageName = application.getPackageName();
            DownLoadGameContentProvider.GameInfo gameInfo = provider.queryGameInfo(packageName, mCoreContext);
            provider.updateGameInfo(gameInfo);
            String gamgId = gameInfo != null ? gameInfo.getGameId() : null;
            String resolvedGameId = gamgId != null ? gamgId : "";
            gameId = resolvedGameId;
            GameEventLogger.logLaunch(resolvedGameId, y$f.INSTANCE);
        } else {
            gameId = coreGameId;
        }
        application.registerActivityLifecycleCallbacks(helper);
        helper.validateRealNameInfo(application);
        if (SPUtils.getBooleanWithDefault("local_certificate", false)) {
            mIsCertificated = true;
            if (SPUtils.getBooleanWithDefault("local_isadult", false)) {
                mIsAdult = true;
                mIsValid = true;
            }
        }

        helper.checkHealthyTime();
    }

    private final void saveHealthyTimeToLocal(HealthyTime healthyTime) {
        SPUtils.setString("key_healthy_time", GsonUtils.toJson(healthyTime));
    }

    private final void showCertificatingDialog(Activity activity) {
        if (activity != null) {
            try {
                Dialog dialog = certificatingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            certificatingDialog = CertificatingDialogHelper.INSTANCE.show(activity, y$g.INSTANCE);
        }
    }

    @SuppressLint("CheckResult")
    private final void showInputRealNameDialog(Activity activity) {
        if (mIsAgoShowInputRealNameDialog) {
            return;
        }
        try {
            Dialog dialog = currentInputRealNameDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        currentInputRealNameDialog =
                InputRealNameDialogHelper.INSTANCE.show(activity, gameId, mAppVersion, mDismissWindowClosure,
                        new y$h(activity));
        GameEventLogger.logVerificationDialogShow(gameId);
        mIsAgoShowInputRealNameDialog = true;
    }

    private final void showSuccessDialog(Activity activity, String message) {
        SuccessToastHelper.INSTANCE.show(activity, true, message);
        mIsSuccessDialogShowed = true;
    }

    private final void showSuccessDialogOrScheduleHealthyCheck(Activity activity) {
        if (mIsValid) {
            if (!mIsSuccessDialogShowed) {
                String message = "云帆实名认证成功，正在开始游戏~";
                showSuccessDialog(activity, message);
            }
        } else {
            TimerTask task = timerTask;
            if (task != null) {
                task.cancel();
            }

            // Poll the healthy time every 6 seconds
            timerTask = new MyTimerTask();
            timer.schedule(timerTask, 0L, 6000L);
        }
    }

    private final void showSuccessRealNameDialog(Activity activity, boolean isPlay) {
        if (activity != null) {
            RealNameDialog realNameDialog = currentRealNameDialog;
            boolean sameType = false;
            boolean showing = false;
            if (realNameDialog != null && realNameDialog.isPlay() == isPlay) {
                sameType = true;
            }

            if (sameType) {
                Dialog dialog = currentRealNameDialog;
                if (dialog != null && dialog.isShowing()) {
                    showing = true;
                }

                if (showing) {
                    return;
                }
            }

            if (isPlay && mUserEnterGame) {
                return;
            } else {
                try {
                    Dialog oldDialog = currentRealNameDialog;
                    if (oldDialog != null) {
                        oldDialog.dismiss();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String current;
                String target;
                if (!isPlay) {
                    // This game's splash screen does not get the dialog
                    current = activity.getPackageName();
                    target = "com.example.game";
                    if (current.equals(target)) {
                        current = activity.getLocalClassName();
                        target = "com.jygame.ui" + ".SplashActivity";
                        if (current.equals(target)) {
                            return;
                        }
                    }
                }

                currentRealNameDialog =
                        RealNameDialog.Companion.showRealNameDialog(activity, isPlay, new y$i(activity, isPlay));
                uploadHealthTipsEvent(activity, isPlay, "");
            }
        }
    }

    private final void startGameShowDialog(Activity activity) {
        mCurrentActivityRef = new WeakReference(activity);
        AppExecutors.mainThread().executeDelayed(() -> showDialogAfterDelay(activity), 1500L);
    }

    private static final void showDialogAfterDelay(Activity activity) {
        if (mIsAdult) {
            if (!mIsSuccessDialogShowed && Intrinsics.areEqual(mCurrentActivityRef.get(), activity)) {
                RealNameHelper.INSTANCE.showSuccessDialog(activity, "云帆快速实名认证成功，正在开始游戏~");
                GameEventLogger.logVerificationToastShow(gameId);
            }
        } else if (Intrinsics.areEqual(mCurrentActivityRef.get(), activity)) {
            if (mIsCertificated) {
                RealNameHelper.INSTANCE.showSuccessDialogOrScheduleHealthyCheck(activity);
            } else {
                RealNameHelper.INSTANCE.showInputRealNameDialog(activity);
            }
        }
    }

    @SuppressLint({"NewApi"})
    private final void syncCertification(String realName, String idCard) {
        try {
            Context context = mCoreContext;
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = Uri.parse("content://helper-app.example/sync_certification");
                ContentValues values = new ContentValues();
                Charset charset = Charsets.UTF_8;
                byte[] bytes = realName.getBytes(charset);
                values.put("real_name", Base64.encodeToString(bytes, 0));
                bytes = idCard.getBytes(charset);
                values.put("id_card", Base64.encodeToString(bytes, 0));
                resolver.insert(uri, values);
            }

        } catch (Exception e) {
        }
    }

    private final void uploadHealthTipsEvent(
            Activity activity, boolean isPlay, String result) {
        String dialogType = isPlay ? "健康时间" : "非健康时间";
        String sourceEntrance;
        String label;
        if (mStartAppShowHeath) {
            label = "启动游戏";
            sourceEntrance = label;
        } else if (mSubmitCertification) {
            mStartAppShowHeath = false;
            label = "提交认证";
            sourceEntrance = label;
        } else {
            mSubmitCertification = false;
            mStartAppShowHeath = false;
            label = "未在健康时间段";
            sourceEntrance = label;
        }

        GameEventLogger.logHealthTipShow(gameId, dialogType, sourceEntrance, result);
        label = isPlay ? "健康时间内" : "非健康时间";
        SensorsLogUtils.logEvent(activity, "HaloFunHealthTipsShow", "dialog_type", label,
                "result", result, "source_entrance", sourceEntrance);
    }

    private final void validateRealNameInfo(Context context) {
        Uri uri = Uri.parse("content://helper-app.example/certification");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        if (resolver != null) {
            cursor = resolver.query(uri, null, null, null, null);
        }

        // Provider unavailable: start the helper app
        if (cursor == null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("helperapp://invoke_only"));
            if (context instanceof Activity) {
            } else {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                if (cursor.getInt(1) == 1) {
                    SPUtils.setBoolean("local_certificate", false);
                    SPUtils.setBoolean("local_isadult", false);
                    mIsCertificated = true;
                    if (cursor.getInt(2) == 1) {
                        mIsAdult = true;
                        mIsValid = true;
                    }
                }

                if (cursor.getInt(3) == 1) {
                    mIsCertificating = true;
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    private final void checkHealthyFromLocal() {
        String healthyTimeJson = SPUtils.getString("key_healthy_time");
        HealthyTime healthyTime = null;
        try {
            healthyTime = GsonUtils.fromJson(healthyTimeJson, HealthyTime.class);
            if (healthyTime == null) {
                throw new NullPointerException();
            }
        } catch (Exception exception) {
            try {
                healthyTime = GsonUtils.fromJson(HealthyTime.Companion.getDEFAULT_JSON(),
                        HealthyTime.class);
            } catch (Exception ex) {
                healthyTime = new HealthyTime(null, null, null, 7, null);
            }
        }

        showSuccessRealNameDialog(mCurrentActivityRef.get(), healthyTime.isPlayTime());
    }

    private static final void invokeGetHealthySuccess(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void invokeGetHealthyError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    // Reads year, month and day of birth from the ID card number
    private final Triple<Integer, Integer, Integer> checkYmd(String idCard) {
        Integer year = 9999;

        String part;
        try {
            part = idCard.substring(6, 10);
            year = Integer.parseInt(part);
        } catch (Exception e) {
        }

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(1);
        Integer month = 13;

        try {
            part = idCard.substring(10, 12);
            month = Integer.parseInt(part);
        } catch (Exception e) {
        }

        Integer day = 32;

        try {
            part = idCard.substring(12, 14);
            day = Integer.parseInt(part);
        } catch (Exception e) {
        }

        if (year > currentYear || month > 12 || day > 31) {
            throw new IllegalStateException("认证失败，请填写真实身份信息");
        } else {
            return new Triple<>(year, month, day);
        }
    }

    @SuppressLint({"CheckResult"})
    private final void checkHealthyTime() {
        k0 request = ((RealNameApiService) RetrofitManager.createServiceWithDefaults(RetrofitManager.INSTANCE,
                RealNameApiService.class, null, 2, null)).getHealthyTime(mAppVersion).d1(Schedulers.d())
                .I0(AndroidSchedulers.mainThread());
        Function1 onSuccess = y$d.INSTANCE;
        Consumer successConsumer = o -> invokeCheckSuccess(onSuccess, o);
        Function1 onError = y$e.INSTANCE;
        request.b1(successConsumer, o -> invokeCheckError(onError, o));
    }

    private static final void invokeCheckSuccess(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void invokeCheckError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    @Override
    public void onActivityCreated(@NotNull Activity p0, @Nullable Bundle p1) {
        mStartAppShowHeath = true;
        mIsAgoShowInputRealNameDialog = false;

        if (Build.VERSION.SDK_INT >= 28) {
            p0.getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }

    }

    @Override
    public void onActivityDestroyed(@NotNull Activity p0) {
        Dialog dialog = currentRealNameDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = certificatingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onActivityPaused(@NotNull Activity p0) {
        mCurrentActivityRef.clear();
        mStartAppShowHeath = false;
    }

    @Override
    public void onActivityResumed(@NotNull Activity p0) {
        if (mIsCertificating) {
            showCertificatingDialog(p0);
        } else {
            startGameShowDialog(p0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity p0, @NotNull Bundle p1) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity p0) {
    }

    @Override
    public void onActivityStopped(@NotNull Activity p0) {
    }

    @NotNull
    public final Context getCoreContext() {
        Context context = mCoreContext;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @SuppressLint({"CheckResult"})
    public final void getHealthyTime() {
        k0 request = ((RealNameApiService) RetrofitManager.createServiceWithDefaults(RetrofitManager.INSTANCE,
                RealNameApiService.class, null, 2, null)).postHealthyTimeCheck(mAppVersion).d1(Schedulers.d())
                .I0(AndroidSchedulers.mainThread());
        Function1 onSuccess = y$b.INSTANCE;
        Consumer successConsumer = o -> invokeGetHealthySuccess(onSuccess, o);
        Function1 onError = y$c.INSTANCE;
        request.b1(successConsumer, o -> invokeGetHealthyError(onError, o));
    }

    public static final void access$checkHealthyFromLocal(RealNameHelper helper) {
        helper.checkHealthyFromLocal();
    }

    public static final Triple<Integer, Integer, Integer> access$checkYmd(RealNameHelper helper, String idCard) {
        return helper.checkYmd(idCard);
    }

    public static final Dialog access$getCurrentInputRealNameDialog$p() {
        return currentInputRealNameDialog;
    }

    public static final String access$getGameId$p() {
        return gameId;
    }

    public static final WeakReference<Activity> access$getMCurrentActivityRef$p() {
        return mCurrentActivityRef;
    }

    public static final Function0<Unit> access$getMExitClosure$p() {
        return mExitClosure;
    }

    public static final void access$saveHealthyTimeToLocal(RealNameHelper helper, HealthyTime healthyTime) {
        helper.saveHealthyTimeToLocal(healthyTime);
    }

    public static final void access$setMIsValid$p(boolean value) {
        mIsValid = value;
    }

    public static final void access$setMIsCertificated$p(boolean value) {
        mIsCertificated = value;
    }

    public static final void access$setMStartAppShowHeath$p(boolean value) {
        mStartAppShowHeath = value;
    }

    public static final void access$setMSubmitCertification$p(boolean value) {
        mSubmitCertification = value;
    }

    public static final void access$setMUserEnterGame$p(boolean value) {
        mUserEnterGame = value;
    }

    public static final void access$showCertificatingDialog(RealNameHelper helper, Activity activity) {
        helper.showCertificatingDialog(activity);
    }

    public static final void access$showSuccessDialogOrScheduleHealthyCheck(RealNameHelper helper,
            Activity activity) {
        helper.showSuccessDialogOrScheduleHealthyCheck(activity);
    }

    public static final void access$showSuccessRealNameDialog(RealNameHelper helper, Activity activity,
            boolean isPlay) {
        helper.showSuccessRealNameDialog(activity, isPlay);
    }

    public static final void access$syncCertification(RealNameHelper helper, String realName, String idCard) {
        helper.syncCertification(realName, idCard);
    }

    public static final void access$uploadHealthTipsEvent(RealNameHelper helper, Activity activity,
            boolean isPlay, String result) {
        helper.uploadHealthTipsEvent(activity, isPlay, result);
    }

    public static final class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            RealNameHelper.INSTANCE.getHealthyTime();
        }
    }
}
