/*
 * Lists ArchiveEntity rows with a single holder kind. Rows count as the same save when their ids
 * match.
 */
package com.lg.cloud.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lg.cloud.databinding.ItemMyDownloadBinding
import com.lg.cloud.holder.MyDownloadItemViewHolder
import com.lg.common.paging.ListAdapter
import com.lg.common.utils.DensityUtils
import com.lg.vspace.archive.data.ArchiveEntity

/** Lists the saves the user downloaded; tabName is handed to every holder on bind. */
internal class MyDownloadAdapter(private val tabName: String) : ListAdapter<ArchiveEntity>() {
    override fun areItemsTheSame(oldItem: ArchiveEntity, newItem: ArchiveEntity) = oldItem.id == newItem.id

    /**
     * Content changes are found by equals, so whatever ArchiveEntity's equals compares decides
     * when a row is rebound.
     */
    override fun areContentsTheSame(oldItem: ArchiveEntity, newItem: ArchiveEntity) = oldItem == newItem

    /**
     * Every viewType gets the same holder, so bind can cast without checking.
     */
    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyDownloadItemViewHolder(ItemMyDownloadBinding.inflate(DensityUtils.getLayoutInflater(parent), parent, false))

    override fun onBindListViewHolder(holder: RecyclerView.ViewHolder, item: ArchiveEntity, position: Int) {
        (holder as MyDownloadItemViewHolder).bind(item, tabName)
    }
}
