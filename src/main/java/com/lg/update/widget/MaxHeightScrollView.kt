/*
 * Caps the height ScrollView is measured with and leaves the width untouched.
 */
package com.lg.update.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView no taller than 240dp: longer content scrolls inside it. */
class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    private val maxHeight = (240 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(heightMeasureSpec)
        // With density 3, maxHeight is 720 px: a parent offering 1000 gives 720, 500 gives 500,
        // and UNSPECIFIED gives 720.
        val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
        // AT_MOST lets shorter content wrap below the limit, even when the parent asked for an
        // exact height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST))
    }
}
