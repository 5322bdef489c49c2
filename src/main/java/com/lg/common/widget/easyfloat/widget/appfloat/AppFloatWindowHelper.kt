/*
 * Builds and moves one float's window. createWindow puts the config's layout view in the root
 * frame, may shift params by the configured gravity, then adds the root to the WindowManager.
 * Every touch on the root then passes through onTouch, which drags the window by changing params.x
 * and params.y and calling updateViewLayout. params is shared by placement and dragging, and the
 * drag state lives in lastX, lastY and dragging. createWindow has to run before removeWindow,
 * because WindowManager.removeView rejects a view it never added.
 */
package com.lg.common.widget.easyfloat.widget.appfloat

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.lg.common.widget.easyfloat.FloatConfig
import com.lg.common.widget.easyfloat.enums.SidePattern
import com.lg.common.widget.easyfloat.utils.DisplayUtils

/**
 * One float's window: its root [frameLayout] is added to the context's WindowManager as an
 * application window (an activity's window token) at [params]' x and y from the top left.
 */
class AppFloatWindowHelper internal constructor(private val context: Context, internal val config: FloatConfig) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val frameLayout = ParentFrameLayout(context, ::onTouch)
    val params = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        format = PixelFormat.RGBA_8888
        // NOT_TOUCH_MODAL lets touches outside the float reach the windows behind it.
        // NOT_FOCUSABLE keeps key input away from the float. LAYOUT_NO_LIMITS lets the float reach
        // past the screen edges while it is dragged.
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        // START or TOP makes x and y offsets from the top-left corner, and both place and the
        // docking step in onTouch count from there.
        gravity = Gravity.START or Gravity.TOP
        width = if (config.widthMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        height = if (config.heightMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        // The configured offset is where the float starts; place adds its gravity shift on top of
        // it.
        x = config.x
        y = config.y
    }
    /**
     * A move must cover this many pixels from the down point before it counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    internal fun createWindow() {
        // layoutView must be set before the window is created; the !! throws before anything is
        // added.
        val view = config.layoutView!!
        frameLayout.addView(view)
        config.invokeView?.invoke(view)
        // Placement runs before addView, so the window's first layout already uses the shifted
        // position.
        config.gravity?.let { place(view, it) }
        windowManager.addView(frameLayout, params)
        config.callbacks?.onCreated?.invoke(true, null, view)
    }

    internal fun setVisible(visible: Boolean) {
        frameLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    internal fun removeWindow() {
        windowManager.removeView(frameLayout)
    }

    /**
     * Shifts params by the gravity's whole free space on each axis. For example, with a 1080 px
     * wide screen and a 200 px wide view, RIGHT adds 880 to x, CENTER_HORIZONTAL adds 440, and any
     * other horizontal gravity adds 0.
     */
    private fun place(view: View, gravity: Int) {
        val screen = DisplayUtils.getScreenSize(context)
        // measure(0, 0) passes UNSPECIFIED on both axes, which yields the view's own wanted size;
        // a match-parent axis takes the screen size instead.
        view.measure(0, 0)
        val width = if (config.widthMatch) screen.x else view.measuredWidth
        val height = if (config.heightMatch) screen.y else view.measuredHeight
        params.x += when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT -> screen.x - width
            Gravity.CENTER_HORIZONTAL -> (screen.x - width) / 2
            else -> 0
        }
        params.y += when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> screen.y - height
            Gravity.CENTER_VERTICAL -> (screen.y - height) / 2
            else -> 0
        }
    }

    /** Drags the window when dragging is on; let go, it docks to the nearer side and dragEnd is told. */
    private fun onTouch(event: MotionEvent) {
        // With no layout view, touches are ignored completely, even by the onTouch callback.
        val view = config.layoutView ?: return
        // The callback sees every event, including those that arrive while dragging is off.
        config.callbacks?.onTouch?.invoke(view, event)
        if (!config.dragEnable) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Squared distances avoid a square root. With a slop of 8, a move of (5, 5) gives
                // 50 < 64 and is ignored, while (6, 6) gives 72 and starts a drag. lastX and lastY
                // stay at the down point until then, and once a drag starts every move counts.
                if (!dragging && dx * dx + dy * dy < touchSlop * touchSlop) return
                dragging = true
                params.x += dx.toInt()
                params.y += dy.toInt()
                lastX = event.rawX
                lastY = event.rawY
                windowManager.updateViewLayout(frameLayout, params)
            }
            // A touch that never passed the slop neither docks nor reports a drag end.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (config.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                    val screenWidth = DisplayUtils.getScreenSize(context).x
                    // The float docks by where its centre falls. On a 1080 px screen with a 200 px
                    // float, x = 300 puts the centre at 400, which is under 540, so x becomes 0; x
                    // = 500 puts it at 600, so x becomes 880.
                    params.x = if (params.x + frameLayout.width / 2 < screenWidth / 2) 0 else screenWidth - frameLayout.width
                    windowManager.updateViewLayout(frameLayout, params)
                }
                // Reported after any docking, and also when no side pattern is set.
                config.callbacks?.onDragEnd?.invoke(view)
            }
        }
    }
}
