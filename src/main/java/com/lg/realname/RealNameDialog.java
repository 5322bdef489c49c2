/*
 * Shows a full-screen, non-cancelable real-name prompt in one of two modes. showRealNameDialog
 * delegates to Companion.show, which sets isPlay and the callback and then calls show(),
 * triggering onCreate. onCreate installs the lazily inflated binding and runs initUI, which picks
 * the text, highlight ranges and button behavior from isPlay. The callback receives true from the
 * play-mode button, after the dialog closes, and false from the other button, which leaves it
 * open.
 */
package com.lg.realname;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lg.realname.dialog.RealNameDialogBinding;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class RealNameDialog extends android.app.Dialog {
    /**
     * Read in initUI during onCreate, so it must be set before show(); changing it later does not
     * restyle the dialog.
     */
    private boolean isPlay;
    @org.jetbrains.annotations.Nullable()
    private kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callback;
    @org.jetbrains.annotations.NotNull()
    private final kotlin.Lazy binding$delegate = LazyKt.lazy(BindingFactory.INSTANCE);
    @org.jetbrains.annotations.NotNull()
    public static final com.lg.realname.RealNameDialog.Companion Companion = new Companion();
    
    @kotlin.jvm.JvmStatic()
    @org.jetbrains.annotations.NotNull()
    public static final com.lg.realname.RealNameDialog showRealNameDialog(@org.jetbrains.annotations.NotNull()
    android.content.Context context, boolean isPlay, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callBack) {
        return Companion.show(context, isPlay, callBack);
    }
    
    private final com.lg.realname.dialog.RealNameDialogBinding getBinding() {
        return (RealNameDialogBinding) binding$delegate.getValue();
    }
    
    private final void initUI() {
        SpannableStringBuilder builder;
        if (isPlay) {
            builder = new SpannableStringBuilder(RealNameHelper.INSTANCE.getCoreContext().getString(R.string.real_name_content_play));
        } else {
            builder = new SpannableStringBuilder(RealNameHelper.INSTANCE.getCoreContext().getString(R.string.real_name_content));
        }
        // 第二段高亮文字的起始位置距文本末尾的字符数
        int endOffset = !isPlay ? 12 : 13;
        builder.setSpan(new AgreementSpan(), 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With a text of length L, the privacy span covers [L-13, L-8), five chars, in play mode
        // and [L-12, L-8), four chars, otherwise. The agreement span is always chars 4-8. These
        // offsets depend on the exact resource text, which must be at least 13 chars long, or
        // setSpan throws.
        builder.setSpan(new PrivacySpan(), builder.length() - endOffset, builder.length() - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RealNameDialogBinding binding = getBinding();
        binding.tvContent.setText(builder);
        if (isPlay) {
            // In play mode the label is this hard-coded literal rather than a string resource, and
            // the button is restyled white on a rounded blue background.
            binding.btnConfirm.setText("\u8fdb\u5165\u6e38\u620f");
            binding.btnConfirm.setTextColor(Color.WHITE);
            binding.btnConfirm.setBackgroundResource(R.drawable.bg_blue_radius_20);
            binding.btnConfirm.setOnClickListener(view -> onEnterGameClick(this, view));
        } else {
            binding.btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
        }
    }
    
    private static final void onEnterGameClick(com.lg.realname.RealNameDialog this$0, android.view.View it) {
        // Dismisses before invoking the callback, so the callback runs with the dialog already
        // closed.
        this$0.dismiss();
        Function1<? super Boolean, kotlin.Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }
    
    private static final void onConfirmClick(com.lg.realname.RealNameDialog this$0, android.view.View it) {
        // Does not dismiss, and back and outside touches are disabled, so the dialog stays up
        // until the caller closes it.
        Function1<? super Boolean, kotlin.Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
    
    public final boolean isPlay() {
        return isPlay;
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(getBinding().getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initUI();
    }
    
    @java.lang.Override()
    protected void onStart() {
        // Runs on every show. It re-centers the window, applies fullscreen flags, hides the status
        // bar and stretches the window to MATCH_PARENT. The transparent background from onCreate
        // lets the layout's own shape show through.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window2 = getWindow();
        View decorView;
        if (window2 != null) {
            decorView = window2.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
    
    public RealNameDialog(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context);
    }
    
    public static final class Companion {
        
        @kotlin.jvm.JvmStatic()
        @org.jetbrains.annotations.NotNull()
        public final com.lg.realname.RealNameDialog show(@org.jetbrains.annotations.NotNull()
        android.content.Context context, boolean isPlay, @org.jetbrains.annotations.Nullable()
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callBack) {
            // The fields are assigned before show() because show() triggers onCreate, which reads
            // them.
            RealNameDialog dialog = new RealNameDialog(context);
            dialog.isPlay = isPlay;
            dialog.callback = callBack;
            dialog.show();
            return dialog;
        }
        
        private Companion() {
            super();
        }
    }
}
