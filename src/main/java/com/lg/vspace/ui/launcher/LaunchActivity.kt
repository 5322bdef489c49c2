/*
 * Shows a launch screen for an app hosted in the VirtualCore environment, waits out a countdown,
 * then starts that app and closes itself. A new or repeated intent goes through
 * startGameWithLaunch: startFragment resolves the game id and swaps in a LaunchFragment, then
 * startCountDown posts runnable, which calls getParams. getParams resets VirtualCore's launch
 * flags and, when the extras allow, builds GhData and logs a launch event. It then starts the app,
 * either through the extension stub or AppLaunchManager, and removes its own tasks. startTime,
 * timeLeft and isCountingDown are shared by onStop and onResume, so the countdown pauses while an
 * in-app ad is showing.
 */
package com.lg.vspace.ui.launcher

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.lg.ads.AdActivityTracker
import com.lg.common.ad.AdManager
import com.lg.common.utils.ScreenUtils
import com.lg.core.base.BaseBindingActivity
import com.lg.core.common.log.GameEventLogger
import com.lg.core.common.meta.MetaUtil
import com.lg.core.common.tracker.TrackManager
import com.lg.core.provider.DownLoadGameContentProvider
import com.lg.vspace.App
import com.lg.vspace.R
import com.lg.vspace.binding.ActivityLaunchBinding
import com.lg.vspace.common.launcher.manager.GameTaskManager
import com.lody.virtual.GmsSupport
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.client.manager.AppLaunchManager
import com.lody.virtual.client.stub.ExtLaunchAppActivity
import com.lody.virtual.client.stub.StubManifest
import com.lody.virtual.server.extension.ExtensionPackage
import com.lody.virtual.server.halo.data.GhData
import com.va.floating.setting.SettingManager
import io.github.g00fy2.versioncompare.Version

class LaunchActivity : BaseBindingActivity<ActivityLaunchBinding>() {

    /**
     * Time the current countdown began, used by onStop to subtract the time already waited from
     * timeLeft.
     */
    private var startTime: Long = 0
    private var mPackageName: String? = null
    private var isCountingDown = false
    private var slotId: String? = null
    private var adSize: String? = null
    /**
     * Set by startFragment before the countdown ends, so getParams reads the resolved id rather
     * than this default.
     */
    private var mGameId: String = "unknown"

    override fun createBinding(): ActivityLaunchBinding
        = ActivityLaunchBinding.inflate(layoutInflater)

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds still to wait, reduced on each paused stop; for example, with 5000 left, a
     * start at t=0 and a stop at t=2000 leave 3000 for the next startCountDown.
     */
    private var timeLeft = LOADING_TIME
    /**
     * Reads the activity's current intent when it fires, not the intent that scheduled it.
     */
    private val runnable = Runnable { getParams(intent) }

