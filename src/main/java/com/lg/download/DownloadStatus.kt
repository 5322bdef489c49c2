package com.lg.download

/** The downloader's status enum under the name the wrapper's Kotlin callers import. */
typealias DownloadStatus = app.download.DownloadStatus
