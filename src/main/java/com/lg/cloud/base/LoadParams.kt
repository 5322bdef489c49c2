package com.lg.cloud.base

/** The page a list asks for: pages of pageSize from page 1; page 1 starts the list afresh. */
class LoadParams(val page: Int, val pageSize: Int = 20) {
    val isRefresh: Boolean
        get() = page == 1

    fun nextPage() = LoadParams(page + 1, pageSize)

    companion object {
        fun firstPage() = LoadParams(1)
    }
}
