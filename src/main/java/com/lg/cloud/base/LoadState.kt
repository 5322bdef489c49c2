package com.lg.cloud.base

/** Where a list's load stands (BaseListViewModel): loading, a page loaded (isEnd: the last one), nothing there, or failed. */
sealed class LoadState {
    class Loading(val isRefresh: Boolean) : LoadState()
    class Success(val isEnd: Boolean) : LoadState()
    object Empty : LoadState()
    class Error(val throwable: Throwable) : LoadState()
}
