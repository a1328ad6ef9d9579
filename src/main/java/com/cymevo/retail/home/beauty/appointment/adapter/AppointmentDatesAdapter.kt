/*
 * Shows a row of appointment dates, each wrapped in Selectable, by passing every position to
 * AppointmentDatesViewHolder along with the click listener held by BaseAdapter. Callers set the
 * listener with withItemClickListener and replace the whole list with setItems.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.ViewGroup
import com.cymevo.retail.home.beauty.model.AppointmentDate
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.views.adapter.BaseAdapter

class AppointmentDatesAdapter :
    BaseAdapter<AppointmentDatesAdapter, Selectable<AppointmentDate>, AppointmentDatesViewHolder>() {

    fun withItemClickListener(
        listener: (Selectable<AppointmentDate>) -> Unit
    ): AppointmentDatesAdapter {
        setItemClickListener(listener)
        return this
    }

    fun setItems(items: List<Selectable<AppointmentDate>>) {
        setList(items)
        // No diff is computed, so any change, even one selection flip, rebinds every visible date.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentDatesViewHolder {
        return AppointmentDatesViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: AppointmentDatesViewHolder, position: Int) {
        holder.bind(date = getItem(position), listener = getItemClickListener())
    }

    override fun onBindViewHolder(holder: AppointmentDatesViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()){
            holder.bind(date = getItem(position), listener = getItemClickListener())
        }else{
            onBindViewHolder(holder, position)
        }
    }
}
