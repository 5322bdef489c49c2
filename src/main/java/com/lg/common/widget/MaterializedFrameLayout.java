/*
 * Makes every child receive the window insets this layout is given. Once attached on API 21 or
 * later, a listener passes the same insets to each current child in order and returns them
 * unchanged, in place of the layout's own default inset handling.
 */
package com.lg.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaterializedFrameLayout extends FrameLayout {

	@JvmOverloads
	public MaterializedFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@JvmOverloads
	public MaterializedFrameLayout(@NotNull Context context) {
		this(context, null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// setOnApplyWindowInsetsListener and dispatchApplyWindowInsets exist only from API 21, so
		// older versions keep the default behaviour.
		if (Build.VERSION.SDK_INT >= 21) {
			// Forward the window insets to every child
			this.setOnApplyWindowInsetsListener((view, insets) -> {
				int childCount = getChildCount();

				for (int index = 0; index < childCount; ++index) {
					getChildAt(index).dispatchApplyWindowInsets(insets);
				}

				return insets;
			});
		}
	}
}
