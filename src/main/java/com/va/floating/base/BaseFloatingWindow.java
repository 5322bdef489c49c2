/*
 * Manages the floating overlay shown over each activity of a game running inside VirtualCore: a
 * draggable icon, an expanded menu window, a centered speed window and a full-screen touch mask,
 * each created and looked up through EasyFloat by a tag prefix plus the activity's identity hash.
 * As an activity lifecycle callback, it restores the icon or the menu on every resume and
 * dismisses all four windows when the activity is destroyed. A per-package Status map records
 * whether the overlay is a full icon, a dimmed docked icon or the open menu. One shared
 * DelayHandler runs the timers that dock an idle icon and collapse an idle menu. The icon's
 * dragged position is saved per package and reused to place both icon and menu, and the menu
 * entries log an event before opening the speed window, shortcut creation, privacy dialog, cloud
 * dialog, feedback link or exit to the host app.
 */
package com.va.floating.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.lg.common.utils.DensityUtils;
import com.lg.common.utils.SPUtils;
import com.lg.common.widget.easyfloat.EasyFloat;
import com.lg.common.widget.easyfloat.enums.ShowPattern;
import com.lg.common.widget.easyfloat.enums.SidePattern;
import com.lg.common.widget.easyfloat.utils.DisplayUtils;
import com.lg.common.widget.easyfloat.widget.appfloat.AppFloatManager;
import com.lg.common.widget.easyfloat.widget.appfloat.AppFloatWindowHelper;
import com.lg.common.widget.easyfloat.widget.appfloat.ParentFrameLayout;
import com.lg.core.common.log.GameEventLogger;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.helper.utils.LogUtils;
import com.va.floating.R;
import com.va.floating.cloud.CloudManager;
import com.va.floating.privacy.PrivacyDialog;
import com.va.floating.privacy.PrivacyManager;
import com.va.floating.setting.SettingManager;
import com.va.floating.shortcut.CreateShortcutManager;
import com.va.floating.speed.SpeedWindowManager;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import io.github.g00fy2.versioncompare.Version;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Its fields are read and written without locking from lifecycle callbacks, view listeners and
 * main-looper handler messages.
 */
public class BaseFloatingWindow implements Application.ActivityLifecycleCallbacks {

    /**
     * Kotlin-style companion holder with no state; the class's constants are static fields of the
     * outer class.
     */
    @NonNull
    public static final Companion companion = new Companion(null);

    /**
     * Window tags are these prefixes plus getUniqueId(activity), so each activity gets its own set
     * of windows; onActivityDestroyed dismisses all four prefixes.
     */
    @NonNull
    private static final String iconWindowTag = "icon_window_";
    /**
     * Prefix of the expanded menu window built in showExpandedStyle and hidden by hideExpanded.
     */
    @NonNull
    private static final String exitWindowTag = "exit_window_";
    /**
     * Prefix of the speed window built in showSpeedWindow.
     */
    @NonNull
    private static final String speedWindowTag = "speed_window_";
    /**
     * Prefix of the full-screen mask built in showTouchMask.
     */
    @NonNull
    private static final String touchMaskWindowTag = "touch_mask_window_";
    /**
     * Appended to the package name to form the preference key, e.g. package com.example.game gives
     * com.example.game_position_x, so every activity of one package shares the saved position.
     */
    @NonNull
    private static final String positionXKey = "_position_x";
    /**
     * Y counterpart of positionXKey; when nothing is saved the Y defaults to 130 dp in px.
     */
    @NonNull
    private static final String positionYKey = "_position_y";

    /**
     * DelayHandler message codes: dockWhat and shrankWhat both end in dockIcon, while expandWhat
     * collapses an open menu back to the icon.
     */
    private static final int dockWhat = 100;
    private static final int expandWhat = 101;
    private static final int shrankWhat = 102;
    /**
     * Idle time in ms before a freshly bound icon docks.
     */
    private static final long iconDelayTime = 5000L;
    /**
     * Idle time in ms before the menu collapses by itself.
     */
    private static final long expandedDelayTime = 5000L;
    /**
     * Shorter delay in ms, used after the user touches the icon or a display or configuration
     * change wakes it.
     */
    private static final long dragDelayTime = 3000L;
    /**
     * Alpha of a docked icon; every other state shows the icon fully opaque.
     */
    private static final float dimAlpha = 0.5f;

    /**
     * One handler for all activities. initHandler retargets it to the latest view and activity and
     * drops every pending message, so timers only act on the most recently bound window.
     */
    @Nullable
    private DelayHandler delayHandler;
    /**
     * Filled from VirtualCore when the menu view is built and passed to every event log; empty
     * until then.
     */
    @NonNull
    private String gameId = "";
    /**
     * A single flag for all activities. It is set from the speed window's create result and
     * cleared by hideSpeedWindow; it lets showSpeedWindow toggle and tells the mask what to close.
     */
    private boolean speedWindowShowing = false;
    /** The display listener of each activity that shows the icon, by the activity's unique id. */
    private final HashMap<String, DisplayManager.DisplayListener> displayListeners = new HashMap<>();

