package com.lg.vspace.archive.data

import app.download.DownloadError
import java.io.File

/** What downloading a save reports: the percent done, then the error or the downloaded file. */
sealed class ArchiveDownloadStatus {
    data class Progress(val value: Int) : ArchiveDownloadStatus()
    data class Error(val error: DownloadError) : ArchiveDownloadStatus()
    data class Completed(val file: File) : ArchiveDownloadStatus()
}
