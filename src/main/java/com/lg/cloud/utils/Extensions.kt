package com.lg.cloud.utils

import com.lg.common.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This time (ms since 1970) in the pattern, e.g. "yyyy-MM-dd HH:mm". */
fun Long.formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** This value as a JSON request body. */
fun Any.toRequestBody(): RequestBody = GsonUtils.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
