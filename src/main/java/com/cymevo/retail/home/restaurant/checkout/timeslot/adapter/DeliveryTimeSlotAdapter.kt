/*
 * A RecyclerView adapter lists delivery time slots with one checkable row each and keeps a single
 * checked row. It also remembers a chosen slot index for each of seven days (dayValue 0 to 6).
 * setPosition and getSelectedTimeSlot switch between days using that per-day memory. A row click
 * changes only the checked row and reports the slot to the click listener. The chainable setters
 * supply the fee inputs that bind combines into each row's price label.
 */
package com.cymevo.retail.home.restaurant.checkout.timeslot.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.TempSlot
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getConvert24To12
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.views.adapter.BaseAdapter
import com.google.android.material.checkbox.MaterialCheckBox

class DeliveryTimeSlotAdapter :
    BaseAdapter<DeliveryTimeSlotAdapter, TempSlot, DeliveryTimeSlotAdapter.DeliveryTimeSlotViewHolder>() {
    // The index of the selected item.
    private var selectedPosition = -1
    /**
     * One stored index per day, so dayValue must be in 0..6 or the list access throws
     * IndexOutOfBoundsException.
     */
    private var todaySelectedPosition = mutableListOf(-1, -1, -1, -1, -1, -1, -1)

    private var scheduledPrice: Double = 0.0
    private var constantDeliveryFee: Double = 0.0
    private var belowMinimumPrice: Double? = null

    /**
     * Without a slot, the day's stored index is reused. With a slot, the index is first looked up
     * by matching timeFrom and timeTo.
     */
    fun setPosition(
        dayValue: Int,
        slot: TempSlot? = null
    ) {
        slot?.let {
            todaySelectedPosition[dayValue] =
                itemList.indexOfFirst { it.timeFrom == slot.timeFrom && it.timeTo == slot.timeTo }
            // An unmatched slot falls back to the first row. For example, 09:00-10:00 missing from
            // the list stores 0, not -1.
            if (todaySelectedPosition[dayValue] == -1) {
                todaySelectedPosition[dayValue] = 0
            }
        }
        val previousPosition = selectedPosition
        selectedPosition = todaySelectedPosition[dayValue]
        // The old row is redrawn only if it was a real row that differs from the new one, so its
        // checkbox clears; the new row is always redrawn.
        if (previousPosition != -1 && previousPosition != selectedPosition) {
            notifyItemChanged(previousPosition)
        }
        notifyItemChanged(selectedPosition)
    }

    fun getSelectedTimeSlot(dayValue: Int): TempSlot? {
        // Reads the per-day memory, not selectedPosition, so a row clicked in the list is not
        // returned here unless setPosition stored it for that day.
        return if (todaySelectedPosition[dayValue] != -1) {
            if (itemList.isEmpty()) null
            else itemList[todaySelectedPosition[dayValue]]
        } else {
            null
        }
    }

    fun removeSelection() {
        selectedPosition = -1
        // A fresh list of seven -1 values clears every day's memory, and the full refresh unchecks
        // every visible row.
        todaySelectedPosition = mutableListOf(-1, -1, -1, -1, -1, -1, -1)
        this.notifyDataSetChanged()
    }

    /**
     * The setters return the adapter so they can be chained; call them before rows bind, because
     * bind reads these fields.
     */
    fun setScheduledPrice(scheduledPrice: Double): DeliveryTimeSlotAdapter {
        this.scheduledPrice = scheduledPrice
        return this
    }

    fun setBelowMinimumPrice(belowMinimumPrice: Double?): DeliveryTimeSlotAdapter {
        this.belowMinimumPrice = belowMinimumPrice
        return this
    }

    fun setConstantDeliveryFee(constantDeliveryFee: Double): DeliveryTimeSlotAdapter {
        this.constantDeliveryFee = constantDeliveryFee
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTimeSlotViewHolder {
        val view = parent.inflateView(R.layout.delivery_slot_item)
        return DeliveryTimeSlotViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: DeliveryTimeSlotViewHolder, position: Int) {
        val timeSlots = itemList
        holder.bind(
            item = timeSlots[position],
            serviceFee = scheduledPrice,
            constantDeliveryFee = constantDeliveryFee
        )
        val cbTimeSlot = holder.itemView.findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot)
        // The checkbox state is set on every bind, so a recycled view cannot keep a stale check.
        cbTimeSlot.isChecked = position == selectedPosition
    }

    inner class DeliveryTimeSlotViewHolder(
        itemView: View,
        listener: (TempSlot) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            // The checkbox and the price label share this handler, so tapping either selects the
            // row.
            val onClickListener = View.OnClickListener {
                selectedPosition = adapterPosition
                // A full refresh is used because the previously checked row is not tracked here
                // and must be unchecked too.
                this@DeliveryTimeSlotAdapter.notifyDataSetChanged()
                if (itemList.size > 0) {
                    // adapterPosition can be -1 while the row is being removed or rebound; the
                    // guard keeps that from indexing the list.
                    if (selectedPosition != -1) {
                        listener(itemList[selectedPosition])
                    }
                }
            }
            itemView.findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot)
                .setOnClickListener(onClickListener)
            itemView.findViewById<TextView>(R.id.tvPrice).setOnClickListener(onClickListener)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: TempSlot, serviceFee: Double, constantDeliveryFee: Double) {
            itemView.findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).text =
                "${item.timeFrom?.getConvert24To12()} - ${item.timeTo?.getConvert24To12()}"

            // Fee precedence: belowMinimumPrice if set, else the slot's own serviceFee passed
            // through toRounded2Double, else the adapter-wide scheduledPrice. Example:
            // belowMinimumPrice null, item fee null, scheduledPrice 10.0, constant 2.0 gives 12.0.
            var deliveryFee = belowMinimumPrice ?: item.serviceFee?.toRounded2Double() ?: serviceFee
            // Add the constant delivery fee to the delivery fee
            deliveryFee += constantDeliveryFee

            // Only a total of exactly 0.0 shows the free label in the lighter N400 colour; any
            // other total is formatted with money_aed in N600.
            if (deliveryFee == 0.0) {
                with(itemView.findViewById<TextView>(R.id.tvPrice)) {
                    text = itemView.context.getString(R.string.free)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.N400))
                }
            } else {
                with(itemView.findViewById<TextView>(R.id.tvPrice)) {
                    text = itemView.context.getString(R.string.money_aed, deliveryFee.formatNumber(true))
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
                }
            }
        }
    }
}
