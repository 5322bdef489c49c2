package com.lg.common.widget.easyfloat

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.lg.common.widget.easyfloat.enums.ShowPattern
import com.lg.common.widget.easyfloat.enums.SidePattern
import com.lg.common.widget.easyfloat.widget.appfloat.AppFloatManager

/**
 * The in-house floating-window helper: each float is a window of its own, added through the
 * context's WindowManager (an activity's), known by its tag, and shown, hidden, moved or removed
 * by that tag.
 */
class EasyFloat {
    companion object {
        fun with(context: Context) = Builder(context)

        /** The layout given to [Builder.setLayout] for the float of that tag, while it exists. */
        fun getFloatView(tag: String?): View? = AppFloatManager.getHelper(tag)?.config?.layoutView

        fun show(tag: String?) = AppFloatManager.getHelper(tag)?.setVisible(true)

        fun hide(tag: String?) = AppFloatManager.getHelper(tag)?.setVisible(false)

        fun isShow(tag: String?): Boolean = AppFloatManager.getHelper(tag)?.frameLayout?.visibility == View.VISIBLE

        /** Removes the float's window; [force] asks for no exit animation, and none is played. */
        fun dismiss(tag: String?, force: Boolean) = AppFloatManager.dismiss(tag)
    }

    class Builder(private val context: Context) {
        private val config = FloatConfig()

        fun setLayout(view: View) = apply { config.layoutView = view }

        /** Floats are always shown ([ShowPattern.ALL_TIME]) while their window exists. */
        fun setShowPattern(showPattern: ShowPattern) = this

        fun setSidePattern(sidePattern: SidePattern) = apply { config.sidePattern = sidePattern }

        fun setTag(tag: String) = apply { config.tag = tag }

        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }

        fun setMatchParent(widthMatch: Boolean, heightMatch: Boolean) = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        /** Places the float at that side of the screen, moved by the offsets. */
        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
            config.gravity = gravity
            config.x = offsetX
            config.y = offsetY
        }

        /** Places the float's top left corner at x, y on the screen. */
        fun setLocation(x: Int, y: Int) = apply {
            config.x = x
            config.y = y
        }

        /** Called with the layout before its window is added. */
        fun setOnInvokeView(invokeView: OnInvokeView) = apply { config.invokeView = invokeView }

        fun registerCallback(builder: CallbackBuilder.() -> Unit) = apply { config.callbacks = CallbackBuilder().apply(builder) }

        fun show() = AppFloatManager.create(context, config)
    }

    class CallbackBuilder {
        internal var onCreated: ((Boolean, String?, View?) -> Unit)? = null
        internal var onTouch: ((View, MotionEvent) -> Unit)? = null
        internal var onDragEnd: ((View) -> Unit)? = null

        /** Whether the window was added, why not, and the layout. */
        fun createResult(action: (Boolean, String?, View?) -> Unit) {
            onCreated = action
        }

        /** Every touch event that reaches the float. */
        fun touchEvent(action: (View, MotionEvent) -> Unit) {
            onTouch = action
        }

        /** The float was dragged and let go (after it docked to its side). */
        fun dragEnd(action: (View) -> Unit) {
            onDragEnd = action
        }
    }
}

fun interface OnInvokeView {
    fun invoke(view: View)
}

internal class FloatConfig {
    var layoutView: View? = null
    var tag = "default"
    var sidePattern: SidePattern? = null
    var dragEnable = false
    var widthMatch = false
    var heightMatch = false
    var gravity: Int? = null
    var x = 0
    var y = 0
    var invokeView: OnInvokeView? = null
    var callbacks: EasyFloat.CallbackBuilder? = null
}
