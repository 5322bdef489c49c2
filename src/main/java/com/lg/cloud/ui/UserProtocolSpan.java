/*
 * Styles the user-protocol segment of LoginPage's agreement sentence. Given a span builder, it
 * sets the theme font color and attaches an OpenUserProtocol click handler bound to the same page.
 * It keeps the page so that handler can reach its contexts.
 */
package com.lg.cloud.ui;

import com.lg.cloud.R;
import com.lg.cloud.utils.ColorKt;
import com.lg.cloud.utils.DslSpanBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserProtocolSpan extends Lambda<Unit> implements Function1<DslSpanBuilder, Unit> {
    final com.lg.cloud.ui.LoginPage loginPage;
    
    UserProtocolSpan(com.lg.cloud.ui.LoginPage loginPage) {
        super(1);
        this.loginPage = loginPage;
    }
    
    @java.lang.Override
    public Unit invoke(@org.jetbrains.annotations.NotNull
    com.lg.cloud.utils.DslSpanBuilder dslSpanBuilder) {
        dslSpanBuilder.setColor(ColorKt.getColor(R.color.theme_font));
        // first argument left at its default
        dslSpanBuilder.onClick(false, new OpenUserProtocol(loginPage));
        return Unit.INSTANCE;
    }
}
