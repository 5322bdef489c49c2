/*
 * Draws a loading indicator: a stroked circle with a gradient shader, rotated by an endlessly
 * repeating animator, followed by text with cycling trailing dots. Construction configures the
 * paints and starts the animator. Each animation frame stores the angle and invalidates, so onDraw
 * paints the rotated circle, then the text. Each repeat changes the dot count. onMeasure sizes the
 * view from the text, and onLayout records the centre and attaches the shaders. enable shows or
 * hides the view and starts or cancels the animator.
 */
package com.lg.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lg.common.utils.DensityUtils

/**
 * 加载view
 */
class LoadingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mCenterX = 0
    private var mCenterY = 0
    private var mRotateAngle = 0f
    private var mGradientTextPaint = Paint()
    private var mGradientProgressPaint = Paint()
    private val mProgressRadius = DensityUtils.dpToPx(PROGRESS_RADIUS)
    private val mTextSize = DensityUtils.dpToPx(TEXT_SIZE).toFloat()
    private val mTextMargin = DensityUtils.dpToPx(TEXT_MARGIN).toFloat()
    private val mProgressStrokeWidth = DensityUtils.dpToPx(STROKE_WIDTH).toFloat()
    private var mTextBound = Rect()

    private var mTextGradient: LinearGradient
    private var mProgressGradient: LinearGradient

    private var mDisplayText: String
    var text: String
    private var mSpinAnimator: ValueAnimator

    /**
     * Uses GONE, so the hidden view also gives up its layout space.
     */
    private fun cancel() {
        visibility = GONE
        mSpinAnimator.cancel();
    }

    private fun drawProgress(canvas: Canvas) {
        canvas.save()
        // The pivot is the circle's centre, radius plus stroke width (7 + 1.5 = 8.5 dp before
        // conversion). Turning the canvas turns the shader with it, so the gradient appears to
        // spin. save/restore keeps the text unrotated.
        canvas.rotate(
            mRotateAngle,
            (mProgressRadius + mProgressStrokeWidth).toFloat(),
            mCenterY.toFloat()
        )

        canvas.drawCircle(
            (mProgressRadius + mProgressStrokeWidth).toFloat(),
            mCenterY.toFloat(), mProgressRadius.toFloat(), mGradientProgressPaint
        )
        canvas.restore()
    }

    private fun drawText(canvas: Canvas) {
        // x starts past the circle's full width plus the margin. Subtracting half of descent +
        // ascent (ascent is negative) puts the glyphs' vertical middle on mCenterY.
        canvas.drawText(
            mDisplayText,
            2 * mProgressRadius + mTextMargin + 2 * mProgressStrokeWidth,
            mCenterY - (mGradientTextPaint.descent() + mGradientTextPaint.ascent()) / 2,
            mGradientTextPaint
        )
    }

    private fun start() {
        visibility = VISIBLE
        mSpinAnimator.start()
    }

    fun enable(isEnable: Boolean) {
        if (isEnable) {
            this.start()
        } else {
            this.cancel()
        }
    }

    /**
     * Stops the frame updates so the animator no longer invalidates a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSpinAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
        drawText(canvas)
    }

    /**
     * Shaders are assigned here, so paints have none until the first layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mCenterX = (right - left) / 2
        mCenterY = (bottom - top) / 2

        mGradientTextPaint.shader = mTextGradient
        mGradientProgressPaint.shader = mProgressGradient
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with four dots appended, so the width covers every dot state and stays fixed
        // while dots cycle. The measure specs are ignored: height is 2 × 7 + 2 × 1.5 = 17 dp.
        mGradientTextPaint.getTextBounds((text + LOADING_PLACEHOLDER), 0, (text + LOADING_PLACEHOLDER).length, mTextBound)
        setMeasuredDimension(
            (mProgressRadius * 2 + mTextBound.width() + mProgressStrokeWidth * 2 + mTextMargin).toInt(),
            (mProgressRadius * 2 + mProgressStrokeWidth * 2).toInt()
        )
    }

    companion object {
        const val TEXT_SIZE = 14f
        const val TEXT_MARGIN = 10f
        const val STROKE_WIDTH = 1.5f
        const val PROGRESS_RADIUS = 7f
        const val ANIMATION_DURATION: Long = 500
        const val COLOR_START = "#d3e4ff"
        const val COLOR_END = "#219bfd"
        const val LOADING_PLACEHOLDER = "...."
        const val DEFAULT_LOADING_TEXT = "加载中"
    }

    init {
        // Both colour stops are COLOR_END, so the text renders in that solid colour whatever the
        // coordinates.
        mTextGradient = LinearGradient(
            (mTextMargin + mProgressRadius * 2 + mProgressStrokeWidth * 2 + 40f),
            height.toFloat(),
            (width - 40).toFloat(),
            0f,
            Color.parseColor(COLOR_END),
            Color.parseColor(COLOR_END),
            Shader.TileMode.CLAMP
        )
        // These coordinates are raw pixels near the origin, not dp. CLAMP extends the end colours
        // beyond them, giving a light-to-dark stroke.
        mProgressGradient = LinearGradient(
            mProgressRadius + 5f,
            mProgressStrokeWidth * 2 - 5f,
            5f,
            15f,
            Color.parseColor(COLOR_START),
            Color.parseColor(COLOR_END),
            Shader.TileMode.CLAMP
        )

        mDisplayText = ""
        text = DEFAULT_LOADING_TEXT

        mGradientTextPaint.textSize = mTextSize
        mGradientTextPaint.isAntiAlias = true
        mGradientTextPaint.color = Color.BLACK
        mGradientProgressPaint.isAntiAlias = true
        mGradientProgressPaint.color = Color.BLACK
        mGradientProgressPaint.style = Paint.Style.STROKE
        mGradientProgressPaint.strokeWidth = mProgressStrokeWidth

        // One full turn every 500 ms, at constant speed, repeating forever.
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.repeatCount = ValueAnimator.INFINITE
        mSpinAnimator.interpolator = LinearInterpolator()
        mSpinAnimator.duration = ANIMATION_DURATION
        mSpinAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // Trace with text "加载中": start gives one dot; repeats give two, then three, then
                // back to one, so the dots change once per turn.
                mDisplayText =
                    if (mDisplayText.contentEquals("$text.") || mDisplayText.contentEquals(
                            "$text.."
                        )
                    ) mDisplayText + "."
                    else "$text."
            }

            override fun onAnimationStart(animation: Animator) {
                mDisplayText = "$text."
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        mSpinAnimator.addUpdateListener {
            mRotateAngle = (it.animatedValue as Float)
            invalidate()
        };
        // Starts spinning on construction, so the view animates without enable(true).
        mSpinAnimator.start()
    }
}
