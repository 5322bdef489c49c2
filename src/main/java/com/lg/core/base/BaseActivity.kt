/*
 * Provides an abstract activity base that splits creation into onPreInit, onInit and onPostInit
 * hooks around the framework's onCreate, and routes state saving and restoring through onSaveState
 * and onRestoreState. A back press goes first to the fragment from getContentFragment, then to the
 * fragment back stack, and the activity finishes only when neither handles it. RxBus subscriptions
 * made through observeRxEvent go into a shared CompositeDisposable, which onDestroy disposes, so
 * subclasses do not track them. getResources forces the font scale to 1 on every lookup.
 */
package com.lg.core.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lg.common.utils.DensityUtils
import com.lg.common.utils.KeyboardUtils
import com.lg.core.R
import com.lg.core.rxbus.RxBus
import com.lg.core.rxbus.RxEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Lazy, so the container is created on the first observeRxEvent call or in onDestroy; once
     * disposed, RxJava disposes anything added to it right away.
     */
    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Subclasses return the fragment that gets the first chance at a back press; null goes
     * straight to the back stack check in handleBackPressed.
     */
    protected open fun getContentFragment(): BaseFragment? {
        return null
    }

    companion object {
        /**
         * View id given to the badge TextView built in appendRootViewWithEnvIndicatorView.
         */
        const val ID_ROOT_INDICATOR = 999
    }

    // Wraps the view in a layout with a rotated "test environment" badge in the top end corner.
    private fun appendRootViewWithEnvIndicatorView(view: View?): View {
        val rootLayout = RelativeLayout(this)
        rootLayout.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        val indicatorLayout = LinearLayout(this)
        val indicator = TextView(this)
        indicator.background = ContextCompat.getDrawable(this, R.color.colorAccent)
        indicator.text = "测试环境"
        indicator.gravity = Gravity.CENTER
        indicator.setTextColor(Color.WHITE)
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Measured with unspecified specs before any padding is set, so the width and height read
        // below are the bare text size.
        indicator.measure(0, 0)
        indicator.alpha = 0.2f
        indicator.id = ID_ROOT_INDICATOR
        val height = indicator.measuredHeight
        val width = indicator.measuredWidth
        indicator.setPadding(DensityUtils.dpToPx(20f), 0, DensityUtils.dpToPx(20f), 0)
        indicatorLayout.translationX = DensityUtils.dpToPx(20f).toFloat()
        indicatorLayout.rotation = 45f
        indicatorLayout.addView(indicator)
        // Pads the strip top and bottom by half of text width minus text height; for example, 100
        // by 40 px text gives 30 px on each side before the 45 degree rotation.
        indicatorLayout.setPadding(0, (width - height) / 2, 0, (width - height) / 2)
        rootLayout.addView(view)
        rootLayout.addView(indicatorLayout)
        (indicatorLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        // The wrapped view's params are replaced with match-parent RelativeLayout params only
        // after it has been added to the root.
        view?.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        return rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onPreInit runs before super.onCreate, so restored fragments and the content view are not
        // there yet; onInit and onPostInit run after it in that order.
        onPreInit()
        super.onCreate(savedInstanceState)
        onInit()
        onPostInit()
    }

    /**
     * Final so subclasses use onSaveState, which writes to the bundle before the framework adds
     * view and fragment state.
     */
    final override fun onSaveInstanceState(state: Bundle) {
        onSaveState(state)
        super.onSaveInstanceState(state)
    }

    final override fun onRestoreInstanceState(state: Bundle) {
        // The framework restores view state first, and onRestoreState then reads the same bundle.
        super.onRestoreInstanceState(state)
        onRestoreState(state)
    }

    @CallSuper
    protected open fun onPreInit() {

    }

    @CallSuper
    protected open fun onInit() {

    }

    @CallSuper
    protected open fun onPostInit() {

    }

    @CallSuper
    protected open fun onSaveState(state: Bundle) {

    }

    @CallSuper
    protected open fun onRestoreState(state: Bundle) {

    }

    override fun onBackPressed() {
        if (handleBackPressed()) {
            return
        }

        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    // Keeps the font scale at 1 so the system font size setting does not affect layouts.
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration? = resources.configuration
        // updateConfiguration changes the shared configuration object, so later calls see a scale
        // of 1 and skip the update.
        if (configuration != null && configuration.fontScale != 1.0f) {
            val config = resources.configuration
            config.fontScale = 1.0f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

    protected fun handleBackPressed(): Boolean {
        // The elvis turns a missing fragment into false, so only an explicit true from the
        // fragment stops the chain here.
        if (getContentFragment()?.onBackPressed() ?: false) {
            return true
        }

        // An empty back stack returns false, which makes onBackPressed hide the keyboard and
        // finish.
        if (supportFragmentManager.backStackEntryCount <= 0) {
            return false
        }

        KeyboardUtils.hideKeyboard(this)
        supportFragmentManager.popBackStack()
        return true
    }

    @SuppressLint("CheckResult")
    protected fun observeRxEvent(event: RxEvent.Type, action: () -> Unit) {
        // Delivery moves to the main thread; the action receives none of the event's data.
        compositeDisposable.add(RxBus.toSimpleObservable(event)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    action.invoke()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super ends every observeRxEvent subscription of this activity.
        compositeDisposable.dispose()
    }
}
