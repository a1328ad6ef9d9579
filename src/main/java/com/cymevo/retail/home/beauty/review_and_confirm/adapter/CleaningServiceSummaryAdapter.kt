/*
 * Shows each selected cleaning service option as a row with a title and a value. The title is the
 * item's localized description. Options whose type matches ServiceOptionsType.BOOLEAN.method have
 * their stored string turned into yes or no text; other types show the raw value.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.SelectedServiceOptions
import com.cymevo.retail.home.beauty.model.ServiceOptionsType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.cleaning_service_summary_block.view.*

class CleaningServiceSummaryAdapter :
    BaseAdapter<CleaningServiceSummaryAdapter, SelectedServiceOptions, CleaningServiceSummaryAdapter.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(
            parent.inflateView(R.layout.cleaning_service_summary_block, false)
        )
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        with(holder.itemView) {
            tv_service_options_title.text = item.localize("description")
            if (item.serviceOptionType == ServiceOptionsType.BOOLEAN.method) {
                // Only the exact string "1" reads as yes; any other value, including null or
                // "true", shows no.
                if (item.value == "1") {
                    tv_value.text = context.getString(R.string.yes)
                } else {
                    tv_value.text = context.getString(R.string.no)
                }
            } else {
                // Non-boolean values are shown as stored; for example, "3" stays "3".
                tv_value.text = item.value
            }

        }
    }
}
