/*
 * An edit text that draws a grey 16 dp circle at its right end while it holds any text. A text
 * watcher calls updateClearIcon after every change, so the icon appears and disappears with the
 * text. An ACTION_UP touch that lands in the icon's strip at the right edge clears the text and
 * consumes the event.
 */
package com.lg.cloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field with a clear button at its end, shown while it holds text; tapping it empties the field. */
public class ClearEditTextView extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is built in code, so its bounds are set by hand: setCompoundDrawables draws a
        // drawable with the bounds it already has.
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.GRAY);
        // 16 dp in pixels, rounded; e.g. at density 2.75 this is 16 × 2.75 = 44 px.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        clearIcon = icon;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Run once here so text set by the super constructor, such as from attributes, shows the
        // icon before any edit.
        updateClearIcon();
    }

    private void updateClearIcon() {
        setCompoundDrawables(null, null, length() > 0 ? clearIcon : null, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's release clears, and only while there is text, so a tap where the
        // hidden icon would be still places the cursor. The hit strip is measured from the view's
        // right edge, so it also covers the right padding. Clearing goes through setText, which
        // fires the watcher and hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
