package com.lg.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The icon of a game on the launch screen. */
public class GameIconView extends AppCompatImageView {
    public GameIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
