/*
 * Shows time slots grouped under section headers in one flat list of mixed items. setItems stores
 * the sections and flattens them, recording where each header lands. getItemViewType and isHeader
 * read those positions, and onBindViewHolder casts each item to a section or to a Selectable time
 * slot according to its holder type. The click listener is given to slot holders at bind time, so
 * it must be set before items are shown.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import com.cymevo.retail.home.beauty.model.BeautyTimeSlotsSection
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.views.adapter.BaseAdapter

class TimeSlotAdapter : BaseAdapter<TimeSlotAdapter, Any, RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
    }

    private val sectionsLocation = mutableSetOf<Int>()
    var clickListener: (Selectable<BeautyTimeSlot>) -> Unit = {}

    // Flattens the sections into a header followed by its time slots and remembers the header positions
    private fun calculateSectionsAndSetList(list: List<BeautyTimeSlotsSection>) {
        val newList = mutableListOf<Any>()
        // Cleared first so that header positions left from the previous list cannot mark slot rows
        // of the new one as headers.
        sectionsLocation.clear()
        // Example: sections with 3 and 2 slots give [header, slot, slot, slot, header, slot, slot]
        // and header positions {0, 4}. A section with no slots still takes one position, for its
        // header.
        var location = 0
        list.forEach {
            newList.add(it)
            it.timeslots.forEach {
                newList.add(it)
            }
            sectionsLocation.add(location)
            location += (it.timeslots.size + 1)

        }
        this.setList(newList)
        notifyDataSetChanged()

    }

    override fun getItemViewType(position: Int): Int {
        return if (sectionsLocation.contains(position)) TYPE_HEADER else TYPE_ITEM
    }

    fun isHeader(position: Int): Boolean {
        return sectionsLocation.contains(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeSlotViewHolder) {
            holder.bind(getItem(position) as Selectable<BeautyTimeSlot>, clickListener)
        } else if (holder is TimeSlotsViewHolderHeader) {
            holder.bind(getItem(position) as BeautyTimeSlotsSection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> TimeSlotViewHolder.create(parent)
            TYPE_HEADER -> TimeSlotsViewHolderHeader.create(parent)
            else -> throw RuntimeException("Unknown viewType")
        }
    }

    fun withItemClickListener(listener: (Selectable<BeautyTimeSlot>) -> Unit): TimeSlotAdapter {
        this.clickListener = listener
        return this
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With a payload, only slot rows rebind (the chosen one white on its fill) and headers are left as they are.
        if (payloads.isNotEmpty()) {
            (holder as? TimeSlotViewHolder)?.bind(
                getItem(position) as Selectable<BeautyTimeSlot>,
                clickListener
            )
        } else {
            onBindViewHolder(holder, position)
        }
    }

    // The sections last set, so callers can skip refilling with an equal list.
    @get:JvmName("getSections")
    @set:JvmName("setSections")
    var list: List<BeautyTimeSlotsSection>? = null
        private set

    fun setItems(items: List<BeautyTimeSlotsSection>) {
        // The sections are stored before flattening, and the whole adapter is redrawn with no diff
        // against the previous sections.
        list = items
        calculateSectionsAndSetList(items)
    }
}
