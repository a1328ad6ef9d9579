/*
 * Adapts a list of RepeatBeautyBooking entries, each either a date header or a booking row. The
 * header flag picks the view type, which picks the holder. Booking rows also receive channelId and
 * the click listener when bound.
 */
package com.cymevo.retail.mybookings.beauty

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.model.diffutilscallback.GenericDiffUtilsCallBack
import com.cymevo.retail.model.enums.MyBookingClickType
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.beauty.models.RepeatBeautyBooking
import com.cymevo.retail.reorder.RepeatDateViewHolder
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyBookingsAdapter(
    val listener: (BeautyBooking, MyBookingClickType) -> Unit
) : BaseAdapter<BeautyBookingsAdapter, Any, RecyclerView.ViewHolder>() {

    /**
     * Read at bind time and passed to each booking holder, where 5 hides the rebook button; a
     * change affects only rows bound afterwards.
     */
    var channelId: Long = -1

    /**
     * Every item must be a RepeatBeautyBooking; any other type fails this cast.
     */
    override fun getItemViewType(position: Int): Int =
        if ((itemList[position] as RepeatBeautyBooking).isHeader)
            TYPE_HEADER
        else
            TYPE_ITEM


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> BeautyBookingsViewHolder.create(parent)
            TYPE_HEADER -> RepeatDateViewHolder.create(parent)
            else -> throw RuntimeException("Unknown viewType")
        }
    }

    override fun getItemCount() = itemList.size

    /**
     * A booking row whose beautyBooking is null is not bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is BeautyBookingsViewHolder -> {
                (getItem(position) as RepeatBeautyBooking)
                    .beautyBooking?.let { holder.bind(it, listener, channelId) }
            }
            is RepeatDateViewHolder -> holder.bind((getItem(position) as RepeatBeautyBooking).date)
        }
    }

    override fun setList(list: List<*>) {
        // The diff compares the old itemList with the new list, so it must run before itemList is
        // replaced.
        val diffCallback = GenericDiffUtilsCallBack(itemList, list)
        val result = DiffUtil.calculateDiff(diffCallback)
        @Suppress("UNCHECKED_CAST")
        itemList = list.toMutableList()
        result.dispatchUpdatesTo(this)
        notifyDataSetChanged()
    }


    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
    }
}
