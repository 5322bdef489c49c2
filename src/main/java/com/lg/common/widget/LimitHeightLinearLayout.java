package com.lg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lg.common.R;
import com.lg.common.utils.ScreenUtils;

/**
 * Caps the measured height at mLimitHeight. The limit comes from maxHeight when inflated with
 * attributes, and defaults to 240dp.
 */
public class LimitHeightLinearLayout extends LinearLayout {

    private int mLimitHeight;

    public LimitHeightLinearLayout(Context context) {
        this(context, null);
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout);
            mLimitHeight = ta.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_maxHeight,
                    ScreenUtils.dpToPx(getContext(), 240.0F));
            ta.recycle();
        } else {
            mLimitHeight = ScreenUtils.dpToPx(getContext(), 240.0F);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified height has no size to clamp, so the limit becomes its upper bound.
        if (mode == MeasureSpec.UNSPECIFIED) {
            mode = MeasureSpec.AT_MOST;
            size = mLimitHeight;
        }
        // This covers all three MeasureSpec modes, so the clamp always applies.
        if (mode == MeasureSpec.EXACTLY || mode ==
                MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // Only the size is clamped and the mode is kept. For example, AT_MOST 800px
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
