package com.lg.download.simple

/** A download as status callbacks see it: its id and where its file is (dirPath ends in a separator). */
class SimpleDownloadEntity(val id: String, val dirPath: String, val fileName: String)
