package com.lg.common.widget.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view (a WebView with a JS bridge); its callers use it as a plain WebView. */
public class DWebView extends WebView {
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
