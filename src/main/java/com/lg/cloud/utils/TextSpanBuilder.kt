package com.lg.cloud.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/** The style of one piece of a text built by buildSpannableString. */
interface DslSpanBuilder {
    fun setColor(color: Int)

    /** The piece is a link: a tap runs action. */
    fun onClick(underline: Boolean = false, action: (View) -> Unit)
}

/** A text put together piece by piece, each with its own style. */
interface DslSpannableStringBuilder {
    fun addText(text: String, style: ((DslSpanBuilder) -> Unit)? = null)
}

/** Sets this view's text to the pieces init adds, with their colours and links (tappable). */
fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    val spans = SpannableStringBuilder()
    object : DslSpannableStringBuilder {
        override fun addText(text: String, style: ((DslSpanBuilder) -> Unit)?) {
            val start = spans.length
            spans.append(text)
            style?.invoke(object : DslSpanBuilder {
                override fun setColor(color: Int) {
                    spans.setSpan(ForegroundColorSpan(color), start, spans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                override fun onClick(underline: Boolean, action: (View) -> Unit) {
                    spans.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = action(widget)

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = underline
                        }
                    }, start, spans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            })
        }
    }.init()
    text = spans
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
