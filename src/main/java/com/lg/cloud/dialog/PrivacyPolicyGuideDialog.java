/*
 * A CommonDialog that asks the user to read and accept the user agreement and the privacy policy
 * before authorized login. initView fills the content view with a span-built sentence in which the
 * two document titles are themed, clickable links. Each link opens its document through
 * ProtocolOpener, with title and address taken from string resources of the main-body context.
 * Showing the dialog and pressing either button are reported to GameEventLogger under the current
 * game id, with a button label as the click value. Dismissal and listener calls stay with
 * CommonDialog.
 */
package com.lg.cloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lg.cloud.R;
import com.lg.cloud.utils.ColorKt;
import com.lg.cloud.utils.DslSpanBuilder;
import com.lg.cloud.utils.DslSpannableStringBuilder;
import com.lg.cloud.utils.ProtocolOpener;
import com.lg.cloud.utils.TextSpanBuilderKt;
import com.lg.core.common.log.GameEventLogger;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivacyPolicyGuideDialog extends CommonDialog {
    /**
     * These labels are only sent as the click value in the log; nothing here applies them to the
     * buttons.
     */
    @NotNull
    private static final String BUTTON_TEXT_AGREE_AND_CONTINUE = "同意并继续";
    @NotNull
    private static final String BUTTON_TEXT_DISAGREE = "不同意";
    /**
     * Empty companion with no members; the marker constructor only forwards to the private one.
     */
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PrivacyPolicyGuideDialog(@NotNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Segments are appended in order, so the sentence reads: lead-in, user agreement link,
        // connector, privacy policy link.
        TextView contentTv = getDialogBinding().contentTv;
        TextSpanBuilderKt.buildSpannableString(contentTv, new Function1<DslSpannableStringBuilder, Unit>() {
            @Override
            public Unit invoke(@NotNull DslSpannableStringBuilder builder) {
                // Lead-in text in the subtitle colour, from the shared stateless style.
                builder.addText("授权登录前，请先阅读并同意畅玩助手的", SubtitleTextStyle.INSTANCE);
                // Each link style is given this dialog, so its click can reach the dialog's
                // contexts.
                builder.addText("《用户协议》", new UserProtocolTextStyle(PrivacyPolicyGuideDialog.this));
                // The connector is passed no style, so it gets no style from this dialog.
                builder.addText("及", null);
                builder.addText("《隐私政策》", new PrivacyPolicyTextStyle(PrivacyPolicyGuideDialog.this));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onCancelClick() {
        // Runs before the cancel listener and dismiss in CommonDialog, so the disagree click is
        // logged before any listener work.
        GameEventLogger instance = GameEventLogger.instance;
        String gameId = VirtualCore.get().getGameId();
        instance.logRiskTipDialogClick(gameId, BUTTON_TEXT_DISAGREE);
    }

    @Override
    protected void onConfirmClick() {
        // Runs before the confirm listener and dismiss, so the agree click is logged first.
        GameEventLogger instance = GameEventLogger.instance;
        String gameId = VirtualCore.get().getGameId();
        instance.logRiskTipDialogClick(gameId, BUTTON_TEXT_AGREE_AND_CONTINUE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super runs first so the base setup is done before the show event is logged. Because the
        // logging is in onCreate rather than in show(), repeated show() calls on the same instance
        // log it once.
        super.onCreate(savedInstanceState);
        GameEventLogger instance = GameEventLogger.instance;
        String gameId = VirtualCore.get().getGameId();
        instance.logRiskTipDialogShow(gameId);
    }

    // Context the agreement titles and addresses are read from.
    public static final Context getDialogContext(PrivacyPolicyGuideDialog privacyPolicyGuideDialog) {
        return privacyPolicyGuideDialog.getMainBodyContext();
    }

    /**
     * Stateless, so one shared instance serves every dialog; the 1 passed to Lambda is the arity
     * for the single span builder argument.
     */
    static final class SubtitleTextStyle extends Lambda<Unit> implements Function1<DslSpanBuilder, Unit> {
        public static final SubtitleTextStyle INSTANCE = new SubtitleTextStyle();

        SubtitleTextStyle() {
            super(1);
        }

        @Override
        public final Unit invoke(@NotNull DslSpanBuilder spanBuilder) {
            // The colour resource is resolved through ColorKt, without this dialog's context.
            spanBuilder.setColor(ColorKt.getColor(R.color.text_subtitle));
            return Unit.INSTANCE;
        }
    }

    /**
     * Styles the user agreement span with the theme colour and a click that opens the agreement.
     */
    static final class UserProtocolTextStyle extends Lambda<Unit> implements Function1<DslSpanBuilder, Unit> {
        final PrivacyPolicyGuideDialog dialog;

        /**
         * Click action for the agreement span; it holds the dialog to reach both its own context
         * and the main-body context.
         */
        static final class OpenUserProtocolAction extends Lambda<Unit> implements Function1<View, Unit> {
            final PrivacyPolicyGuideDialog dialog;

            OpenUserProtocolAction(PrivacyPolicyGuideDialog privacyPolicyGuideDialog) {
                super(1);
                this.dialog = privacyPolicyGuideDialog;
            }

            @Override
            public final Unit invoke(@NotNull View it) {
                ProtocolOpener protocolOpener = ProtocolOpener.INSTANCE;
                // The opener gets the dialog's own context, while title and address are read from
                // the main-body context.
                Context context = this.dialog.getContext();
                String title = PrivacyPolicyGuideDialog.getDialogContext(this.dialog).getString(R.string.user_protocol_title);
                String address = PrivacyPolicyGuideDialog.getDialogContext(this.dialog).getString(R.string.user_protocol_address);
                protocolOpener.open(context, title, address);
                return Unit.INSTANCE;
            }
        }

        UserProtocolTextStyle(PrivacyPolicyGuideDialog dialog) {
            super(1);
            this.dialog = dialog;
        }

        @Override
        public final Unit invoke(@NotNull DslSpanBuilder spanBuilder) {
            spanBuilder.setColor(ColorKt.getColor(R.color.theme_font));
            // false: no underline, as by default. Only the click action comes from here.
            spanBuilder.onClick(false, new OpenUserProtocolAction(this.dialog));
            return Unit.INSTANCE;
        }
    }

    /**
     * Styles the privacy policy span in the same way as UserProtocolTextStyle, but with the
     * policy's title and address.
     */
    static final class PrivacyPolicyTextStyle extends Lambda<Unit> implements Function1<DslSpanBuilder, Unit> {
        final PrivacyPolicyGuideDialog dialog;

        /**
         * Click action for the privacy policy span, holding the dialog for the same two contexts.
         */
        static final class OpenPrivacyPolicyAction extends Lambda<Unit> implements Function1<View, Unit> {
            final PrivacyPolicyGuideDialog dialog;

            OpenPrivacyPolicyAction(PrivacyPolicyGuideDialog privacyPolicyGuideDialog) {
                super(1);
                this.dialog = privacyPolicyGuideDialog;
            }

            @Override
            public final Unit invoke(@NotNull View it) {
                ProtocolOpener protocolOpener = ProtocolOpener.INSTANCE;
                // As for the agreement, the opener gets the dialog's context and the strings come
                // from the main-body context.
                Context context = this.dialog.getContext();
                String title = PrivacyPolicyGuideDialog.getDialogContext(this.dialog).getString(R.string.privacy_policy_title);
                String address = PrivacyPolicyGuideDialog.getDialogContext(this.dialog).getString(R.string.privacy_policy_address);
                protocolOpener.open(context, title, address);
                return Unit.INSTANCE;
            }
        }

        PrivacyPolicyTextStyle(PrivacyPolicyGuideDialog dialog) {
            super(1);
            this.dialog = dialog;
        }

        @Override
        public final Unit invoke(@NotNull DslSpanBuilder spanBuilder) {
            // Same theme colour as the agreement link, so both links look alike.
            spanBuilder.setColor(ColorKt.getColor(R.color.theme_font));
            // As for the user agreement link: no underline, and only the click action is taken
            // from here.
            spanBuilder.onClick(false, new OpenPrivacyPolicyAction(this.dialog));
            return Unit.INSTANCE;
        }
    }
}
