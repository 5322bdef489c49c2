/*
 * Shows an authorization login page with a tips line, an agreement checkbox, an authorize button
 * and a clickable agreement sentence. The checkbox state lives in a caller-owned
 * Observable<Boolean>. Tapping the box writes the inverted value into it, and the page mirrors
 * each change back onto the box, but it is registered as an observer only while attached to a
 * window. Pressing authorize logs the choice. If the box is checked it runs the authorize
 * callback; if not, it opens a guide dialog whose confirm sets agreement and then runs the
 * callback.
 */
package com.lg.cloud.ui;

import android.content.Context;
import android.widget.TextView;

import com.lg.cloud.databinding.LayoutAuthorizationLoginBinding;
import com.lg.cloud.dialog.PrivacyPolicyGuideDialog;
import com.lg.cloud.ext.DrawableExt;
import com.lg.cloud.utils.DslSpannableStringBuilder;
import com.lg.cloud.utils.TextSpanBuilderKt;
import com.lg.core.common.log.GameEventLogger;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;

public final class LoginPage extends com.lg.cloud.base.BasePage<com.lg.cloud.databinding.LayoutAuthorizationLoginBinding> implements com.lg.cloud.base.Observer<java.lang.Boolean> {
    @org.jetbrains.annotations.NotNull
    public static final com.lg.cloud.ui.LoginPage.Companion Companion = new Companion();
    private java.lang.String mTips;
    /**
     * Supplied by the caller through create, which may keep its own reference. The page both reads
     * this flag and writes to it.
     */
    private com.lg.cloud.base.Observable<java.lang.Boolean> isAgreePolicy;
    private kotlin.jvm.functions.Function0<kotlin.Unit> mAuthorizeCallback;
    
    /**
     * Private, so Companion.create is the only way to build a page, and it assigns the tips, flag
     * and callback right after construction.
     */
    private LoginPage(final android.content.Context context) {
        super(context);
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public com.lg.cloud.databinding.LayoutAuthorizationLoginBinding getBinding(@org.jetbrains.annotations.NotNull
    final android.view.LayoutInflater layoutInflater) {
        return LayoutAuthorizationLoginBinding.inflate(layoutInflater);
    }
    
    @java.lang.Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver in onDetachedFromWindow, so the page follows the flag only
        // while it is attached and is not kept as an observer after it leaves the window.
        isAgreePolicy.addObserver(this);
    }
    
    @java.lang.Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAgreePolicy.removeObserver(this);
    }
    
    @java.lang.Override
    protected void initView() {
        getMBinding().tipsTv.setText(mTips);
        getMBinding().authorizationTv.setOnClickListener(view -> {
            // The box is read at click time. It matches the flag because onChanged pushes each
            // change onto it.
            boolean checked = getMBinding().checkIv.isChecked();
            // Logged before branching, so every press is reported with the game id, whether or not
            // authorization proceeds.
            GameEventLogger.INSTANCE.reportAgreePolicy(VirtualCore.get().getGameId(), getMBinding().checkIv.isChecked());
            if (checked) {
                mAuthorizeCallback.invoke();
            } else {
                showPrivacyPolicyGuideDialog();
            }
        });
        setCheckIvSrc();
        // Applies the current flag directly, so the box matches it without waiting for a change
        // notification.
        onChanged(isAgreePolicy.getValue());
        initPrivacyPolicy();
    }
    
    @java.lang.Override
    public void onChanged(final java.lang.Boolean value) {
        getMBinding().checkIv.setChecked(value);
    }
    
    private final void setCheckIvSrc() {
        getMBinding().checkIv.setImageDrawable(DrawableExt.checkboxDrawable(getMainBodyContext()));
        // The click does not toggle the box itself. It writes the inverse into the flag, and the
        // box flips through onChanged. For example, an unchecked box sets the flag to true, and
        // onChanged(true) then checks the box.
        getMBinding().checkIv.setOnClickListener(view -> isAgreePolicy.setValue(!getMBinding().checkIv.isChecked()));
    }
    
    private final void showPrivacyPolicyGuideDialog() {
        Context context = getContext();
        PrivacyPolicyGuideDialog dialog = new PrivacyPolicyGuideDialog(context);
        // Agreeing in the dialog checks the box and continues the authorization
        dialog.setOnConfirmClickListener(() -> {
            // The flag is set before the callback runs, so observers already see agreement when
            // authorization continues.
            isAgreePolicy.setValue(Boolean.TRUE);
            mAuthorizeCallback.invoke();
            return Unit.INSTANCE;
        });
        dialog.show();
    }
    
    private final void initPrivacyPolicy() {
        TextView privacyPolicyTv = getMBinding().privacyPolicyTv;
        // Segments are appended in display order: subtitle-colored lead text, the user-protocol
        // link, plain joining text, then the privacy-policy link.
        TextSpanBuilderKt.buildSpannableString(privacyPolicyTv, builder -> {
            builder.addText("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f", SubtitleStyle.INSTANCE);
            builder.addText("\u300a\u7528\u6237\u534f\u8bae\u300b", new UserProtocolSpan(this));
            // no span style for the joining word
            builder.addText("\u53ca", null);
            builder.addText("\u300a\u9690\u79c1\u653f\u7b56\u300b", new PrivacyPolicySpan(this));
            return Unit.INSTANCE;
        });
    }
    
    /** Gives the span click handlers access to the protected main body context. */
    public static android.content.Context mainBodyContextOf(com.lg.cloud.ui.LoginPage page) {
        return page.getMainBodyContext();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @org.jetbrains.annotations.NotNull
        public final com.lg.cloud.ui.LoginPage create(@org.jetbrains.annotations.NotNull
        final android.content.Context context, @org.jetbrains.annotations.NotNull
        final java.lang.String tips, @org.jetbrains.annotations.NotNull
        final com.lg.cloud.base.Observable<java.lang.Boolean> isAgreePolicy, @org.jetbrains.annotations.NotNull
        final kotlin.jvm.functions.Function0<kotlin.Unit> authorizeCallback) {
            LoginPage page = new LoginPage(context);
            page.mTips = tips;
            page.isAgreePolicy = isAgreePolicy;
            page.mAuthorizeCallback = authorizeCallback;
            return page;
        }
        
        @org.jetbrains.annotations.NotNull
        public final com.lg.cloud.ui.LoginPage create(@org.jetbrains.annotations.NotNull
        final android.content.Context context, @org.jetbrains.annotations.NotNull
        final java.lang.String tips, @org.jetbrains.annotations.NotNull
        final com.lg.cloud.base.Observable<java.lang.Boolean> isAgreePolicy) {
            // Falls back to the no-op callback, so pressing authorize with the box checked only
            // logs the choice.
            return create(context, tips, isAgreePolicy, DefaultAuthorizeCallback.INSTANCE);
        }
    }
}
