/*
 * Fills one hot-archive list row from an ArchiveEntity: its title, its update time formatted with
 * the pattern "yyyy-MM-dd HH:mm", its game version through a string resource, its description, and
 * the uploader's avatar and name. The download button is then handed to the shared
 * ArchiveDownloadHelper. The holder keeps only the binding and rewrites every field on each bind,
 * so a recycled row shows nothing left over from its previous entity.
 */
package com.lg.cloud.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.cloud.R;
import com.lg.cloud.databinding.ItemHotArchiveBinding;
import com.lg.cloud.helper.ArchiveDownloadHelper;
import com.lg.cloud.utils.ExtensionsKt;
import com.lg.common.utils.DensityUtils;
import com.lg.vspace.archive.data.ArchiveEntity;

import org.jetbrains.annotations.NotNull;

public final class HotArchiveItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final ItemHotArchiveBinding binding;

    public HotArchiveItemViewHolder(@NotNull ItemHotArchiveBinding mBinding) {
        super(mBinding.getRoot());
        this.binding = mBinding;
    }

    public final void bind(@NotNull ArchiveEntity entity, @NotNull String tabName) {
        final ItemHotArchiveBinding binding = this.binding;
        binding.titleTv.setText(entity.getName());
        binding.timeTv.setText(ExtensionsKt.formatTime(entity.getTime().getUpdate(), "yyyy-MM-dd HH:mm"));
        // The version number is inserted into the cloud_archive_version resource as its format
        // argument, so the label wording lives in resources and not here.
        binding.versionTv.setText(binding.getRoot().getContext().getString(R.string.cloud_archive_version, entity.getGameVersion()));
        binding.descTv.setText(entity.getDesc());
        ImageView avatarIv = binding.avatarIv;
        DensityUtils.loadImage(avatarIv, entity.getUser().getIcon());
        binding.userNameTv.setText(entity.getUser().getName());
        ArchiveDownloadHelper downloadHelper = ArchiveDownloadHelper.INSTANCE;
        Context context = binding.getRoot().getContext();
        TextView downloadTv = binding.downloadTv;
        // The tab name goes to the helper along with the entity and the button view; how the
        // button looks and reacts is decided by the helper, not by this holder.
        downloadHelper.bindDownloadButton(context, tabName, entity, downloadTv);
    }
}
