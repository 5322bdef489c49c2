package com.lg.cloud.dialog;

import com.lg.vspace.archive.data.ArchiveEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The user's saves, counted before an upload: at the limit (5) one is picked to replace, else a new one is named. */
final class ArchiveCountCallback extends Lambda<Unit> implements Function1<List<ArchiveEntity>, Unit> {
    private static final int ARCHIVE_LIMIT = 5;

    private final CloudArchiveDialog dialog;

    ArchiveCountCallback(CloudArchiveDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(List<ArchiveEntity> archives) {
        if (archives.size() >= ARCHIVE_LIMIT) {
            CloudArchiveDialog.access$showArchiveReachedLimitDialog(dialog, archives);
        } else {
            CloudArchiveDialog.access$showArchiveUploadDialog(dialog, "");
        }
        return Unit.INSTANCE;
    }
}
