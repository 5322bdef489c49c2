/*
 * A RecyclerView adapter that holds a list of T plus one footer row, always last at index
 * items.size. submitList diffs the new list with the subclass's areItemsTheSame and
 * areContentsTheSame and dispatches the changes, while updateFooterStatus redraws only the footer.
 * The footer's view type is -2 for ERROR and -1 otherwise, and item rows are type 0, so subclass
 * view types must avoid -1 and -2.
 */
package com.lg.common.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lg.common.R
import com.lg.common.databinding.PieceListErrorBinding
import com.lg.common.databinding.PieceListFooterBinding

/**
 * A paged list: the items, then one footer row that shows the paging state (loading more, the end
 * reached, or a failed load). A new list is diffed against the shown one item by item.
 */
abstract class ListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class FooterStatus { LOADING, REACH_THE_END, ERROR }

    /**
     * A snapshot that submitList replaces whole; it is never edited in place.
     */
    private var items: List<T> = emptyList()
    /**
     * Starts as LOADING, so a new adapter shows the loading footer under an empty list.
     */
    private var footerStatus = FooterStatus.LOADING

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindListViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)

    fun submitList(list: List<T>?) {
        val old = items
        // The copy keeps later changes to the caller's list out of the adapter; null clears the
        // list.
        val newItems = list?.toList() ?: emptyList()
        // The diff runs to completion on the calling thread, comparing the old snapshot with the
        // new one.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                this@ListAdapter.areItemsTheSame(old[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                this@ListAdapter.areContentsTheSame(old[oldPosition], newItems[newPosition])
        })
        // items is swapped before the updates are dispatched, so binds that follow read the new
        // list.
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    protected fun getItem(position: Int): T = items[position]

    fun updateFooterStatus(status: FooterStatus) {
        if (status != footerStatus) {
            footerStatus = status
            // The footer is at index items.size. When the status moves to or from ERROR the view
            // type changes, and this change makes RecyclerView create a holder of the new type.
            notifyItemChanged(items.size)
        }
    }

    /**
     * One extra row for the footer, so an empty list still has one row.
     */
    override fun getItemCount() = items.size + 1

    /**
     * With 3 items, positions 0 to 2 are type 0 and position 3 is -2 when ERROR, else -1.
     */
    override fun getItemViewType(position: Int) = when {
        position < items.size -> 0
        footerStatus == FooterStatus.ERROR -> TYPE_ERROR
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FOOTER -> FooterHolder(PieceListFooterBinding.inflate(inflater, parent, false).root)
            TYPE_ERROR -> FooterHolder(PieceListErrorBinding.inflate(inflater, parent, false).root)
            else -> onCreateListViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FooterHolder) {
            onBindListViewHolder(holder, items[position], position)
        } else if (footerStatus == FooterStatus.ERROR) {
            // The error footer's button is hidden, leaving its other content.
            PieceListErrorBinding.bind(holder.itemView).btnError.visibility = View.GONE
        } else {
            val footer = PieceListFooterBinding.bind(holder.itemView)
            // LOADING shows the spinner with the loading text; REACH_THE_END hides the spinner and
            // shows the end text.
            val loading = footerStatus == FooterStatus.LOADING
            footer.pgLoadingMore.visibility = if (loading) View.VISIBLE else View.GONE
            footer.tvFooter.setText(if (loading) R.string.list_footer_loading else R.string.list_footer_end)
        }
    }

    private class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * Negative, so the footer types stay apart from the 0 used for item rows.
         */
        const val TYPE_FOOTER = -1
        const val TYPE_ERROR = -2
    }
}
