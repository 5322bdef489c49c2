package com.lg.vspace.archive.data

/** What the cloud save lists hold (the type bound of com.lg.cloud.archive.ArchiveListViewModel). */
interface Archive
