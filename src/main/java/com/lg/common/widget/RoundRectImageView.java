/*
 * Draws a thin stroke outlining a rounded rectangle over the image drawn by the material
 * ShapeableImageView. onSizeChanged rebuilds one shared Path from the current view size and the
 * eight radii in corners, and onDraw strokes that path after the image. The radii come from the
 * shape appearance only when its four corner sizes match; otherwise the values from setCorners are
 * kept, which are zeros by default.
 */
package com.lg.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoundRectImageView extends ShapeableImageView {
	@NotNull
	public static final RoundRectImageView.Companion Companion = new RoundRectImageView.Companion();
	private static final int color;
	@NotNull
	private float[] corners = new float[8];
	@NotNull
	private final Paint strokePaint;
	@NotNull
	private Path path;
	@NotNull
	private RectF viewBound;
	
	@NotNull
	public final float[] getCorners() {
		return this.corners;
	}
	
	/**
	 * A new array is used only when the next onSizeChanged rebuilds the path; onDraw just strokes
	 * the last built path.
	 */
	public final void setCorners(@NotNull float[] corners) {
		this.corners = corners;
	}
	
	@Override
	protected void onDraw(@Nullable Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			Path path = this.path;
			// An empty array means no path was built, so nothing is stroked.
			if (corners.length != 0) {
				canvas.drawPath(path, this.strokePaint);
			}

		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// viewBound keeps left and top at 0 and tracks the view size, and it must be current
		// before the corner sizes below are resolved against it.
		RectF viewBound = this.viewBound;
		if (viewBound.right != getWidth()) {
			viewBound.right = getWidth();
		}

		if (viewBound.bottom != getHeight()) {
			viewBound.bottom = getHeight();
		}

		float tl = getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(viewBound);
		float tr = getShapeAppearanceModel().getTopRightCornerSize().getCornerSize(viewBound);
		float lb = getShapeAppearanceModel().getBottomRightCornerSize().getCornerSize(viewBound);
		float rb = getShapeAppearanceModel().getBottomLeftCornerSize().getCornerSize(viewBound);
		// The shape's corner sizes are only applied when all four are equal
		if (tl == tr && tl == lb && tl == rb) {
			float[] paramCorner = corners;
			
			// Each corner fills two consecutive slots, so four equal sizes of 12px set all eight
			// radii to 12px.
			for (int index = 0; index < paramCorner.length; index++) {
				switch (index) {
					case 0:
					case 1:
						corners[index] = tl;
						break;
					case 2:
					case 3:
						corners[index] = tr;
						break;
					case 4:
					case 5:
						corners[index] = rb;
						break;
					case 6:
					case 7:
						corners[index] = lb;
						break;
					default:
						break;
				}
			}
		}

		Path path = this.path;
		// Without the reset, the outlines for earlier sizes would stay in the path.
		path.reset();
		if (corners.length != 0) {
			path.addRoundRect(this.viewBound, corners, Path.Direction.CW);
		}
		
		path.close();
	}
	
	@JvmOverloads
	public RoundRectImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Paint paint = new Paint();
		paint.setColor(color);
		// The stroke is 1px wide, so the outline stays hairline-thin at any density.
		paint.setStrokeWidth(1.0F);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		this.strokePaint = paint;
		this.path = new Path();
		this.viewBound = new RectF();
	}

	@JvmOverloads
	public RoundRectImageView(@NotNull Context context) {
		this(context, null, 0);
	}

	@JvmOverloads
	public RoundRectImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	static {
		// Parsed once as an ARGB string and shared by every instance through Companion.getColor.
		color = Color.parseColor("#1a000000");
	}
	
	public static final class Companion {
		private Companion() {
		}
		
		public final int getColor() {
			return RoundRectImageView.color;
		}
	}
}
