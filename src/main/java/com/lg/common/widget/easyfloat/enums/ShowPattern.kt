package com.lg.common.widget.easyfloat.enums

/** When a float shows: ALL_TIME, for as long as its window exists. */
enum class ShowPattern {
    ALL_TIME
}
