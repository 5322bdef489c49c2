package com.lg.realname;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t", d2 = {"com/lg/realname/RealNameDialog$initUI$1", "Landroid/text/style/ClickableSpan;", "onClick", "", "tv", "Landroid/view/View;", "updateDrawState", "tp", "Landroid/text/TextPaint;", "realname-window_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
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
        tp.setColor(ContextCompat.getColor(RealNameManager.Companion.getContext(), R.color.color_1383EB));
        tp.setUnderlineText(false);
    }
    
    AgreementSpan() {
        super();
    }
}
