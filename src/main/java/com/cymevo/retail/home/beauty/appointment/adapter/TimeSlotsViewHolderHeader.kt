/*
 * Shows the title row above a group of time slots. create inflates item_time_header, and bind maps
 * the section subtype to its string resource.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyTimeSlotsSection
import com.cymevo.retail.utils.inflateView

class TimeSlotsViewHolderHeader private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The cast happens on first access, so the layout root must be a TextView.
     */
    private val textView: TextView by lazy { itemView as TextView }

    fun bind(timeslotsSection: BeautyTimeSlotsSection) = with(textView) {
        // The when has no else branch, so it compiles only while these three cases cover every
        // BeautyTimeSlotsSection. A new subtype will need a branch here.
        text = resources.getString(
            when (timeslotsSection) {
                is BeautyTimeSlotsSection.Morning -> R.string.fill_service_details_morning
                is BeautyTimeSlotsSection.Afternoon -> R.string.fill_service_details_afternoon
                is BeautyTimeSlotsSection.Evening -> R.string.fill_service_details_evening
            }
        )
    }

    companion object {
        fun create(parent: ViewGroup): TimeSlotsViewHolderHeader {
            val view = parent.inflateView(R.layout.item_time_header)
            return TimeSlotsViewHolderHeader(view)
        }
    }
}
