/*
 * Shows the rows HotArchiveListViewModel builds and picks a holder by the row's class: the search
 * row, the "none" row or a save. getItemViewType sets the type, onCreateListViewHolder makes the
 * holder for that type, and bind casts each item to what its holder expects.
 */
package com.lg.cloud.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lg.cloud.archive.HotArchiveListViewModel
import com.lg.cloud.databinding.ItemHotArchiveBinding
import com.lg.cloud.databinding.LayoutEmptyPageBinding
import com.lg.cloud.databinding.LayoutHotArchiveTopBinding
import com.lg.cloud.entity.HotArchiveEmptyEntity
import com.lg.cloud.entity.HotArchiveTopEntity
import com.lg.cloud.holder.HotArchiveEmptyItemViewHolder
import com.lg.cloud.holder.HotArchiveItemViewHolder
import com.lg.cloud.holder.HotArchiveTopItemViewHolder
import com.lg.common.paging.ListAdapter
import com.lg.common.utils.DensityUtils
import com.lg.vspace.archive.data.Archive
import com.lg.vspace.archive.data.ArchiveEntity

/** The Hot list: the search row, then the shared saves (or the "none" row). */
internal class HotArchiveAdapter(
    private val viewModel: HotArchiveListViewModel,
    private val tabName: String
) : ListAdapter<Archive>() {
    /**
     * Saves match by id across reloads, and any other row matches only itself. That suits the
     * search row, because the view model reuses one top entity on every first page.
     */
    override fun areItemsTheSame(oldItem: Archive, newItem: Archive) =
        oldItem === newItem || (oldItem is ArchiveEntity && newItem is ArchiveEntity && oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: Archive, newItem: Archive) = oldItem == newItem

    override fun getItemViewType(position: Int): Int = when {
        // The last position goes to ListAdapter's own typing before getItem is read; with
        // itemCount 3, only positions 0 and 1 are checked here.
        position >= itemCount - 1 -> super.getItemViewType(position)
        getItem(position) is HotArchiveTopEntity -> TYPE_TOP
        getItem(position) is HotArchiveEmptyEntity -> TYPE_EMPTY
        else -> super.getItemViewType(position)
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = DensityUtils.getLayoutInflater(parent)
        return when (viewType) {
            // Only the search row's holder is given the view model.
            TYPE_TOP -> HotArchiveTopItemViewHolder(LayoutHotArchiveTopBinding.inflate(inflater, parent, false), viewModel)
            TYPE_EMPTY -> HotArchiveEmptyItemViewHolder(LayoutEmptyPageBinding.inflate(inflater, parent, false))
            else -> HotArchiveItemViewHolder(ItemHotArchiveBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindListViewHolder(holder: RecyclerView.ViewHolder, item: Archive, position: Int) {
        // The empty holder is created only for rows typed TYPE_EMPTY, which are
        // HotArchiveEmptyEntity items, so its cast holds.
        when (holder) {
            is HotArchiveTopItemViewHolder -> holder.bind()
            is HotArchiveEmptyItemViewHolder -> holder.bind(item as HotArchiveEmptyEntity)
            is HotArchiveItemViewHolder -> holder.bind(item as ArchiveEntity, tabName)
        }
    }

    private companion object {
        const val TYPE_TOP = 1
        const val TYPE_EMPTY = 2
    }
}
