package com.lg.update.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.download.DownloadError
import com.lg.download.DownloadStatus
import com.lg.download.simple.DownloadListener
import com.lg.update.R

/**
 * The update dialog's download button. Registered for the download's id (DownloadConfig.addListener),
 * it shows the download's status in its text and colour and, while downloading, a bar filled as far
 * as the download has come. It takes no click while downloading.
 */
class DownloadButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), DownloadListener {
    private val radius = 20 * resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.update_progress) }

    var status = DownloadStatus.UNKNOWN
        private set

    /** Percent done, 0 to 100. */
    var progress = 0f
        private set

    /** The last download ended in an error (cleared when it starts again). */
    var failed = false
        private set

    override fun onStatusChanged(status: DownloadStatus) {
        post {
            this.status = status
            failed = failed && status != DownloadStatus.DOWNLOADING
            refresh()
        }
    }

    override fun onProgress(progress: Float) {
        post {
            this.progress = progress
            refresh()
        }
    }

    override fun onError(error: DownloadError) {
        post {
            failed = true
            refresh()
        }
    }

    override fun onSizeReceived(fileSize: Long) {}

    override fun onSpeedChanged(speed: Float) {}

    private fun refresh() {
        when {
            failed -> show(context.getString(R.string.update_failed), R.color.update_failed, R.color.white)
            status == DownloadStatus.COMPLETED -> show(context.getString(R.string.update_completed), R.color.update_completed, R.color.white)
            status == DownloadStatus.DOWNLOADING ->
                show(context.getString(R.string.update_downloading, progress.toInt()), R.color.update_downloading, R.color.text_title)
        }
        isEnabled = failed || status != DownloadStatus.DOWNLOADING
        invalidate()
    }

    private fun show(label: String, backgroundColor: Int, textColor: Int) {
        text = label
        setTextColor(ContextCompat.getColor(context, textColor))
        background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(ContextCompat.getColor(context, backgroundColor))
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (status == DownloadStatus.DOWNLOADING && !failed) {
            canvas.drawRoundRect(0f, 0f, width * progress / 100, height.toFloat(), radius, radius, fill)
        }
        super.onDraw(canvas)
    }
}
