/*
 * Styling callback for the TextView that holds the sign-out question: it centres the text and
 * gives it the subtitle colour, read through the engine's main body context. It keeps no state, so
 * the one INSTANCE can be reused.
 */
package com.lg.cloud.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.lg.cloud.R;
import com.lg.cloud.utils.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The sign-out question's text: centred, in the subtitle colour. */
final class LogoutTipsContentStyle extends Lambda<Unit> implements Function1<TextView, Unit> {
    public static final LogoutTipsContentStyle INSTANCE = new LogoutTipsContentStyle();

    LogoutTipsContentStyle() {
        super(1);
    }

    @Override
    public Unit invoke(TextView content) {
        content.setGravity(Gravity.CENTER);
        content.setTextColor(ColorKt.getColor(R.color.text_subtitle));
        return Unit.INSTANCE;
    }
}
