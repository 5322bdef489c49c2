/*
 * Inflates the prompt dialog's view binding on demand. RealNameDialog hands this singleton to
 * LazyKt.lazy, which calls invoke on first access; the inflater comes from RealNameHelper's core
 * context.
 */
package com.lg.realname;

import com.lg.common.utils.DensityUtils;
import com.lg.realname.dialog.RealNameDialogBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BindingFactory extends Lambda<RealNameDialogBinding> implements Function0<RealNameDialogBinding> {
    
    public static final BindingFactory INSTANCE = new BindingFactory();
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final RealNameDialogBinding invoke() {
        return RealNameDialogBinding.inflate(DensityUtils.getLayoutInflater(RealNameHelper.INSTANCE.getCoreContext()));
    }
    
    BindingFactory() {
        // The 0 is the lambda's arity: invoke takes no arguments.
        super(0);
    }
}
