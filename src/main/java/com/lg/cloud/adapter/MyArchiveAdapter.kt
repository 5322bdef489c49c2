/*
 * Supplies archive rows to a RecyclerView through ListAdapter. The diff callbacks match rows by id
 * and compare four display fields. Creation inflates an ItemMyArchiveBinding and wraps it in a
 * holder that shares this adapter's view model. Binding passes each entity and the fixed tab name
 * to that holder.
 */
package com.lg.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lg.cloud.databinding.ItemMyArchiveBinding
import com.lg.cloud.holder.MyArchiveItemViewHolder
import com.lg.cloud.archive.MyArchiveListViewModel
import com.lg.common.utils.DensityUtils
import com.lg.common.paging.ListAdapter
import com.lg.vspace.archive.data.ArchiveEntity

internal class MyArchiveAdapter constructor(
    private val viewModel: MyArchiveListViewModel,
    private val tabName: String
) : ListAdapter<ArchiveEntity>() {

    /**
     * Only these four fields are compared, so a change confined to other fields, such as time,
     * counts as unchanged content.
     */
    override fun areContentsTheSame(oldItem: ArchiveEntity, newItem: ArchiveEntity): Boolean {
        return oldItem.isShared == newItem.isShared
                && oldItem.name == newItem.name
                && oldItem.desc == newItem.desc
                && oldItem.gameVersion == newItem.gameVersion
    }

    /**
     * Identity is the id alone, so an archive renamed under the same id is the same item with
     * changed contents.
     */
    override fun areItemsTheSame(oldItem: ArchiveEntity, newItem: ArchiveEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun onBindListViewHolder(holder: RecyclerView.ViewHolder,
                                      item: ArchiveEntity, position: Int) {
        (holder as MyArchiveItemViewHolder).bind(item, tabName)
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding's static inflate method is looked up reflectively
        val binding = ItemMyArchiveBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, DensityUtils.getLayoutInflater(parent), parent, false) as ItemMyArchiveBinding
        return MyArchiveItemViewHolder(binding, viewModel)
    }
}
