/*
 * A segmented selector: a padded, optionally backgrounded frame holds an inner frame that stacks
 * an indicator view under a horizontal RadioGroup of fixed-size buttons built from a string list.
 * Sizes, colors, text size and animation duration come from styled attributes in initView, before
 * any child exists, so item width and height are fixed at construction. setItemList rebuilds the
 * buttons and posts the initial check until layout has given them x positions. Moves of the
 * indicator, text recoloring and callback reports run through the check-change listener installed
 * by setOnCheckedCallback, or through selectPosition and setChecked directly.
 */
package com.lg.cloud.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lg.cloud.R
import com.lg.common.utils.DensityUtils

class SegmentedFilterView : FrameLayout {

    private var containerBackground: Drawable? = null
    private var indicatorBackground: Drawable? = null
    private var itemList = emptyList<String>()
    /**
     * Stays 0 when the view is built without attrs, as the one-argument constructor does, since
     * only the styled-attribute defaults set it.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    private var containerPadding = DensityUtils.dpToPx(1F)
    private var animationDuration = 200
    private var textCheckedColor = DensityUtils.getColor(R.color.text_subtitle)
    private var textDefaultColor = DensityUtils.getColor(R.color.text_subtitleDesc)
    /**
     * Read with getFloat, so the attribute is a plain number, and TextView applies it in sp.
     */
    private var textSize = 10f

    private var onCheckedCallback: OnCheckedCallback? = null
    private var indicatorAnimator: ValueAnimator? = null

    private lateinit var container: FrameLayout
    private lateinit var indicator: View
    private lateinit var radioGroup: RadioGroup

