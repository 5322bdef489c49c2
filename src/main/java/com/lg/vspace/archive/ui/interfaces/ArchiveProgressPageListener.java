package com.lg.vspace.archive.ui.interfaces;

/** Told when making or applying a save ends; the progress dialogs call onCompleted. */
public interface ArchiveProgressPageListener {
    void completed(boolean isSuccess);

    void onCancel();

    default void onCompleted(boolean isSuccess) {
        completed(isSuccess);
    }
}
