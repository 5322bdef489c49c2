package com.lg.core.common.meta

/** The device and launch facts that every logged event carries. */
data class Meta(
    val userId: String?,
    val imei: String?,
    val model: String?,
    val manufacturer: String?,
    val dia: String?,
    val mac: String?,
    val os: String?,
    val network: String?,
    val appVersion: String?,
    val gid: String?,
    val isVirtual: Boolean,
    val trackId: String?,
    val hostVersion: String?,
    val hostChannel: String?,
    val packageName: String?,
    val gameId: String?
)
