/*
 * Colors the agreement phrase in the prompt with the link color and no underline; tapping it does
 * nothing.
 */
package com.lg.realname;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;


public final class AgreementSpan extends ClickableSpan {
    
    // 仅用于文字着色，点击无操作
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    View tv) {
    }
    
    @java.lang.Override()
    public void updateDrawState(@org.jetbrains.annotations.NotNull()
    TextPaint tp) {
        super.updateDrawState(tp);
        // The color is resolved from RealNameHelper's core context on every draw, not from the
        // host view.
        tp.setColor(ContextCompat.getColor(RealNameHelper.INSTANCE.getCoreContext(), R.color.color_1383EB));
        tp.setUnderlineText(false);
    }
    
    AgreementSpan() {
        super();
    }
}
