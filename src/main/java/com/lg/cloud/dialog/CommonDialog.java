/*
 * A two-button dialog on the DialogCommonBinding layout. Title, content and button texts are
 * written straight onto the bound views. Each button click runs a protected hook, then a
 * replaceable listener, then dismisses the dialog. Both listeners start as shared no-op actions,
 * so a click works even when no listener was set. Subclasses change behaviour by overriding the
 * two hooks.
 */
package com.lg.cloud.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lg.cloud.base.BaseDialog;
import com.lg.cloud.databinding.DialogCommonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public class CommonDialog extends BaseDialog<DialogCommonBinding> {
    /**
     * Invoked on a cancel click after onCancelClick; starts as EmptyCancelAction, so it is never
     * unset.
     */
    @NotNull
    private Function0<Unit> onCancelClickListener;
    /**
     * Invoked on a confirm click after onConfirmClick; starts as EmptyConfirmAction.
     */
    @NotNull
    private Function0<Unit> onConfirmClickListener;

    public CommonDialog(@NotNull Context context) {
        super(context);
        onCancelClickListener = EmptyCancelAction.INSTANCE;
        onConfirmClickListener = EmptyConfirmAction.INSTANCE;
    }

    /**
     * Confirm path order: the subclass hook first, the external listener second, dismiss last, so
     * both run while the dialog is still showing. If either throws, dismiss is not reached.
     */
    private static final void handleConfirmClick(CommonDialog dialog, View view) {
        dialog.onConfirmClick();
        dialog.onConfirmClickListener.invoke();
        dialog.dismiss();
    }

    /**
     * Same hook, listener, dismiss order as handleConfirmClick, for the cancel button.
     */
    private static final void handleCancelClick(CommonDialog dialog, View view) {
        dialog.onCancelClick();
        dialog.onCancelClickListener.invoke();
        dialog.dismiss();
    }

    @Override
    protected void initEvent() {
        // The listener fields are read when a click happens, not here, so
        // setOnConfirmClickListener and setOnCancelClickListener take effect even if called after
        // this wiring.
        getDialogBinding().confirmTv.setOnClickListener(view -> handleConfirmClick(this, view));
        getDialogBinding().cancelTv.setOnClickListener(view -> handleCancelClick(this, view));
    }

    @Override
    @NotNull
    public DialogCommonBinding getBinding(@NotNull LayoutInflater layoutInflater) {
        // The one-argument inflate attaches the layout to no parent view.
        DialogCommonBinding inflate = DialogCommonBinding.inflate(layoutInflater);
        return inflate;
    }

    @NotNull
    public final Function0<Unit> getOnCancelClickListener() {
        return this.onCancelClickListener;
    }

    @NotNull
    public final Function0<Unit> getOnConfirmClickListener() {
        return this.onConfirmClickListener;
    }

    public final void setCancelText(@NotNull CharSequence charSequence) {
        getDialogBinding().cancelTv.setText(charSequence);
    }

    /**
     * Hands the cancel TextView to the caller, so it can change more than the text; the function
     * runs at once on the current binding.
     */
    public final void setCancelText(@NotNull Function1<? super TextView, Unit> function1) {
        TextView textView = getDialogBinding().cancelTv;
        function1.invoke(textView);
    }

    public final void setCommonTitle(@NotNull CharSequence charSequence) {
        getDialogBinding().titleTv.setText(charSequence);
    }

    public final void setConfirmText(@NotNull CharSequence charSequence) {
        getDialogBinding().confirmTv.setText(charSequence);
    }

    public final void setConfirmText(@NotNull Function1<? super TextView, Unit> function1) {
        TextView textView = getDialogBinding().confirmTv;
        function1.invoke(textView);
    }

    public final void setContent(@NotNull CharSequence charSequence) {
        getDialogBinding().contentTv.setText(charSequence);
    }

    public final void setContent(@NotNull Function1<? super TextView, Unit> function1) {
        TextView textView = getDialogBinding().contentTv;
        function1.invoke(textView);
    }

    public final void setOnCancelClickListener(@NotNull Function0<Unit> function0) {
        this.onCancelClickListener = function0;
    }

    public final void setOnConfirmClickListener(@NotNull Function0<Unit> function0) {
        this.onConfirmClickListener = function0;
    }

    /**
     * Empty hook for subclasses, run before the cancel listener and before dismiss.
     */
    protected void onCancelClick() {
    }

    /**
     * Empty hook for subclasses, run before the confirm listener and before dismiss.
     */
    protected void onConfirmClick() {
    }

    /**
     * Stateless no-op shared as the initial cancel listener; the 0 passed to Lambda is the arity,
     * since invoke takes no arguments.
     */
    static final class EmptyCancelAction extends Lambda<Unit> implements Function0<Unit> {
        public static final EmptyCancelAction INSTANCE = new EmptyCancelAction();

        EmptyCancelAction() {
            super(0);
        }

        public final void invokeAction() {
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * Stateless no-op shared as the initial confirm listener, built the same way as
     * EmptyCancelAction.
     */
    static final class EmptyConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        public static final EmptyConfirmAction INSTANCE = new EmptyConfirmAction();

        EmptyConfirmAction() {
            super(0);
        }

        public final void invokeAction() {
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }
}
