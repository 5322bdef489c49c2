/*
 * Binds one row of the downloaded-archives list from an ArchiveEntity: its title, its update time
 * as "yyyy-MM-dd HH:mm", and its game version through the cloud_archive_version resource. The
 * download button is then passed to ArchiveDownloadHelper. Unlike the hot-archive row, it shows no
 * description and no uploader.
 */
package com.lg.cloud.holder;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.cloud.R;
import com.lg.cloud.databinding.ItemMyDownloadBinding;
import com.lg.cloud.helper.ArchiveDownloadHelper;
import com.lg.cloud.utils.ExtensionsKt;
import com.lg.vspace.archive.data.ArchiveEntity;

import org.jetbrains.annotations.NotNull;

public final class MyDownloadItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final ItemMyDownloadBinding binding;

    public MyDownloadItemViewHolder(@NotNull ItemMyDownloadBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
    }

    public final void bind(@NotNull ArchiveEntity entity, @NotNull String tabName) {
        final ItemMyDownloadBinding binding = this.binding;
        binding.titleTv.setText(entity.getName());
        binding.timeTv.setText(ExtensionsKt.formatTime(entity.getTime().getUpdate(), "yyyy-MM-dd HH:mm"));
        binding.versionTv.setText(binding.getRoot().getContext().getString(R.string.cloud_archive_version, entity.getGameVersion()));
        ArchiveDownloadHelper downloadHelper = ArchiveDownloadHelper.INSTANCE;
        Context context = binding.getRoot().getContext();
        TextView downloadTv = binding.downloadTv;
        // The helper receives the tab name along with the entity, so this row's button is
        // configured by the same shared logic as the hot list.
        downloadHelper.bindDownloadButton(context, tabName, entity, downloadTv);
    }
}
