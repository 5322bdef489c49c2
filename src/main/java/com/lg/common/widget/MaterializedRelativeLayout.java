/*
 * A RelativeLayout that, once attached, hands the same window insets to each of its children in
 * turn, so every child sees the full insets.
 */
package com.lg.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class MaterializedRelativeLayout extends RelativeLayout {

	public MaterializedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.setOnApplyWindowInsetsListener((view, insets) -> {
			for (int index = 0; index < getChildCount(); ++index) {
				// Each child gets the original insets object, whatever an earlier child consumed.
				getChildAt(index).dispatchApplyWindowInsets(insets);
			}
			return insets;
		});
	}
}
