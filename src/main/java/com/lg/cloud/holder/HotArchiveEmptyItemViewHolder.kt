/*
 * Shows a fixed empty-state title and tip for the hot archive list and shrinks the row to a set
 * height.
 */
package com.lg.cloud.holder

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.lg.cloud.R
import com.lg.cloud.databinding.LayoutEmptyPageBinding
import com.lg.cloud.entity.HotArchiveEmptyEntity
import com.lg.common.utils.DensityUtils

internal class HotArchiveEmptyItemViewHolder(
        private val binding: LayoutEmptyPageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: HotArchiveEmptyEntity) {
        binding.contentTv.text = DensityUtils.getString(R.string.page_hot_empty_title)
        binding.tipsTv.text = DensityUtils.getString(R.string.page_hot_empty_tips)
        // Every bind sets the root height to 100 dp converted to pixels, replacing the height the
        // layout declared.
        binding.root.updateLayoutParams {
            height = DensityUtils.dpToPx(100f)
        }
    }
}
