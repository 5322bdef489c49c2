package com.lg.cloud.entity

import com.lg.vspace.archive.data.Archive

/** The first row of the Hot list: its search bar and sort selector (HotArchiveTopItemViewHolder). */
class HotArchiveTopEntity : Archive
