/*
 * A FrameLayout that clips its children's drawing to a rounded rectangle with four separate corner
 * radii, given in dp to setCornerRadii. Until that call every radius is 0 and the clip is a plain
 * rectangle. Only what dispatchDraw draws is clipped, not the frame's own background.
 */
package com.lg.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose corners are rounded each with its own radius (in dp): its content is clipped to them. */
public class RadiusCardView extends FrameLayout {
    /**
     * Path.addRoundRect reads an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = getResources().getDisplayMetrics().density;
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        // Each dp value fills both slots of its corner; e.g. topRight 8 at density 3 sets radii[2]
        // and radii[3] to 24.
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i] * density;
            radii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the view's current size.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        // save and restore bracket the clip so it leaves the canvas once the children are drawn.
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
