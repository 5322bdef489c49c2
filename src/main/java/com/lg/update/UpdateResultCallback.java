/*
 * Handles the result of an update check by storing the received entity in Updater's shared static
 * state and pointing the download manager at its version. It then asks Updater to show the update
 * dialog when an entity arrived. One shared instance adapts this to a two-argument Kotlin
 * function.
 */
package com.lg.update;

import com.lg.download.simple.DownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UpdateResultCallback extends Lambda<Unit> implements Function2<UpdateEntity, Throwable, Unit> {
    public static final UpdateResultCallback INSTANCE = new UpdateResultCallback();

    UpdateResultCallback() {
        super(2);
    }

    @Override
    public Unit invoke(UpdateEntity updateEntity, Throwable throwable) {
        onResult(updateEntity, throwable);
        return Unit.INSTANCE;
    }

    public final void onResult(UpdateEntity updateEntity, Throwable throwable) {
        Updater.setUpdateEntity(updateEntity);
        UpdateEntity currentUpdateEntity = Updater.getCurrentUpdateEntity();
        String version;
        // A null result also clears the stored entity above, so the target version falls back to
        // an empty string.
        if (currentUpdateEntity == null || (version = currentUpdateEntity.getVersion()) == null) {
            version = "";
        }
        DownloadManager.INSTANCE.setTargetVersion(version);
        if (updateEntity != null) {
            Updater.onUpdateLoaded(Updater.INSTANCE, updateEntity);
        } else if (throwable != null) {
            throwable.getLocalizedMessage();
        }
    }
}
