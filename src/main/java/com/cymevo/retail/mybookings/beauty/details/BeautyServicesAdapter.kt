/*
 * Shows each AppointmentWithQuantity of a booking as a row, with its name-with-quantity label and
 * a price formatted through the money_aed string resource. onCreateViewHolder inflates rows from
 * beauty_service_list_item, and onBindViewHolder fills them by position from the adapter's
 * itemList.
 */
package com.cymevo.retail.mybookings.beauty.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.mybookings.beauty.models.AppointmentWithQuantity
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyServicesAdapter :
    BaseAdapter<BeautyServicesAdapter, AppointmentWithQuantity, BeautyServicesAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, index: Int) {
        val extra = itemList.get(index)
        holder.itemView.findViewById<TextView>(R.id.label).text = extra.nameWithQuantity
        // The price goes through toString and then localizeArabicNumbers before it is formatted; a
        // null context leaves the price text empty.
        holder.itemView.findViewById<TextView>(R.id.price).text = holder.itemView.context?.getString(
            R.string.money_aed,
            extra.price.toString().localizeArabicNumbers(),
        ).orEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val rowView = parent.inflateView(R.layout.beauty_service_list_item, attachToRoot = false)
        return AdapterViewHolder(rowView)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
