package com.lg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lg.common.R;
import com.lg.common.utils.ScreenUtils;

/**
 * Caps the measured height at mLimitHeight. When inflated with attributes, the limit comes from
 * maxHeight and defaults to 240dp.
 */
public class LimitHeightLinearLayout extends LinearLayout {

    private int mLimitHeight;

    public LimitHeightLinearLayout(Context context) {
        super(context);
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout);
            mLimitHeight = ta.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_maxHeight,
                    ScreenUtils.dpToPx(getContext(), 240.0F));
            ta.recycle();
        } else {
            mLimitHeight = ScreenUtils.dpToPx(getContext(), 240.0F);
        }
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // This covers all three MeasureSpec modes, so the clamp always applies.
        if (mode == MeasureSpec.EXACTLY || mode ==
                MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // Only the size is clamped and the parent's mode is kept. For example, AT_MOST 800px
            // with a 630px limit becomes AT_MOST 630px.
            size = size > mLimitHeight ? mLimitHeight : size;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
    }

    public void setLimitHeight(int limitHeight) {
        this.mLimitHeight = limitHeight;
        // The new limit takes effect on the next measure pass.
        requestLayout();
    }
}
