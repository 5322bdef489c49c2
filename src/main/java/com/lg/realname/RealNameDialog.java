package com.lg.realname;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;

import com.lg.realname.dialog.RealNameDialogBinding;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata(d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0013\u001a\u00020\u0012H\u0002J\u0006\u0010\u0011\u001a\u00020\u0006J\u0012\u0010\u0014\u001a\u00020\u00122\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\b\u0010\u0017\u001a\u00020\u0012H\u0014R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR+\u0010\r\u001a\u001f\u0012\u0013\u0012\u00110\u0006\u00a2\u0006\f\b\u000f\u0012\b\b\u0010\u0012\u0004\b\b(\u0011\u0012\u0004\u0012\u00020\u0012\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/lg/realname/RealNameDialog;", "Landroid/app/Dialog;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "isMplay", "", "mBinding", "Lcom/lg/realname/databinding/DialogRealNameBinding;", "getMBinding", "()Lcom/lg/realname/databinding/DialogRealNameBinding;", "mBinding$delegate", "Lkotlin/Lazy;", "mCallBack", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "isPlay", "", "initUI", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onStart", "Companion", "realname-window_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class RealNameDialog extends android.app.Dialog {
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
            builder = new SpannableStringBuilder(RealNameManager.Companion.getContext().getString(R.string.real_name_content_play));
        } else {
            builder = new SpannableStringBuilder(RealNameManager.Companion.getContext().getString(R.string.real_name_content));
        }
        // 第二段高亮文字的起始位置距文本末尾的字符数
        int endOffset = !isPlay ? 12 : 13;
        builder.setSpan(new AgreementSpan(), 4, 9, 33);
        builder.setSpan(new PrivacySpan(), builder.length() - endOffset, builder.length() - 8, 33);
        RealNameDialogBinding binding = getBinding();
        binding.tvContent.setText(builder);
        if (isPlay) {
            binding.btnConfirm.setText("\u8fdb\u5165\u6e38\u620f");
            binding.btnConfirm.setTextColor(-1);
            binding.btnConfirm.setBackgroundResource(R.drawable.bg_blue_radius_20);
            binding.btnConfirm.setOnClickListener(view -> onEnterGameClick(this, view));
        } else {
            binding.btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
        }
    }
    
    private static final void onEnterGameClick(com.lg.realname.RealNameDialog this$0, android.view.View it) {
        this$0.dismiss();
        Function1<? super Boolean, kotlin.Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }
    
    private static final void onConfirmClick(com.lg.realname.RealNameDialog this$0, android.view.View it) {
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
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(getBinding().getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initUI();
    }
    
    @java.lang.Override()
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(17);
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setFlags(1024, 1024);
        }
        Window window2 = getWindow();
        View decorView;
        if (window2 != null) {
            decorView = window2.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            decorView.setSystemUiVisibility(4);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setLayout(-1, -1);
        }
    }
    
    public RealNameDialog(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context);
    }
    
    @Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J=\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2#\u0010\t\u001a\u001f\u0012\u0013\u0012\u00110\b\u00a2\u0006\f\b\u000b\u0012\b\b\f\u0012\u0004\b\b(\u0007\u0012\u0004\u0012\u00020\r\u0018\u00010\nH\u0007\u00a8\u0006\u000e", d2 = {"Lcom/lg/realname/RealNameDialog$Companion;", "", "()V", "show", "Lcom/lg/realname/RealNameDialog;", "context", "Landroid/content/Context;", "isPlay", "", "callBack", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "", "realname-window_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static final class Companion {
        
        @kotlin.jvm.JvmStatic()
        @org.jetbrains.annotations.NotNull()
        public final com.lg.realname.RealNameDialog show(@org.jetbrains.annotations.NotNull()
        android.content.Context context, boolean isPlay, @org.jetbrains.annotations.Nullable()
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callBack) {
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
