package com.lg.vspace.archive.data

/** What unzipping or zipping a save reports: the percent done, then whether it worked. */
sealed class ArchiveStatus {
    data class Progress(val value: Int) : ArchiveStatus()
    data class Completed(val isSuccess: Boolean) : ArchiveStatus()
}