    /**
     * Overlay state keyed by package name, not by activity, so activities of one game share a
     * status while their windows stay separate; bindIconView fills a missing entry with SHRANK.
     */
    @NonNull
    private final HashMap<String, Status> windowStatusMap = new HashMap<>();

    /**
     * Runs the timers on the main looper. The view and activity are held weakly, so a pending
     * message does not keep them alive; a message that arrives after either has been collected is
     * dropped.
     */
    public final class DelayHandler extends Handler {
        @NonNull
        private WeakReference<View> viewReference;
        @NonNull
        private WeakReference<Activity> activityReference;

        public DelayHandler(@NonNull View view, @NonNull Activity activity) {
            super(Looper.getMainLooper());
            viewReference = new WeakReference<>(view);
            activityReference = new WeakReference<>(activity);
        }

        @NonNull
        public final WeakReference<View> getViewWeakReference() {
            return viewReference;
        }

        /**
         * Lets initHandler retarget the existing handler instead of creating a new one.
         */
        public final void setViewWeakReference(@NonNull WeakReference<View> viewWeakReference) {
            viewReference = viewWeakReference;
        }

        @NonNull
        public final WeakReference<Activity> getActivityWeakReference() {
            return activityReference;
        }

        public final void setActivityWeakReference(@NonNull WeakReference<Activity> activityWeakReference) {
            activityReference = activityWeakReference;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            View view = viewReference.get();
            Activity activity = activityReference.get();
            if (view == null || activity == null) return;
            // shrankWhat and dockWhat are handled the same way and differ only in who schedules
            // them and with what delay: 3 s after a touch, 5 s after binding.
            if (msg.what == shrankWhat) {
                dockIcon(activity, view);
            }
            if (msg.what == dockWhat) {
                dockIcon(activity, view);
            }
            // The status check skips the collapse when the menu was already closed some other way
            // before the 5 s elapsed.
            if (msg.what == expandWhat) {
                if (windowStatusMap.get(activity.getPackageName()) == Status.EXPANDED) {
                    hideExpanded(activity);
                    BaseFloatingWindow.this.showIcon(activity);
                }
            }
        }
    }

