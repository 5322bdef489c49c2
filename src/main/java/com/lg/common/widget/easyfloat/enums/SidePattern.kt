package com.lg.common.widget.easyfloat.enums

/** Where a dragged float goes when let go: RESULT_HORIZONTAL, to the nearer left or right edge. */
enum class SidePattern {
    RESULT_HORIZONTAL
}
