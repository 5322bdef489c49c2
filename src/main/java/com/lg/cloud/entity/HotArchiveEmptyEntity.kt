package com.lg.cloud.entity

import com.lg.vspace.archive.data.Archive

/** The row of the Hot list that says there are no shared saves (HotArchiveEmptyItemViewHolder). */
class HotArchiveEmptyEntity : Archive