    /**
     * Inflates against VirtualCore's context with a null parent, so the root has no layout params
     * until EasyFloat attaches it.
     */
    private final View inflateLayout(int layoutRes) {
        Context context = VirtualCore.get().getContext();
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * The speed entry keeps its layout visibility until SpeedWindowManager answers, then is shown
     * or set GONE; a layout without the container is tolerated.
     */
    private final void initSpeedView(View view) {
        View speedContainer = view.findViewById(R.id.speedContainer);
        SpeedWindowManager.INSTANCE.queryAvailable(available -> {
            if (speedContainer != null) {
                speedContainer.setVisibility(available ? View.VISIBLE : View.GONE);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The condition handed to DensityUtils.goneIf is "host version below 5.23.0": host 5.22.9
     * gives true and 5.23.0 gives false.
     */
    private final void initShortcut(View view) {
        View createShortcutContainer = view.findViewById(R.id.createShortcutContainer);
        if (createShortcutContainer == null) return;
        String hostVersion = VirtualCore.get().getHostVersion();
        LogUtils.d("initShortcut", "hostVersion = " + hostVersion);
        DensityUtils.goneIf(createShortcutContainer,
                new Version(hostVersion).isLowerThan("5.23.0"));
    }

    /**
     * Visibility follows PrivacyManager's showPrivacyIcon at the time the menu view is built.
     */
    private final void initPrivacy(View view) {
        View privacyContainer = view.findViewById(R.id.privacyContainer);
        if (privacyContainer == null) return;
        privacyContainer.setVisibility(
                PrivacyManager.INSTANCE.showPrivacyIcon() ? View.VISIBLE : View.GONE
        );
    }

    /**
     * CloudManager is initialised each time a menu view is built. The goneIf condition is a host
     * below 5.24.0 or an empty archive config URL, so host 5.25.0 with an empty URL still gives
     * true.
     */
    private final void initCloud(View view) {
        CloudManager.INSTANCE.init();
        View cloudContainer = view.findViewById(R.id.cloudContainer);
        String hostVersion = VirtualCore.get().getHostVersion();
        LogUtils.d("initCloud", "hostVersion = " + hostVersion);
        boolean lowHostVersion = new Version(hostVersion).isLowerThan("5.24.0");
        String url = SettingManager.INSTANCE.getArchiveConfigUrl();
        LogUtils.d("initCloud", "SettingManager.archiveConfigUrl = " + url);
        boolean tempCloud = url.length() == 0;
        DensityUtils.goneIf(cloudContainer, lowHostVersion || tempCloud);
    }

    /**
     * Saved X in px, 0 (the left edge) when no position has been saved.
     */
    private final int getPositionXFromSp(Activity activity) {
        return SPUtils.getIntWithDefault(activity.getPackageName() + positionXKey, 0);
    }

    private final int getPositionYFromSp(Activity activity) {
        return SPUtils.getIntWithDefault(
                activity.getPackageName() + positionYKey,
                DensityUtils.dpToPx(130.0f)
        );
    }

    /**
     * Called after each drag with the icon's on-screen top-left corner; both coordinates are
     * written together.
     */
    private final void savePositionToSp(Activity activity, int x, int y) {
        SPUtils.setInt(activity.getPackageName() + positionXKey, x);
        SPUtils.setInt(activity.getPackageName() + positionYKey, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initExpandedView(@NonNull View view, @NonNull Activity activity) {
        String gameIdValue = VirtualCore.get().getGameId();
        gameId = gameIdValue;
        initSpeedView(view);
        initShortcut(view);
        initPrivacy(view);
        initCloud(view);

        BaseFloatingWindow window = this;
        View speedContainer = view.findViewById(R.id.speedContainer);
        if (speedContainer != null) {
            speedContainer.setOnClickListener(v -> onSpeedClick(window, activity, v));
        }

        View createShortcutContainer = view.findViewById(R.id.createShortcutContainer);
        if (createShortcutContainer != null) {
            createShortcutContainer.setOnClickListener(v -> onShortcutClick(window, activity, v));
        }

        View privacyContainer = view.findViewById(R.id.privacyContainer);
        if (privacyContainer != null) {
            privacyContainer.setOnClickListener(v -> onPrivacyClick(window, activity, v));
        }

        View cloudContainer = view.findViewById(R.id.cloudContainer);
        if (cloudContainer != null) {
            cloudContainer.setOnClickListener(v -> onCloudClick(window, activity, v));
        }

        View exitContainer = view.findViewById(R.id.exitContainer);
        if (exitContainer != null) {
            exitContainer.setOnClickListener(v -> onExitClick(window, activity, v));
        }

        View feedbackContainer = view.findViewById(R.id.feedbackContainer);
        if (feedbackContainer != null) {
            feedbackContainer.setOnClickListener(v -> onFeedbackClick(activity, window, v));
        }

        // The same background is applied again when showExpandedStyle reuses the window.
        LinearLayout container = view.findViewById(R.id.container);
        container.setBackgroundResource(R.drawable.bg_rounded_8_white);

        // Rebinding clears every pending message, including a dock timer left over from the icon.
        initHandler(view, activity);
        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(expandWhat, expandedDelayTime);
        }
    }

    /**
     * Each menu handler logs with the current gameId before acting.
     */
    private static final void onSpeedClick(BaseFloatingWindow window, Activity activity, View v) {
        GameEventLogger.logSpeedBoxClick(window.gameId);
        window.showSpeedWindow(activity);
    }

    private static final void onShortcutClick(BaseFloatingWindow window, Activity activity, View v) {
        GameEventLogger.logShotcupIconClick(window.gameId);
        window.createShortcut(activity);
    }

    private static final void onPrivacyClick(BaseFloatingWindow window, Activity activity, View v) {
        GameEventLogger.logObfuscationClick(window.gameId);
        window.showPrivacyDialog(activity);
    }

    private static final void onCloudClick(BaseFloatingWindow window, Activity activity, View v) {
        GameEventLogger.INSTANCE.logCloudSaveFloatDialogClick(window.gameId);
        CloudManager.INSTANCE.showCloudDialog(activity);
    }

    /**
     * The exit flag and both logs come first, then the host app is started, and killApp for the
     * game's package is the last step.
     */
    private static final void onExitClick(BaseFloatingWindow window, Activity activity, View v) {
        VirtualCore.get().setExitFlag(true);
        GameEventLogger.logQuitIconClick(window.gameId);
        GameEventLogger.logFloatDialogClick(window.gameId, "退出游戏");
        window.launchHostApp();
        VirtualCore.get().killApp(activity.getPackageName(), 0, true);
    }

    /**
     * Picks the name sent with feedback: VirtualCore's full game name when it is not blank,
     * otherwise the label resource when labelRes is non-zero, otherwise the non-localized label.
     */
    private static final void onFeedbackClick(Activity activity, BaseFloatingWindow window, View v) {
        ApplicationInfo applicationInfo = activity.getApplication().getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        String gameFullName = VirtualCore.get().getGameFullName();
        boolean gameFullNameIsEmpty = gameFullName == null || StringsKt.isBlank(gameFullName);
        String gameName;
        if (gameFullNameIsEmpty) {
            if (stringId == 0) {
                gameName = applicationInfo.nonLocalizedLabel.toString();
            } else {
                gameName = activity.getString(stringId);
            }
        } else {
            gameName = gameFullName;
        }
        // An empty version is sent when the package lookup fails, and a null platform version is
        // sent as empty.
        String gameVersion = window.getVersionName(activity);
        String platformVersionTmp = VirtualCore.get().getPlatformVersion();
        String platformVersion = platformVersionTmp != null ? platformVersionTmp : "";
        GameEventLogger.logFloatDialogClick(window.gameId, "问题反馈");
        window.startGhFeedback(gameName, gameVersion, platformVersion, activity);
    }

    /**
     * The first call creates the handler bound to view and activity. Later calls cancel all
     * pending messages and swap both weak references, so the class only ever runs one set of
     * timers.
     */
    private final void initHandler(View view, Activity activity) {
        if (delayHandler == null) {
            delayHandler = new DelayHandler(view, activity);
        } else {
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }
            if (delayHandler != null) {
                delayHandler.setViewWeakReference(new WeakReference<>(view));
            }
            if (delayHandler != null) {
                delayHandler.setActivityWeakReference(new WeakReference<>(activity));
            }
        }
    }

    /**
     * Wakes the icon (full alpha, content slid back to 0) and restarts the 3 s dock timer. Does
     * nothing when the activity has no icon window yet.
     */
    private final void resetShrinkTimer(Activity activity) {
        View iconView = getIconView(activity);
        if (iconView != null) {
            showIconContent(iconView);
            if (delayHandler != null) {
                delayHandler.removeMessages(shrankWhat);
            }
            if (delayHandler != null) {
                delayHandler.sendEmptyMessageDelayed(shrankWhat, dragDelayTime);
            }
        }
    }

    /**
     * Prepares an icon window, new or reused: retargets the handler, undocks the content, mirrors
     * the privacy state indicator, arms the 5 s dock timer and installs the click and touch
     * listeners. lastX, lastY and lastTime are shared by this view's touch events, so ACTION_UP
     * compares against the matching ACTION_DOWN.
     */
    private final void bindIconView(View view, Activity activity) {
        initHandler(view, activity);
        showIconContent(view);
        View iconPrivacyIV = view.findViewById(R.id.privacyStateIv);
        if (iconPrivacyIV != null) {
            iconPrivacyIV.setVisibility(
                    PrivacyManager.INSTANCE.getPrivacyState() ? View.VISIBLE : View.GONE
            );
        }

        ImageView iconIV = view.findViewById(R.id.iv_icon);
        if (iconIV != null) {
            iconIV.setImageResource(R.drawable.ic_floating_icon_default);
        }

        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(dockWhat, iconDelayTime);
        }

        // Only fills a missing status; the alpha below follows whatever status is stored.
        if (windowStatusMap.get(activity.getPackageName()) == null) {
            windowStatusMap.put(activity.getPackageName(), Status.SHRANK);
        }

        view.setAlpha(windowStatusMap.get(activity.getPackageName()) == Status.DIM ? dimAlpha : 1f);

        BaseFloatingWindow window = this;
        view.setOnClickListener(v -> onIconClick(window, activity, view, v));

        Ref.IntRef lastX = new Ref.IntRef();
        Ref.IntRef lastY = new Ref.IntRef();
        Ref.LongRef lastTime = new Ref.LongRef();
        view.setOnTouchListener((v, event) -> onIconTouch(lastX, lastY, lastTime, window, view, activity, v, event));
    }

    /**
     * A tap on a dimmed icon only wakes it and restarts the 3 s timer. A tap on a full icon hides
     * it and opens the menu.
     */
    private static final void onIconClick(BaseFloatingWindow window, Activity activity, View view, View v) {
        if (window.windowStatusMap.get(activity.getPackageName()) == Status.DIM) {
            window.windowStatusMap.put(activity.getPackageName(), Status.SHRANK);
            window.showIconContent(view);
            if (window.delayHandler != null) {
                window.delayHandler.removeMessages(shrankWhat);
            }
            if (window.delayHandler != null) {
                window.delayHandler.sendEmptyMessageDelayed(
                        shrankWhat,
                        dragDelayTime
                );
            }
        } else {
            window.hideIcon(activity);
            window.showExpandedStyle(activity);
        }
    }

    /**
     * Returns true for every event, so the view's own click detection never runs; clicks reach
     * onIconClick only through performClick on ACTION_UP.
     */
    private static final boolean onIconTouch(
            Ref.IntRef lastX,
            Ref.IntRef lastY,
            Ref.LongRef lastTime,
            BaseFloatingWindow window,
            View view,
            Activity activity,
            View v,
            MotionEvent event
    ) {
        switch (event.getAction()) {
            // Records the raw screen position and time of the press and wakes the icon, restarting
            // the 3 s dock timer.
            case MotionEvent.ACTION_DOWN:
                lastX.element = (int) event.getRawX();
                lastY.element = (int) event.getRawY();
                lastTime.element = System.currentTimeMillis();
                window.showIconContent(view);
                if (window.delayHandler != null) {
                    window.delayHandler.removeMessages(shrankWhat);
                }
                if (window.delayHandler != null) {
                    window.delayHandler.sendEmptyMessageDelayed(
                            shrankWhat,
                            dragDelayTime
                    );
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distances are raw screen pixels. A squared distance under 81 means under 9 px,
                // so a move of (5, 6) gives 61 and can click, while (6, 7) gives 85 and counts as
                // a drag; the press must also last under 500 ms.
                float deltaX = event.getRawX() - lastX.element;
                float deltaY = event.getRawY() - lastY.element;
                // A short tap that barely moved counts as a click, anything else as a drag
                if (deltaX * deltaX + deltaY * deltaY < 81.0f
                        && System.currentTimeMillis() - lastTime.element < 500L) {
                    v.performClick();
                } else {
                    // A drag ends in SHRANK, and the dock timer armed on ACTION_DOWN keeps
                    // running.
                    window.windowStatusMap.put(activity.getPackageName(), Status.SHRANK);
                }
                break;
        }
        return true;
    }

    /**
     * Undoes dockIcon: full alpha and the normal container slid back to 0 over 100 ms. A view
     * without fl_normal only gets its alpha reset.
     */
    private final void showIconContent(View view) {
        view.setAlpha(1f);
        View normalContainer = view.findViewById(R.id.fl_normal);
        if (normalContainer == null) return;
        ViewCompat.animate(normalContainer)
                .translationX(0f)
                .setDuration(100L)
                .start();
    }

    /**
     * Null when no icon window has been created for this activity.
     */
    private final View getIconView(Activity activity) {
        return EasyFloat.Companion.getFloatView(iconWindowTag + getUniqueId(activity));
    }

    private final View getIconPrivacyView(Activity activity) {
        View iconView = getIconView(activity);
        return iconView != null ? iconView.findViewById(R.id.privacyStateIv) : null;
    }

    /**
     * Identity hash as a string. It stays the same for the activity's lifetime and tells apart the
     * windows of different activity instances in one package.
     */
    private final String getUniqueId(Activity activity) {
        return String.valueOf(System.identityHashCode(activity));
    }

    /**
     * Returns the package's versionName, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    private final String getVersionName(Context context) {
        String versionName;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } else {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Cancels the auto-collapse timer first, so a pending expandWhat cannot act on a closed menu.
     * The window is hidden rather than dismissed, so showExpandedStyle can find and reuse it.
     */
    private final void hideExpanded(Activity activity) {
        if (delayHandler != null) {
            delayHandler.removeMessages(expandWhat);
        }
        EasyFloat.Companion.hide(exitWindowTag + getUniqueId(activity));
    }

    // Dims the icon and slides half of it behind the nearer screen edge
    private final void dockIcon(Activity activity, View view) {
        // A bound view without fl_normal is not treated as an icon: the menu is hidden and the
        // icon shown instead of docking.
        View iconNormalContainer = view.findViewById(R.id.fl_normal);
        if (iconNormalContainer == null) {
            hideExpanded(activity);
            showIcon(activity);
            return;
        }

        // Status and alpha change even when the position checks below skip the slide.
        windowStatusMap.put(activity.getPackageName(), Status.DIM);
        view.setAlpha(dimAlpha);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int iconX = location[0];
        // The side comes from the saved X, not the current one; the current X only decides whether
        // the icon is close enough to that edge.
        int savedPositionX = getPositionXFromSp(activity);

        // Width is the shorter screen side for a portrait request and the longer side otherwise,
        // e.g. a 1080x2400 screen with a landscape request gives 2400.
        boolean isPortrait = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Point displayPoint = DisplayUtils.INSTANCE.getScreenSize(activity);
        int screenWidth = isPortrait
                ? Math.min(displayPoint.x, displayPoint.y)
                : Math.max(displayPoint.x, displayPoint.y);

        // Left side, 100 px container: X 20 is within 50 px of the edge and slides by -50, putting
        // half the icon off screen; X 200 stays where it is.
        if (savedPositionX < screenWidth / 2) {
            if (iconX > (float) iconNormalContainer.getWidth() / 2f) return;
            float translationX = -(iconNormalContainer.getWidth() / 2f);
            ViewCompat.animate(iconNormalContainer)
                    .translationX(translationX)
                    .setDuration(200L)
                    .start();
        } else {
            // Right side, width 1080, 100 px container: X 980 gives 1130, which is not below 1080,
            // so it slides by +50; X 900 gives 1050 and stays.
            if (iconX + (float) iconNormalContainer.getWidth() * 1.5f < (float) screenWidth) return;
            float translationX = iconNormalContainer.getWidth() / 2f;
            ViewCompat.animate(iconNormalContainer)
                    .translationX(translationX)
                    .setDuration(200L)
                    .start();
        }
    }

    /**
     * Opens the dialog with the current state. Its callback logs the button text, toggles the
     * icon's indicator and saves the new state.
     */
    private final void showPrivacyDialog(Activity activity) {
        new PrivacyDialog(
                activity,
                PrivacyManager.INSTANCE.getPrivacyState(),
                (visible, buttonText) -> {
                    GameEventLogger.logObfuscationButtonClick(gameId, buttonText);
                    View iconPrivacyView = getIconPrivacyView(activity);
                    if (iconPrivacyView != null) {
                        iconPrivacyView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                    PrivacyManager.INSTANCE.setPrivacyState(visible);
                    return Unit.INSTANCE;
                }
        ).show();
    }

    /**
     * Hides the window but keeps it for reuse, and clears the shared flag.
     */
    private final void hideSpeedWindow(Activity activity) {
        EasyFloat.Companion.hide(speedWindowTag + getUniqueId(activity));
        speedWindowShowing = false;
    }

    /**
     * Stops only the 5 s dock timer before hiding; a shrankWhat may still be pending.
     */
    private final void hideIcon(Activity activity) {
        if (delayHandler != null) {
            delayHandler.removeMessages(dockWhat);
        }
        EasyFloat.Companion.hide(iconWindowTag + getUniqueId(activity));
    }

    /**
     * Raises the touch mask first. If a speed window exists, the shared flag toggles it, and
     * showing it again re-centers it. Otherwise a new non-draggable centered window is created,
     * and the flag follows its create result.
     */
    private final void showSpeedWindow(Activity activity) {
        showTouchMask(activity);
        if (EasyFloat.Companion.getFloatView(speedWindowTag + getUniqueId(activity)) != null) {
            if (speedWindowShowing) {
                hideSpeedWindow(activity);
                return;
            }
            EasyFloat.Companion.show(speedWindowTag + getUniqueId(activity));
            if (EasyFloat.Companion.getFloatView(speedWindowTag + getUniqueId(activity)) != null) {
                speedWindowShowing = true;
                updateSpeedWindowPosition(activity, null);
            }
            return;
        }

        View view = inflateLayout(R.layout.layout_window_speed);
        if (view == null) return;
        EasyFloat.Companion
                .with(activity)
                .setLayout(view)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(speedWindowTag + getUniqueId(activity))
                .setDragEnable(false)
                .setMatchParent(false, false)
                .setGravity(Gravity.CENTER, 0, 0)
                .registerCallback(builder -> {
                    builder.createResult((isCreated, message, floatView) -> {
                        speedWindowShowing = isCreated;
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .show();
    }

    /**
     * Centers the speed window. An explicit config's orientation takes precedence over the
     * requested one. For a 1080x2400 portrait screen and a 600x400 view, x = 540 - 300 = 240 and y
     * = 1200 - 200 = 1000. Nothing happens when the window is hidden or missing.
     */
    private final void updateSpeedWindowPosition(Activity activity, Configuration config) {
        String tag = speedWindowTag + getUniqueId(activity);
        if (!EasyFloat.Companion.isShow(tag)) return;
        View view = EasyFloat.Companion.getFloatView(tag);
        if (view == null) return;

        boolean isPortrait = config != null
                ? config.orientation == Configuration.ORIENTATION_PORTRAIT
                : activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        Point displayPoint = DisplayUtils.INSTANCE.getScreenSize(activity);
        int screenWidth = isPortrait
                ? Math.min(displayPoint.x, displayPoint.y)
                : Math.max(displayPoint.x, displayPoint.y);
        int screenHeight = isPortrait
                ? Math.max(displayPoint.x, displayPoint.y)
                : Math.min(displayPoint.x, displayPoint.y);

        int startX = screenWidth / 2 - view.getWidth() / 2;
        int startY = screenHeight / 2 - view.getHeight() / 2;
        updateFloatPosition(tag, startX, startY);
    }

    /**
     * Closes the menu and the speed window, then shows the icon; showIcon writes the same SHRANK
     * status again.
     */
    public final void showIconAndHiddenExpanded(@NonNull Activity activity) {
        hideExpanded(activity);
        hideSpeedWindow(activity);
        windowStatusMap.put(activity.getPackageName(), Status.SHRANK);
        showIcon(activity);
    }

    /**
     * Moves an existing window by editing its WindowManager params in place; a tag with no helper
     * is ignored.
     */
    private final void updateFloatPosition(String tag, int x, int y) {
        AppFloatWindowHelper floatingWindow = AppFloatManager.INSTANCE.getHelper(tag);
        if (floatingWindow == null) return;
        WindowManager windowManager = floatingWindow.getWindowManager();
        ParentFrameLayout frameLayout = floatingWindow.getFrameLayout();
        WindowManager.LayoutParams params = floatingWindow.getParams();
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(frameLayout, params);
    }

    private final void startGhFeedback(
            String gameName,
            String version,
            String platformVersion,
            Activity activity
    ) {
        String hostVersion = VirtualCore.get().getHostVersion();
        boolean lowerThan533 = new Version(hostVersion).isLowerThan("5.33.0");
        String secondPath = !new Version(hostVersion).isLowerThan("5.31.0")
                && !new Version(hostVersion).isHigherThan("5.33.0")
                ? "help_and_feedback"
                : "suggestion";
        // The game name and both versions are URI-encoded; the package name is appended as is.
        String thirdPath = "platform=畅玩游戏&game_name=" + Uri.encode(gameName)
                + "&version=" + Uri.encode(version)
                + "&platform_version=" + Uri.encode(platformVersion)
                + "&game_pkg=" + activity.getPackageName() + "&qaContentId=0&type=vgame";
        String firstPath = lowerThan533 ? "hostapp" : "hostapp_suggest";
        String finalUrl = firstPath + "://" + secondPath + "?" + thirdPath;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
        // NEW_TASK makes the link open in its own task rather than the game's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // A full-screen transparent window that collapses the floating windows when touched
    @SuppressLint("ClickableViewAccessibility")
    private final void showTouchMask(Activity activity) {
        // Reuses the mask window when it exists; only the first call per activity builds it.
        if (EasyFloat.Companion.getFloatView(touchMaskWindowTag + getUniqueId(activity)) != null) {
            EasyFloat.Companion.show(touchMaskWindowTag + getUniqueId(activity));
            return;
        }

        BaseFloatingWindow window = this;
        EasyFloat.Companion
                .with(activity)
                .setLayout(new FrameLayout(activity))
                .setShowPattern(ShowPattern.ALL_TIME)
                .setTag(touchMaskWindowTag + getUniqueId(activity))
                .setDragEnable(false)
                .setMatchParent(true, true)
                .setOnInvokeView(v -> applyCutoutMode(window, activity, v))
                .setGravity(Gravity.CENTER, 0, 0)
                .registerCallback(builder -> {
                    // Any press on the mask closes the topmost layer: the speed window if it is
                    // showing, else an open menu falls back to the icon. The mask then hides
                    // itself.
                    builder.touchEvent((touchedView, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (speedWindowShowing) {
                                hideSpeedWindow(activity);
                            } else if (windowStatusMap.get(activity.getPackageName()) == Status.EXPANDED) {
                                hideExpanded(activity);
                                showIcon(activity);
                            }
                            EasyFloat.Companion.hide(touchMaskWindowTag + getUniqueId(activity));
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .show();
    }

    /**
     * Lets the full-screen mask extend into display cutouts: ALWAYS from Android R, SHORT_EDGES on
     * P and Q, and no change below P.
     */
    private static final void applyCutoutMode(BaseFloatingWindow window, Activity activity, View v) {
        AppFloatWindowHelper floatingWindow =
                AppFloatManager.INSTANCE.getHelper(touchMaskWindowTag + window.getUniqueId(activity));
        if (floatingWindow != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.R) {
                floatingWindow.getParams().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            } else if (sdkInt >= Build.VERSION_CODES.P) {
                floatingWindow.getParams().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
    }

    /**
     * Starts the host app's splash activity from the host context. NEW_TASK is required when
     * starting from outside an activity, and any failure, such as the activity not being found, is
     * swallowed.
     */
    public final void launchHostApp() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    "com.gh.gamecenter",
                    "com.gh.gamecenter.SplashScreenActivity"
            ));
            intent.setPackage("com.gh.gamecenter");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            VirtualCore.get().getHostContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private final void createShortcut(Activity activity) {
        CreateShortcutManager.INSTANCE.tryCreateShortcut(activity);
    }

    /**
     * Called from outside, not as a lifecycle callback. It re-centers the speed window using the
     * new orientation, wakes the icon and forwards the change to CloudManager; a null activity is
     * ignored.
     */
    public final void onConfigurationChanged(@Nullable Activity activity, @Nullable Configuration config) {
        LogUtils.i("onConfigurationChanged", "config = " + config);
        if (activity == null) return;
        updateSpeedWindowPosition(activity, config);
        resetShrinkTimer(activity);
        CloudManager.INSTANCE.onConfigurationChanged(activity, config);
    }

    /**
     * Runs on each resume. EXPANDED reopens the menu; any other status, including DIM or a missing
     * entry, shows the icon. The speed window is hidden in both cases.
     */
    public final void restoreWindowState(@NonNull Activity activity) {
        if (windowStatusMap.get(activity.getPackageName()) == Status.EXPANDED) {
            showExpandedStyle(activity);
            hideIcon(activity);
            hideSpeedWindow(activity);
        } else {
            showIcon(activity);
            hideExpanded(activity);
            hideSpeedWindow(activity);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showExpandedStyle(@NonNull Activity activity) {
        windowStatusMap.put(activity.getPackageName(), Status.EXPANDED);
        showTouchMask(activity);
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (EasyFloat.Companion.getFloatView(exitWindowTag + getUniqueId(activity)) != null) {
            EasyFloat.Companion.show(exitWindowTag + getUniqueId(activity));
            updateFloatPosition(
                    exitWindowTag + getUniqueId(activity),
                    getPositionXFromSp(activity),
                    getPositionYFromSp(activity)
            );

            View exitView = EasyFloat.Companion.getFloatView(exitWindowTag + getUniqueId(activity));
            if (exitView != null) {
                initHandler(exitView, activity);
                if (delayHandler != null) {
                    delayHandler.sendEmptyMessageDelayed(
                            expandWhat,
                            expandedDelayTime
                    );
                }

                LinearLayout container = exitView.findViewById(R.id.container);
                if (container != null) {
                    container.setBackgroundResource(R.drawable.bg_rounded_8_white);
                }
            }
            return;
        }

        View expandedView = inflateLayout(R.layout.layout_window_expanded);
        if (expandedView == null) return;
        EasyFloat.Companion.with(activity)
                .setLayout(expandedView)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(exitWindowTag + getUniqueId(activity))
                .setDragEnable(false)
                .setMatchParent(false, false)
                .setGravity(
                        getPositionXFromSp(activity) > DisplayUtils.INSTANCE.getScreenSize(activity).x / 2f
                                ? Gravity.TOP | Gravity.RIGHT
                                : Gravity.TOP | Gravity.LEFT,
                        0,
                        getPositionYFromSp(activity)
                )
                .registerCallback(builder -> {
                    builder.createResult((isCreated, message, floatView) -> {
                        if (isCreated && floatView != null) {
                            initExpandedView(floatView, activity);
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                })
                .show();
    }

    /**
     * Marks the package SHRANK and shows the icon at the saved position. A reused window is moved
     * and rebound. A new window is draggable, starts at the saved position and saves its top-left
     * corner after each drag.
     */
    public final void showIcon(@NonNull Activity activity) {
        windowStatusMap.put(activity.getPackageName(), Status.SHRANK);
        if (EasyFloat.Companion.getFloatView(iconWindowTag + getUniqueId(activity)) != null) {
            EasyFloat.Companion.show(iconWindowTag + getUniqueId(activity));
            updateFloatPosition(
                    iconWindowTag + getUniqueId(activity),
                    getPositionXFromSp(activity),
                    getPositionYFromSp(activity)
            );

            View view = EasyFloat.Companion.getFloatView(iconWindowTag + getUniqueId(activity));
            if (view != null) bindIconView(view, activity);
            return;
        }

        View defaultView = inflateLayout(R.layout.layout_window_default);
        if (defaultView != null) {
            EasyFloat.Companion.with(activity)
                    .setLayout(defaultView)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setTag(iconWindowTag + getUniqueId(activity))
                    .setDragEnable(true)
                    .setMatchParent(false, false)
                    .setLocation(
                            getPositionXFromSp(activity),
                            getPositionYFromSp(activity)
                    )
                    .registerCallback(builder -> {
                        builder.createResult((isCreated, message, floatView) -> {
                            if (isCreated && floatView != null) {
                                bindIconView(floatView, activity);
                            }
                            return Unit.INSTANCE;
                        });
                        builder.dragEnd(dragView -> {
                            int[] location = new int[2];
                            dragView.getLocationOnScreen(location);
                            savePositionToSp(activity, location[0], location[1]);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    })
                    .show();
        }

        // Registered with the new icon and unregistered when its activity is destroyed. A null
        // handler delivers callbacks on the calling thread's looper. A display change only
        // restores the icon and restarts the 3 s timer.
        Object systemService = activity.getSystemService(Context.DISPLAY_SERVICE);
        // The service is type-checked, so registration is skipped when no DisplayManager is
        // returned.
        DisplayManager displayManager = systemService instanceof DisplayManager
                ? (DisplayManager) systemService
                : null;
        if (displayManager != null) {
            DisplayManager.DisplayListener listener = new DisplayManager.DisplayListener() {
                        @Override
                        public void onDisplayAdded(int displayId) {
                        }

                        @Override
                        public void onDisplayChanged(int displayId) {
                            resetShrinkTimer(activity);
                        }

                        @Override
                        public void onDisplayRemoved(int displayId) {
                        }
                    };
            // Keyed by activity id so onActivityDestroyed can find the listener and unregister it.
            displayListeners.put(getUniqueId(activity), listener);
            displayManager.registerDisplayListener(listener, null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    /**
     * Each resume re-applies the package's stored status to this activity's own windows.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        restoreWindowState(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * Dismisses, rather than hides, all four windows of this activity, then unregisters its
     * display listener if one was stored.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        EasyFloat.Companion.dismiss(iconWindowTag + getUniqueId(activity), true);
        EasyFloat.Companion.dismiss(exitWindowTag + getUniqueId(activity), true);
        EasyFloat.Companion.dismiss(speedWindowTag + getUniqueId(activity), true);
        EasyFloat.Companion.dismiss(touchMaskWindowTag + getUniqueId(activity), true);
        DisplayManager.DisplayListener listener = displayListeners.remove(getUniqueId(activity));
        if (listener != null) {
            ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).unregisterDisplayListener(listener);
        }
    }

    /**
     * SHRANK is the full icon, DIM the docked half-transparent icon and EXPANDED the open menu.
     */
    public enum Status {
        SHRANK,
        EXPANDED,
        DIM
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Marker constructor used by the static companion field; it delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
