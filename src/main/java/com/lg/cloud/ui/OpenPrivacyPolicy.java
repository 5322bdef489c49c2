/*
 * Click handler for the privacy-policy link. When invoked, it reads the title and address strings
 * from the login page's main body context and passes them to ProtocolOpener together with the
 * page's own context. The clicked view argument is ignored. PrivacyPolicySpan creates a new
 * handler each time it styles its span.
 */
package com.lg.cloud.ui;

import android.content.Context;
import android.view.View;

import com.lg.cloud.R;
import com.lg.cloud.utils.ProtocolOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OpenPrivacyPolicy extends Lambda<Unit> implements Function1<View, Unit> {
    final com.lg.cloud.ui.LoginPage loginPage;
    
    OpenPrivacyPolicy(com.lg.cloud.ui.LoginPage loginPage) {
        super(1);
        this.loginPage = loginPage;
    }
    
    @java.lang.Override
    public Unit invoke(@org.jetbrains.annotations.NotNull
    android.view.View it) {
        ProtocolOpener opener = ProtocolOpener.INSTANCE;
        Context context = loginPage.getContext();
        // Both strings are resolved through mainBodyContextOf, while the opener receives
        // getContext().
        String title = LoginPage.mainBodyContextOf(loginPage).getString(R.string.privacy_policy_title);
        String address = LoginPage.mainBodyContextOf(loginPage).getString(R.string.privacy_policy_address);
        opener.open(context, title, address);
        return Unit.INSTANCE;
    }
}
