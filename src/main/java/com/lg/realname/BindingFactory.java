package com.lg.realname;

import com.lg.common.utils.DensityUtils;
import com.lg.realname.dialog.RealNameDialogBinding;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lcom/lg/realname/databinding/DialogRealNameBinding;", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
final class BindingFactory extends Lambda<RealNameDialogBinding> implements Function0<RealNameDialogBinding> {
    
    public static final BindingFactory INSTANCE = new BindingFactory();
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final RealNameDialogBinding invoke() {
        return RealNameDialogBinding.inflate(DensityUtils.getLayoutInflater(RealNameManager.Companion.getContext()));
    }
    
    BindingFactory() {
        super(0);
    }
}
