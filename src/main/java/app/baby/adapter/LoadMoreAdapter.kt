/*
 * Base for paged lists that mix data rows with marker rows for loading more, no more data and
 * errors. It also shows one empty-state row when there are no items. Callers put LoadMoreItem,
 * NoMoreItem or ErrorItem objects into the same list as their data, and getItemViewType maps each
 * entry to a view type. Subclasses supply only the empty-state row and the data rows through the
 * four abstract methods, while the adapter inflates the marker layouts itself.
 */
package app.baby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortabex.baby.R

abstract class LoadMoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val emptyViewType = 0
    private val loadMoreViewType = 1
    private val noMoreViewType = 2
    private val errorViewType = 3
    private val dataViewType = 4

    /**
     * Holds data objects and marker objects together; an entry's class, not a separate flag,
     * decides how its row is drawn.
     */
    private val items = ArrayList<Any>()

    class LoadMoreItem


    class NoMoreItem

    class ErrorItem

    /**
     * Replaces the whole list with a full redraw. Pass an empty list to bring back the empty-state
     * row.
     */
    fun replaceItems(dataList: List<Any>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun addItems(dataList: List<Any>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun removeItem(data: Any) {
        // The position is taken before the removal, because indexOf can no longer find the item
        // after it is removed.
        val index = items.indexOf(data)
        items.remove(data)
        // Removing the last item moves the count from 1 to 1, since the empty row replaces it, so
        // a single-item removal notice would not match; a full redraw is used instead.
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(index)
        }
    }

    fun removeItems(dataList: List<Any>) {
        // dataList must not be empty, because its first element sets where the reported range
        // starts. For example, removing two items that sat at positions 3 and 4 reports the range
        // from 3 with length 2.
        val index = items.indexOf(dataList[0])
        items.removeAll(dataList)
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeRemoved(index, dataList.size)
        }
    }

    // An empty list still shows one row: the empty view.
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // With no items, the only row, position 0, is the empty view.
        if (items.isEmpty()) {
            return emptyViewType
        }
        // Example: with items [a, b, LoadMoreItem], positions 0 and 1 are data rows and position 2
        // is the load-more row.
        if (items[position] is LoadMoreItem) {
            return loadMoreViewType
        }
        if (items[position] is NoMoreItem) {
            return noMoreViewType
        }
        return if (items[position] is ErrorItem) {
            errorViewType
        } else dataViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.bind()
        } else if (holder is LoadMoreViewHolder) {
        } else if (holder is NoMoreViewHolder) {
        } else if (holder is ErrorViewHolder) {

        } else if (holder is ItemViewHolder) {
            // Load-more, no-more and error rows get no per-position binding, so their inflated
            // layouts are shown unchanged.
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType) {
            EmptyViewHolder(createEmptyView(parent))
        } else if (viewType == loadMoreViewType) {
            LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
            )
        } else if (viewType == noMoreViewType) {
            NoMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_no_more, parent, false)
            )
        } else if (viewType == errorViewType) {
            ErrorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_error, parent, false)
            )
        } else ItemViewHolder(createItemView(parent))
    }

    abstract fun createEmptyView(parent: ViewGroup): View
    abstract fun bindEmptyView(view: View)
    abstract fun createItemView(parent: ViewGroup): View
    abstract fun bindItemView(data: Any, view: View)

    /**
     * Inner, so bind can call the enclosing adapter's abstract bindEmptyView.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            bindEmptyView(itemView)
        }
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    class NoMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: Any) {
            bindItemView(data, itemView)
        }
    }
}
