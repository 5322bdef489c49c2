/*
 * Subclasses get a 1×1 window pinned to the top-left corner, and then build their content in
 * initView, which onCreate calls once the window is sized.
 */
package com.lg.vspace.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** An activity whose window is one transparent pixel in the corner: it only hosts dialogs. */
public abstract class BaseOnePxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start gravity plus x and y at 0 puts the single pixel in the top-left corner.
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        // The edited attributes take effect only when they are set back on the window.
        window.setAttributes(params);
        // Runs after the window is shrunk, so whatever the subclass shows comes up over a window
        // that is already one pixel.
        initView(savedInstanceState);
    }

    public abstract void initView(Bundle savedInstanceState);
}
