/*
 * Collects device and session metadata into one cached Meta object, combining Build fields, the
 * current network type and values from VirtualCore's GhData. getMeta builds it on first use
 * through loadMeta, which reads the current package and GhData from VirtualCore and passes them to
 * refreshMeta. refreshMeta can also be called directly and replaces the cached instance. The cache
 * is a plain nullable field that nothing here clears.
 */
package com.lg.core.common.meta

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import com.lg.core.common.log.LoghubUtils
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.server.halo.data.GhData

object MetaUtil {
    private var meta: Meta? = null

    @JvmStatic
    fun getBase64EncodedAndroidId(): String {
        // Delegates fully to VirtualCore; unlike getMeta, nothing is cached here.
        return VirtualCore.get().getEncodedAndroidId()
    }

    private fun loadMeta(): Meta {
        val ghData = VirtualCore.get().getGhData()
        val packageName = VirtualCore.get().getCurrentPackage()
        return refreshMeta(packageName, ghData)
    }

    fun getAndroidSDK(): Int? {
        return Build.VERSION.SDK_INT
    }

    fun getAndroidVersion(): String? {
        return Build.VERSION.RELEASE
    }

    fun getManufacturer(): String? {
        return Build.MANUFACTURER
    }

    fun getMeta(): Meta {
        // Loaded once; later calls return the same object until refreshMeta overwrites the field.
        if (meta == null) {
            meta = loadMeta()
        }
        return meta!!
    }

    fun getModel(): String? {
        return Build.MODEL
    }

    fun getNetwork(): String? {
        val context: Context? = VirtualCore.get().getContext()
        // Without a context or the ACCESS_NETWORK_STATE permission, ConnectivityManager is never
        // queried and the result is unknown.
        if (context != null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            val connMgr: ConnectivityManager =
                VirtualCore.get().getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, the result is unknown.
            val activeNetwork = connMgr.activeNetworkInfo ?: return "unknown"
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    return "Wifi"
                }
                ConnectivityManager.TYPE_MOBILE -> {

                }
                ConnectivityManager.TYPE_WIMAX -> {
                    return "WifiMax"
                }
                else -> {
                    return "unknown"
                }
            }
        }
        return "unknown"
    }

    fun refreshMeta(packageName: String, ghData: GhData): Meta {
        // Arguments are positional; the slots not filled from Build, getNetwork, LoghubUtils or
        // GhData get null, empty strings or true.
        meta = Meta(
            null,
            "",
            getModel(),
            getManufacturer(),
            ghData.getDia(),
            "",
            getAndroidVersion(),
            getNetwork(),
            LoghubUtils.getAppVersion(),
            ghData.getGid(),
            true,
            ghData.getTrackId(),
            ghData.getHostVersion(),
            ghData.getHostChannel(),
            packageName,
            ghData.getGameId()
        )
        return meta!!
    }
}
