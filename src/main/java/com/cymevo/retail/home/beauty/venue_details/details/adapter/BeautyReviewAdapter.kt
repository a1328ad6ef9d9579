/*
 * Shows review ratings in a RecyclerView, with BeautyReviewViewHolder filling each row and the
 * click listener inherited from the base adapter passed to every holder. When a new list arrives,
 * setList compares it with the current one through the nested DiffUtil callback. It then stores a
 * mutable copy and dispatches only the changed positions.
 */
package com.cymevo.retail.home.beauty.venue_details.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.R
import com.cymevo.retail.model.venues.BeautyCommentInfo
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyReviewAdapter: BaseAdapter<BeautyReviewAdapter, BeautyCommentInfo, BeautyReviewViewHolder>() {
    override fun setList(list: List<BeautyCommentInfo>) {
        // The diff is computed before itemList is replaced because it reads the old list. Dispatch
        // comes last, so the adapter already reports the new contents when it is notified.
        val diffResult = DiffUtil.calculateDiff(ItemDiffUtilsCallback(itemList, list))
        this.itemList = list.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: BeautyReviewViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyReviewViewHolder {
        val itemView = parent.inflateView(R.layout.item_review_rating)
        return BeautyReviewViewHolder(itemView, itemClickListener)
    }

    /**
     * Items are matched by name: two reviews with the same name count as the same item.
     * areContentsTheSame then uses equals to decide whether that row needs rebinding.
     */
    class ItemDiffUtilsCallback(private val oldList: Iterable<BeautyCommentInfo>, private val newList: Iterable<BeautyCommentInfo>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.count()
        }

        override fun getNewListSize(): Int {
            return newList.count()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.elementAt(oldItemPosition).name == newList.elementAt(newItemPosition).name
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
        }
    }
}
