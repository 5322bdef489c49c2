/*
 * Supplies the one-time initializer for VGameDatabase's lazy instance. When first invoked, it
 * takes the application context from VirtualCore and hands it to the Companion factory, which
 * builds the Room database.
 */
package com.lg.vspace.archive.db;

import android.content.Context;

import com.lody.virtual.client.core.VirtualCore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Initializer of the lazily created database instance.
final class DatabaseProvider extends Lambda<VGameDatabase> implements Function0<VGameDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final VGameDatabase invoke() {
        VGameDatabase.Companion companion = VGameDatabase.COMPANION;
        Context context = VirtualCore.get().getContext();
        // Fails fast if the context is null, before Room is ever given it.
        Intrinsics.checkNotNullExpressionValue(context, "get().context");
        return VGameDatabase.Companion.create(companion, context);
    }
}
