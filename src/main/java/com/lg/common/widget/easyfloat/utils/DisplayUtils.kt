package com.lg.common.widget.easyfloat.utils

import android.content.Context
import android.graphics.Point

object DisplayUtils {
    /** The screen's width and height in pixels, in its current orientation. */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