    constructor(context: Context) : super(context, null) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * RadioGroup gives each added button a generated id, which the check-change listener matches
     * against checkedId.
     */
    private fun addRadioButton() {
        val list = itemList
        list.forEach { text ->
            val radioButton = RadioButton(context)
            radioButton.apply {
                // Background and button drawable are cleared so only the text shows over the
                // indicator.
                background = null
                buttonDrawable = null
                this.text = text
                gravity = Gravity.CENTER
                textSize = this@SegmentedFilterView.textSize
                isChecked = false
            }.also { item ->
                radioGroup.addView(item, LinearLayout.LayoutParams(itemWidth, itemHeight))
            }
        }
        // No button is checked yet, so this gives every button the default color.
        setTextColor(textCheckedColor, textDefaultColor)
    }

    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SegmentedFilterView).apply {
                containerBackground = getDrawable(R.styleable.SegmentedFilterView_containerBackground)
                indicatorBackground = getDrawable(R.styleable.SegmentedFilterView_indicatorBackground)

                containerPadding = getDimensionPixelSize(
                    R.styleable.SegmentedFilterView_containerPadding,
                    DensityUtils.dpToPx(1F)
                )

                itemWidth = getDimensionPixelSize(
                    R.styleable.SegmentedFilterView_sfv_itemWidth,
                    DensityUtils.dpToPx(36f)
                )

                itemHeight = getDimensionPixelSize(
                    R.styleable.SegmentedFilterView_sfv_itemHeight,
                    DensityUtils.dpToPx(24f)
                )

                animationDuration = getInt(
                    R.styleable.SegmentedFilterView_animationDuration,
                    200
                )

                // Falls back to the field's value, so the resource color stays when the attribute
                // is absent.
                textCheckedColor = getColor(
                    R.styleable.SegmentedFilterView_sfv_textCheckedColor,
                    textCheckedColor
                )

                textDefaultColor = getColor(
                    R.styleable.SegmentedFilterView_sfv_textDefaultColor,
                    textDefaultColor
                )
                textSize = getFloat(
                    R.styleable.SegmentedFilterView_sfv_textSize,
                    10f
                )
            }.recycle()
        }

        setPadding(
            containerPadding,
            containerPadding,
            containerPadding,
            containerPadding
        )

        // Only a supplied drawable replaces the background, so one set in XML through
        // android:background survives when this attribute is absent.
        containerBackground?.let {
            background = it
        }

        container = FrameLayout(context)
        indicator = View(context).apply {
            background = indicatorBackground
        }

        radioGroup = RadioGroup(context).apply {
            gravity = Gravity.CENTER
            orientation = RadioGroup.HORIZONTAL
        }

        addView(
            container,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )

        // Added before the RadioGroup, so it is drawn beneath the text. It starts at x 0 and has
        // the size of one item.
        container.addView(
            indicator,
            LayoutParams(
                itemWidth,
                itemHeight
            )
        )

        container.addView(
            radioGroup,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun startIndicatorAnimation(x: Float) {
        // Starts from the indicator's current x, so a new target set mid-animation continues from
        // where it is rather than jumping; the earlier animation stops there.
        indicatorAnimator?.cancel()
        indicatorAnimator = ValueAnimator.ofFloat(indicator.x, x).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration.toLong()
            addUpdateListener {
                indicator.x = it.animatedValue as Float
            }
        }
        indicatorAnimator?.start()
    }

    fun selectPosition(position: Int) {
        // Ignores out-of-range positions, including any call made before setItemList has added
        // buttons.
        if (position < 0 || position >= radioGroup.childCount) return
        val child = radioGroup.getChildAt(position) as RadioButton
        // With a callback set, the check-change listener animates and reports a new check whose
        // item the indicator is not on; only otherwise is it done here.
        val handledByListener = onCheckedCallback != null && !child.isChecked && child.x != indicator.x
        child.isChecked = true
        // Re-selecting the checked item also lands here, so the callback reports the same position
        // again and the animator runs from and to the same x.
        if (!handledByListener) {
            startIndicatorAnimation(child.x)
            onCheckedCallback?.onItemCheck(position)
        }
    }

    /**
     * Buttons sit at x 0 until layout, so the check is posted. At density 2 with 36dp items,
     * position 2 then has x 144 for the indicator.
     */
    fun setItemList(itemList: List<String>, defaultCheckPosition: Int) {
        this.itemList = itemList
        radioGroup.removeAllViews()
        addRadioButton()
        post {
            setChecked(defaultCheckPosition)
        }
    }

    fun getItemList(): List<String> {
        return itemList
    }

    /**
     * Returns 0 both for an empty or unchecked group and for the first item.
     */
    fun getCurrentPosition(): Int {
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as RadioButton
            if (radioButton.isChecked) {
                return i
            }
        }
        return 0
    }

    /**
     * Recolors current buttons by their checked state. The stored colors also serve buttons added
     * later and recoloring done by the listener.
     */
    fun setTextColor(checkedColor: Int, defaultColor: Int) {
        textCheckedColor = checkedColor
        textDefaultColor = defaultColor
        // addRadioButton calls this too, and a public call may come at any time, so the group is
        // checked first.
        if (::radioGroup.isInitialized) {
            for (i in 0 until radioGroup.childCount) {
                val child = radioGroup.getChildAt(i) as RadioButton
                child.setTextColor(if (child.isChecked) textCheckedColor else textDefaultColor)
            }
        }
    }

    /**
     * Jumps without animation. Checking then reaches the listener, but since indicator.x already
     * equals child.x it only recolors the text and no callback fires.
     */
    fun setChecked(position: Int) {
        if (position < 0 || position >= radioGroup.childCount) return
        val child = radioGroup.getChildAt(position) as RadioButton
        indicatorAnimator?.cancel()
        indicator.x = child.x
        child.isChecked = true
    }

    fun setContainerBackground(drawable: Drawable?) {
        background = drawable
    }

    fun setIndicatorBackground(drawable: Drawable?) {
        if (::indicator.isInitialized) {
            indicator.background = drawable
        }
    }

    /**
     * Replaces any earlier listener. Without one, checks do not recolor text.
     */
    fun setOnCheckedCallback(callback: OnCheckedCallback) {
        onCheckedCallback = callback
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            for (i in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(i)
                if (checkedId == radioButton.id) {
                    // While an animation runs, indicator.x sits between positions, so a new check
                    // still animates from there. Only an indicator already on the item is skipped.
                    if (radioButton.x != indicator.x) {
                        startIndicatorAnimation(radioButton.x)
                        onCheckedCallback?.onItemCheck(i)
                    }
                }
                if (radioButton is RadioButton) {
                    radioButton.setTextColor(if (checkedId == radioButton.id) textCheckedColor else textDefaultColor)
                }
            }
        }
    }

    /**
     * Receives the index of the newly checked button in the RadioGroup.
     */
    interface OnCheckedCallback {
        fun onItemCheck(position: Int)
    }

}
