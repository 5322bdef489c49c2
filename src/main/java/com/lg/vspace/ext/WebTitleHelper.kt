/*
 * Extension helpers that Base64-encode and -decode strings (returning an empty string on failure),
 * format timestamps, turn objects into JSON request bodies, check view and activity state, forward
 * titles and colours from fragments to their host activity, and smoothly scroll a RecyclerView.
 * Each function stands alone, with no shared state and no required call order.
 */
package com.lg.vspace.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.lg.common.networking.ImageLoader
import com.lg.common.utils.ContextUtils
import com.lg.common.utils.GsonUtils
import com.lg.core.base.BaseFragment
import com.lg.vspace.ui.shell.CommonActivity

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.base64Encode(): String {
    return try {
        // Base64.DEFAULT wraps output into lines and ends it with a newline, so the result may
        // contain line breaks.
        val encode = Base64.encode(this.toByteArray(charset("UTF-8")), Base64.DEFAULT)
        String(encode)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String.base64Decode(): String {
    return try {
        // Malformed input makes decode throw IllegalArgumentException, which the catch turns into
        // an empty string.
        val encode = Base64.decode(this, Base64.DEFAULT)
        String(encode, charset("UTF-8"))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun Long.toGameEventPublishTime(): String {
    // The receiver is in seconds, unlike toTime and toSensorsDataTime, which take milliseconds;
    // for example, 1 becomes 1000 ms.
    val date = Date(this * 1000)
    // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
    // pattern is applied in the device's default time zone.
    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
    val result = simpleDateFormat.format(date)
    return result
}


fun Any.toRequestBody(): RequestBody {
    // The JSON text from GsonUtils is sent with the application/json media type.
    return GsonUtils.toJson(this).toRequestBody("application/json".toMediaTypeOrNull())
}


fun Long.toTime(): String {
    val date = Date(this)
    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
    val result = simpleDateFormat.format(date)
    return result
}


fun Long.toSensorsDataTime(): String {
    val date = Date(this)
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val result = simpleDateFormat.format(date)
    return result
}

fun Activity.getUniqueId(): String {
    // 使用对象哈希码作为数字标识
    return System.identityHashCode(this).toString()
}


fun View.glideClear() {
    var mContext = context
    if (ContextUtils.isValidContext(mContext)) {
        // 优先使用被包装的 Activity
        if (mContext is ContextWrapper && mContext.baseContext is Activity) {
            // Only one wrapper level is unwrapped, so the image loader is tied to the activity
            // rather than its wrapper.
            mContext = mContext.baseContext
        }
        ImageLoader.with(mContext).clear(this)
    }
}

fun View.isSafeAccess(): Boolean {
    var mContext: Context? = context
    val loop = context
    if (loop is ContextWrapper && loop.baseContext is Activity) {
        mContext = loop.baseContext
    }
    // If the context is null or not an AppCompatActivity, the cast fails and getOrElse returns
    // true from the whole function.
    val result = kotlin.runCatching {
        mContext as AppCompatActivity
    }.getOrElse {
        return true
    }
    // For an AppCompatActivity, the result is true only while its lifecycle is at least RESUMED.
    return result.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

}

fun View.removeFromParent() {
    // Removal runs 100 ms later, so the parent is still attached right after this call returns;
    // cast or removal errors are swallowed.
    this.postDelayed({
        try {
            if (this.parent == null){

                javaClass.simpleName
            }else try {
                (this.parent as ViewGroup).removeView(this)
            } catch (e:Exception){
                javaClass.simpleName

            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }, 100)
}

fun Context.isIntentAvailable(intent: Intent): Boolean {
    // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, the ones an
    // implicit startActivity can resolve to.
    val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.isNotEmpty()
}

fun TextView.isNeedShowMore(): Boolean {
    if (this.onPreDraw() && this.layout != null) {
        val lineCount = layout.lineCount
        if (lineCount > 0) {
            val ellipsisCount: Int = layout.getEllipsisCount(lineCount - 1)
            return ellipsisCount > 0
        }
    }
    return false
}

fun BaseFragment.setTitle(title:String){
    // The isAdded check comes first because requireActivity throws on a detached fragment. Hosts
    // other than CommonActivity are ignored.
    if (!isAdded) return
    val activity = requireActivity()
    when(activity){
        is CommonActivity->{
            activity.setToolbarTitle(title)
        }
    }
}

fun BaseFragment.setBackgroundColor(color:Int){
    // Same guard as setTitle, so the call does nothing when the fragment is detached or has a
    // different host.
    if (!isAdded) return
    val activity = requireActivity()
    when(activity){
        is CommonActivity->{
            activity.setContainerBackgroundColor(color)
        }
    }
}

/**
 * 平滑定位
 * @param position 要定位的位置
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val MILLISECONDS_PER_INCH = 500f // 自定义滑动速率，数值越小越快
    val smoothScroller: LinearSmoothScroller =
        object : LinearSmoothScroller(this.context) {
            // The same snapMode is used on both axes; SNAP_TO_START aligns the target item's start
            // with the list's start.
            override fun getHorizontalSnapPreference(): Int {
                return snapMode
            }

            override fun getVerticalSnapPreference(): Int {
                return snapMode
            }

            // Time per pixel is 500 ms divided by the whole scroll range along the list's
            // direction, so any distance is scaled against the list length. A range of 5000 px
            // gives 0.1 ms per pixel, so the full list takes about 500 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) = MILLISECONDS_PER_INCH /
                if (this@smoothSnapToPosition.layoutManager?.canScrollHorizontally() == true) this@smoothSnapToPosition.computeHorizontalScrollRange()
                else this@smoothSnapToPosition.computeVerticalScrollRange()
        }
    smoothScroller.targetPosition = position
    // If no layout manager is set, no scroll happens.
    layoutManager?.startSmoothScroll(smoothScroller)
}