    private fun getParams(intent: Intent) {
        mPackageName = intent.getStringExtra("extra_package_name")
        // The flags are reset before every launch so state left by an earlier launch does not
        // carry over.
        VirtualCore.get().setLaunchPackage(mPackageName)
        VirtualCore.get().setLaunchReady(false)
        VirtualCore.get().setLaunchConfirmed(false)

        // GhData and the launch event are built only when all three extras exist; otherwise the
        // app launches without them.
        if (intent.hasExtra("dia") && intent.hasExtra("game_id") && intent.hasExtra("gid")) {
            val diaId = intent.getStringExtra("dia")
            val gameName = intent.getStringExtra("game_name")
            val gId = intent.getStringExtra("gid")
            val gameIcon = intent.getStringExtra("game_icon")
            val hostVersion = intent.getStringExtra("host_version")
            val haloChannel = intent.getStringExtra("host_channel")
            // Loads this game's settings so the SettingManager getters below return values for
            // mGameId.
            SettingManager.INSTANCE.getSetting(applicationContext, mGameId)
            val trackId = TrackManager.getTrackId()
            val appTotalTime =
                GameTaskManager.INSTANCE.getAppTotalTime( mPackageName!!) / 1000
            val haloData = GhData(
                mGameId,
                diaId,
                gameName,
                gId,
                hostVersion,
                haloChannel,
                "1.6.8",
                SettingManager.INSTANCE.getGoogleStatus(),
                gameIcon,
                trackId,
                0L,
                SettingManager.INSTANCE.getPrivacyProtection(),//隐私开关
                false,
                GmsSupport.isInstalledGoogleService(),
                appTotalTime
            );
            VirtualCore.get().setGhData(mPackageName, haloData)
            MetaUtil.refreshMeta(mPackageName!!, haloData)
            GameEventLogger.logCwLaunch( mGameId) {
                // True only when the host version is 5.24.0 or higher and an archive config URL is
                // set; for example, "5.23.9" gives false whatever the URL.
                put( "cloud_save_setting", !Version(hostVersion)
                    .isLowerThan("5.24.0") && (SettingManager.INSTANCE.getArchiveConfigUrl().isNotEmpty()))
                put( "accelerator_status_setting", SettingManager.INSTANCE.getSpeedStatus())
                put( "privacy_status", SettingManager.INSTANCE.getPrivacyProtection())
                put( "google_service_status", SettingManager.INSTANCE.getGoogleStatus())
                put( "is_installed_google_service", GmsSupport.isInstalledGoogleService())
                put( "package_name", mPackageName)
                put( "has_storage_permission", packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED)
                put( "app_total_time", appTotalTime)
            }
        }

        val activeMessage = "即将启动: $mPackageName"
        val runningMessage = "正在运行中: $mPackageName"
        val started = if (VirtualCore.get()
                .isAppRunning(mPackageName, 0, false)
        ) runningMessage else activeMessage
        // Extension packages start through the stub activity in the extension package for user 0;
        // if the extension is unavailable, the early return skips finish(), so this screen stays
        // open.
        if (VirtualCore.get().isExtPackage(mPackageName)) {
            if (!ExtensionPackage.isAvailable()) return
            val intent = Intent().apply {
                component = ComponentName(StubManifest.EXT_PACKAGE_NAME, ExtLaunchAppActivity::class.java.name)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("_VA_|_userid_", 0)
                putExtra("_VA_|_package_", mPackageName)
            }
            startActivity(intent)
        } else {
            AppLaunchManager.get().launchApp(0, mPackageName)
        }
        // After finishing, every app task whose base activity is this class is also removed from
        // the task list.
        finish()
        val activityManager = Utils.getApp()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.appTasks) {
            val cls = task.taskInfo.baseIntent.component?.className
            if (cls == LaunchActivity::class.java.name) {
                task.finishAndRemoveTask()
            }
        }

    }

    private fun startCountDown() {
        isCountingDown = true
        startTime = System.currentTimeMillis()
        // A countdown already running is replaced, so the launch runs once.
        mHandler.removeCallbacks(runnable)
        mHandler.postDelayed(runnable, timeLeft)
    }

    private fun startFragment(intent: Intent): Boolean {
        // This local shadows Activity.packageName, which the permission check in getParams still
        // uses for the host.
        val packageName = intent.getStringExtra("extra_package_name");
        mGameId = intent.getStringExtra("game_id")
            .takeIf { it != null && it.isNotEmpty() && it != "unknown" } ?:
            // 如果 extras 中没有提供有效的 game_id，则尝试通过 ContentProvider 查询
        DownLoadGameContentProvider.query(packageName!!, this)
            ?.gameId
            // 查询不到时退回默认值
            ?: "unknown"
        val gameName = intent.getStringExtra("game_name")
        val gameIcon = intent.getStringExtra("game_icon")
        // Ad slot and size are taken only from the first intent that carries them; later intents
        // cannot replace them.
        if (slotId == null) {
            slotId = intent.getStringExtra("slot_id")
        }
        if (adSize == null) {
            adSize = intent.getStringExtra("ad_size")
        }
        // commitNow attaches the fragment synchronously, before the countdown is started.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_placeholder,
            LaunchFragment.newInstance(
                mGameId,
                gameName,
                gameIcon,
                packageName,
                slotId,
                adSize
            )
        ).commitNow()
        // Always true, so startGameWithLaunch always takes the countdown path.
        return true
    }

    private fun startGameWithLaunch(intent: Intent) {
        val hasFragment = startFragment(intent)
        if (hasFragment) {
            // 启动倒计时
            startCountDown()
        } else {
            // 直接走启动逻辑
            getParams(intent)
        }
    }

    /**
     * The ad listener is registered on the application before the first countdown can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册广告回调
        AdActivityTracker.registerAdListener(App.getInstance())
        ScreenUtils.setTranslucentStatusBar(this)
        startGameWithLaunch(intent)
    }

    override fun onDestroy() {
        AdManager.INSTANCE.onDestroy()
        super.onDestroy()
        // 解注册广告回调
        AdActivityTracker.unregister(App.getInstance())
        mHandler.removeMessages(0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The countdown's launch reads the activity's intent, so it launches the newest game.
        setIntent(intent)
        startGameWithLaunch(intent)
    }

    override fun onResume() {
        AdManager.INSTANCE.onResume()
        super.onResume()
        // 仅当广告位正在展示且未进入倒计时且剩余时间大于 0 毫秒时才继续倒计时
        if (AdActivityTracker.isShowInApp() && !isCountingDown && timeLeft > 0) {
            startCountDown()
        }
    }

    /**
     * The countdown pauses only while an in-app ad is showing; isCountingDown is cleared so
     * onResume can restart it with the remaining time.
     */
    override fun onStop() {
        super.onStop()
        if (AdActivityTracker.isShowInApp()) {
            isCountingDown = false
            val now = System.currentTimeMillis()
            // Subtracting the elapsed time keeps the total wait at LOADING_TIME across pauses.
            timeLeft = timeLeft + startTime - now
            mHandler.removeCallbacks(runnable)
        }
    }

    companion object {
        private const val LOADING_TIME = 5000L

        /**
         * Only the package name is passed, so startFragment falls back to the content provider for
         * the game id, and getParams skips GhData.
         */
        fun startAction(context: Context, packageName: String?) {
            val intent = Intent(context, LaunchActivity::class.java).apply {
                putExtra("extra_package_name", packageName)
            }
            context.startActivity(intent)
        }
    }
}
