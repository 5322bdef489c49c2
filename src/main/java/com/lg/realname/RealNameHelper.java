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
import android.view.WindowManager;

import com.lg.common.AppExecutors;
import com.lg.common.utils.GsonUtils;
import com.lg.common.utils.SPUtils;
import com.lg.core.common.log.GameEventLogger;
import com.lg.core.common.log.SensorsLogUtils;
import com.lg.core.provider.DownLoadGameContentProvider;
import com.lg.core.util.JsonObjectBuilder;
import com.lg.realname.healthytime.HealthyTime;
import com.lg.vspace.networking.RetrofitManager;

import io.reactivex.Single;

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

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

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
            String partnerGameId = gameInfo != null ? gameInfo.getGameId() : null;
            String resolvedGameId = partnerGameId != null ? partnerGameId : "";
            gameId = resolvedGameId;
            GameEventLogger.logLaunch(resolvedGameId, LaunchLogBlock.INSTANCE);
        } else {
            gameId = coreGameId;
        }
        application.registerActivityLifecycleCallbacks(helper);
        helper.validateRealNameInfo(application);
        if (SPUtils.getBooleanWithDefault(KEY_LOCAL_CERTIFICATION, false)) {
            mIsCertificated = true;
            if (SPUtils.getBooleanWithDefault(KEY_LOCAL_ISADULT, false)) {
                mIsAdult = true;
                mIsValid = true;
            }
        }

        helper.checkHealthyTime();
    }

    private final void saveHealthyTimeToLocal(HealthyTime healthyTime) {
        SPUtils.setString(KEY_HEALTHY_TIME, GsonUtils.toJson(healthyTime));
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

            certificatingDialog = CertificatingDialogHelper.INSTANCE.show(activity, CertificatingCallback.INSTANCE);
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
                        new InputCallback(activity));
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
            timerTask = new HealthyTimePollTask();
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
                        RealNameDialog.showRealNameDialog(activity, isPlay, new RealNameDialogCallback(activity, isPlay));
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
                values.put("real_name", Base64.encodeToString(bytes, Base64.DEFAULT));
                bytes = idCard.getBytes(charset);
                values.put("id_card", Base64.encodeToString(bytes, Base64.DEFAULT));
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

        // Provider unavailable: start the helper app, when it is installed
        if (cursor == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("helperapp://invoke_only"));
            if (context instanceof Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                if (cursor.getInt(1) == 1) {
                    SPUtils.setBoolean(KEY_LOCAL_CERTIFICATION, true);
                    SPUtils.setBoolean(KEY_LOCAL_ISADULT, cursor.getInt(2) == 1);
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
        String healthyTimeJson = SPUtils.getString(KEY_HEALTHY_TIME);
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
                healthyTime = new HealthyTime(null, null, null);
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
        int currentYear = calendar.get(Calendar.YEAR);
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
        Single request = RetrofitManager.INSTANCE.createService(ApiService2.class, null)
                .getHealthyTime(mAppVersion).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Function1 onSuccess = HealthyTimeSuccess.INSTANCE;
        Consumer successConsumer = o -> invokeCheckSuccess(onSuccess, o);
        Function1 onError = HealthyTimeError.INSTANCE;
        request.subscribe(successConsumer, o -> invokeCheckError(onError, o));
    }

    private static final void invokeCheckSuccess(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void invokeCheckError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        mStartAppShowHeath = true;
        mIsAgoShowInputRealNameDialog = false;

        if (Build.VERSION.SDK_INT >= 28) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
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
    public void onActivityPaused(@NotNull Activity activity) {
        mCurrentActivityRef.clear();
        mStartAppShowHeath = false;
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        if (mIsCertificating) {
            showCertificatingDialog(activity);
        } else {
            startGameShowDialog(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }

    @NotNull
    public final Context getCoreContext() {
        Context context = mCoreContext;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @SuppressLint({"CheckResult"})
    public final void getHealthyTime() {
        Single request = RetrofitManager.INSTANCE.createService(ApiService2.class, null)
                .postHealthyTimeCheck(mAppVersion).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Function1 onSuccess = HealthyCheckSuccess.INSTANCE;
        Consumer successConsumer = o -> invokeGetHealthySuccess(onSuccess, o);
        Function1 onError = HealthyCheckError.INSTANCE;
        request.subscribe(successConsumer, o -> invokeGetHealthyError(onError, o));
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

    public static final class HealthyTimePollTask extends TimerTask {
        @Override
        public void run() {
            RealNameHelper.INSTANCE.getHealthyTime();
        }
    }

    /** The launch event of a game whose id came from the partner app carries that id. */
    static final class LaunchLogBlock implements Function1<JsonObjectBuilder, Unit> {
        static final LaunchLogBlock INSTANCE = new LaunchLogBlock();

        @Override
        public Unit invoke(JsonObjectBuilder builder) {
            builder.put("game_id", access$getGameId$p());
            return Unit.INSTANCE;
        }
    }

    /** The certifying dialog's way back to the game: an adult's tip, or a minor's healthy-time check. */
    static final class CertificatingCallback implements Function0<Unit> {
        static final CertificatingCallback INSTANCE = new CertificatingCallback();

        @Override
        public Unit invoke() {
            Activity activity = access$getMCurrentActivityRef$p().get();
            if (activity != null) {
                access$showSuccessDialogOrScheduleHealthyCheck(RealNameHelper.INSTANCE, activity);
            }
            return Unit.INSTANCE;
        }
    }

    /** The input dialog's id check, and what follows an identity that the server took. */
    static final class InputCallback implements InputRealNameDialogHelper.Callback {
        private final Activity activity;

        InputCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void checkIdCard(String idCard) {
            access$checkYmd(RealNameHelper.INSTANCE, idCard);
        }

        @Override
        public void onSubmitted(String realName, String idCard) {
            Triple<Integer, Integer, Integer> birth = access$checkYmd(RealNameHelper.INSTANCE, idCard);
            Calendar adultDay = Calendar.getInstance();
            adultDay.set(birth.getFirst() + 18, birth.getSecond() - 1, birth.getThird());
            access$setMIsCertificated$p(true);
            access$setMIsValid$p(!adultDay.after(Calendar.getInstance()));
            access$setMSubmitCertification$p(true);
            access$syncCertification(RealNameHelper.INSTANCE, realName, idCard);
            Dialog dialog = access$getCurrentInputRealNameDialog$p();
            if (dialog != null) {
                dialog.dismiss();
            }
            access$showCertificatingDialog(RealNameHelper.INSTANCE, activity);
        }
    }

    /** The server's answer whether a minor may play now ({"is_play_time": ...}) picks the dialog. */
    static final class HealthyCheckSuccess implements Function1<ResponseBody, Unit> {
        static final HealthyCheckSuccess INSTANCE = new HealthyCheckSuccess();

        @Override
        public Unit invoke(ResponseBody body) {
            boolean isPlay;
            try {
                isPlay = new JSONObject(body.string()).getBoolean("is_play_time");
            } catch (Exception e) {
                access$checkHealthyFromLocal(RealNameHelper.INSTANCE);
                return Unit.INSTANCE;
            }
            access$showSuccessRealNameDialog(RealNameHelper.INSTANCE, access$getMCurrentActivityRef$p().get(), isPlay);
            return Unit.INSTANCE;
        }
    }

    /** No answer from the server: the healthy time kept last (or the default one) decides. */
    static final class HealthyCheckError implements Function1<Throwable, Unit> {
        static final HealthyCheckError INSTANCE = new HealthyCheckError();

        @Override
        public Unit invoke(Throwable error) {
            access$checkHealthyFromLocal(RealNameHelper.INSTANCE);
            return Unit.INSTANCE;
        }
    }

    /** The server's healthy-time rules, kept for when it can't be reached. */
    static final class HealthyTimeSuccess implements Function1<HealthyTime, Unit> {
        static final HealthyTimeSuccess INSTANCE = new HealthyTimeSuccess();

        @Override
        public Unit invoke(HealthyTime healthyTime) {
            access$saveHealthyTimeToLocal(RealNameHelper.INSTANCE, healthyTime);
            return Unit.INSTANCE;
        }
    }

    /** No rules from the server: the ones kept before stay. */
    static final class HealthyTimeError implements Function1<Throwable, Unit> {
        static final HealthyTimeError INSTANCE = new HealthyTimeError();

        @Override
        public Unit invoke(Throwable error) {
            return Unit.INSTANCE;
        }
    }

    /** The healthy-time dialog's button: enter the game (allowed time), or end it. */
    static final class RealNameDialogCallback implements Function1<Boolean, Unit> {
        private final Activity activity;
        private final boolean isPlay;

        RealNameDialogCallback(Activity activity, boolean isPlay) {
            this.activity = activity;
            this.isPlay = isPlay;
        }

        @Override
        public Unit invoke(Boolean enter) {
            access$uploadHealthTipsEvent(RealNameHelper.INSTANCE, activity, isPlay, enter ? "进入游戏" : "退出游戏");
            if (enter) {
                access$setMUserEnterGame$p(true);
            } else {
                Function0<Unit> exit = access$getMExitClosure$p();
                if (exit != null) {
                    exit.invoke();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
