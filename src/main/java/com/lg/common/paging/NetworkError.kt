package com.lg.common.paging

/** A failed request as callers see it: a code and a message (also the shape of an error body). */
data class NetworkError(val code: Int = 0, val message: String = "")
