package com.lg.common.widget.easyfloat.widget.appfloat

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/** A float's window root: holds its layout and shows every touch event to [onTouch] first. */
class ParentFrameLayout(context: Context, private val onTouch: (MotionEvent) -> Unit) : FrameLayout(context) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        onTouch(event)
        return super.dispatchTouchEvent(event)
    }
}
