/*
 * Lists delivery time slots with a checkbox label and a price, and tracks which slot is chosen. It
 * keeps one stored choice per day in todaySelectedPosition and uses selectedPosition for the row
 * checked on screen. The price setters return the adapter so they can be chained before binding.
 * setPosition writes a day's choice and shows it. A tap only moves selectedPosition, rebinds all
 * rows and reports the slot to itemClickListener.
 */
package com.cymevo.retail.home.grocery.checkout.timeslot.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.TempSlot
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.delivery_slot_item.view.*

class DeliveryTimeSlotAdapter  :
    BaseAdapter<DeliveryTimeSlotAdapter, TempSlot, DeliveryTimeSlotAdapter.DeliveryTimeSlotViewHolder>() {

    // When non-null, this replaces every slot's own service fee in bind.
    private var belowMinimumPrice: Double? = null
    private var constantDeliveryFee = 0.0

    // The single row whose checkbox onBindViewHolder ticks; NO_POSITION ticks none.
    private var selectedPosition = RecyclerView.NO_POSITION

    // One entry per day position 0..6, where RecyclerView.NO_POSITION means no slot is chosen that
    // day; other day positions throw.
    private var todaySelectedPosition = mutableListOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)

    // Reads only the per-day index written by setPosition, so a tap that changes selectedPosition
    // does not change what this returns.
    fun getSelectedTimeSlot(dayPosition: Int): TempSlot? =
        if (todaySelectedPosition[dayPosition] != RecyclerView.NO_POSITION && itemList.isNotEmpty()) itemList[todaySelectedPosition[dayPosition]] else null

    // Clears the visible tick and all seven day choices, then rebinds every row so no checkbox
    // stays ticked.
    fun removeSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        todaySelectedPosition = mutableListOf(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        notifyDataSetChanged()
    }

    fun setBelowMinimumPrice(belowMinimumPrice: Double?): DeliveryTimeSlotAdapter {
        this.belowMinimumPrice = belowMinimumPrice
        return this
    }

    /**
     * [constantDeliveryFee] is added to the price shown for every time slot.
     * */
    fun setConstantDeliveryFee(constantDeliveryFee: Double): DeliveryTimeSlotAdapter {
        this.constantDeliveryFee = constantDeliveryFee
        return this
    }

    // With an item, the slot is matched on both timeFrom and timeTo. If nothing matches,
    // indexOfFirst returns -1, which equals NO_POSITION, so the day falls back to the first slot.
    // For example, asking for 10:00–12:00 when it is absent stores 0.
    fun setPosition(selectedDayPosition: Int, item: TempSlot? = null) {
        if (item != null) {
            val position = itemList.indexOfFirst {
                it.timeFrom == item.timeFrom && it.timeTo == item.timeTo
            }
            todaySelectedPosition[selectedDayPosition] = position
            if (todaySelectedPosition[selectedDayPosition] == RecyclerView.NO_POSITION) {
                todaySelectedPosition[selectedDayPosition] = 0
            }
        }

        // Without an item, the day's stored choice is restored, which may still be NO_POSITION.
        selectedPosition = todaySelectedPosition[selectedDayPosition]

        // Rebinds the row at the new position so its checkbox reflects selectedPosition.
        notifyItemChanged(selectedPosition)
    }


    // Fallback fee for a slot that has no service fee while belowMinimumPrice is null.
    private var scheduledPrice = 0.0
    fun setScheduledPrice(price: Double): DeliveryTimeSlotAdapter {
        scheduledPrice = price
        return this
    }

    inner class DeliveryTimeSlotViewHolder(itemView: View, listener: (TempSlot) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: TempSlot, scheduledPrice: Double, constantDeliveryFee: Double) {
            itemView.apply {
                cbDeliveryTimeSlot.text =
                    "${item.timeFrom?.let { getConvert24To12(it) }} - ${
                        item.timeTo?.let { getConvert24To12(it) }
                    }"
                // Without a below-minimum price, the slot's own service fee replaces the scheduled price
                val fee = if (belowMinimumPrice == null) {
                    item.serviceFee?.toRounded2Double() ?: scheduledPrice
                } else belowMinimumPrice ?: scheduledPrice
                // Example: serviceFee 5.0 with constantDeliveryFee 2.0 gives 7.0. If
                // belowMinimumPrice is 10.0, the result is 12.0 whatever the slot's own fee.
                val finalFee = fee + constantDeliveryFee
                // Only an exact total of 0.0 shows the free label; any other total is formatted as
                // money.
                tvPrice.text =
                    if (finalFee == 0.0) context.getString(R.string.free) else context.getString(
                        R.string.money_aed, finalFee.formatNumber(true)
                    )
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.N600))
            }
        }

        init {
            val clickListener = View.OnClickListener {
                // adapterPosition can be NO_POSITION while the holder is not attached to a
                // position, hence the guard before indexing. Rebinding all rows clears the tick on
                // the previously chosen row.
                selectedPosition = adapterPosition
                notifyDataSetChanged()
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    listener.invoke(itemList[selectedPosition])
                }
            }
            // The checkbox and the price share one listener, so tapping either selects the row.
            itemView.cbDeliveryTimeSlot.setOnClickListener(clickListener)
            itemView.tvPrice.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTimeSlotViewHolder {
        val view = parent.inflateView(R.layout.delivery_slot_item)
        return DeliveryTimeSlotViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: DeliveryTimeSlotViewHolder, position: Int) {
        holder.bind(itemList[position], scheduledPrice, constantDeliveryFee)
        // The checked state is set after bind and comes only from selectedPosition.
        holder.itemView.cbDeliveryTimeSlot.isChecked = position == selectedPosition
    }
}
