package com.lg.cloud.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lody.virtual.client.core.VirtualCore

/** The colour of colorRes, from the engine's main body context (which holds this app's resources). */
fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(VirtualCore.get().mainBodyContext, colorRes)
