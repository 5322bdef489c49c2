/*
 * Stateless style for the lead segment of the agreement sentence. It only sets the subtitle text
 * color and adds no click handler, so one shared INSTANCE serves every LoginPage.
 */
package com.lg.cloud.ui;

import com.lg.cloud.R;
import com.lg.cloud.utils.ColorKt;
import com.lg.cloud.utils.DslSpanBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubtitleStyle extends Lambda<Unit> implements Function1<DslSpanBuilder, Unit> {
    public static final com.lg.cloud.ui.SubtitleStyle INSTANCE = new SubtitleStyle();
    
    SubtitleStyle() {
        super(1);
    }
    
    @java.lang.Override
    public Unit invoke(@org.jetbrains.annotations.NotNull
    com.lg.cloud.utils.DslSpanBuilder dslSpanBuilder) {
        dslSpanBuilder.setColor(ColorKt.getColor(R.color.text_subtitle));
        return Unit.INSTANCE;
    }
}
