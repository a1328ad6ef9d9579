/*
 * Shows cancellation reasons as checkable rows. Each row's checked state is copied from the
 * reason's isSelected flag on every bind. A tap only hands that reason to itemClickListener, so
 * the checked marks change once the list data is updated and rebound.
 */
package com.cymevo.retail.reorder.adapter

import android.view.ViewGroup
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_cancellation_reasons.view.*

class CancellationReasonAdapter : BaseAdapter<CancellationReasonAdapter, CancellationReasons, CancellationReasonViewHolder>() {
    override fun onBindViewHolder(holder: CancellationReasonViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemView.rd_reason.isChecked = item.isSelected
        // The adapter never changes isSelected itself.
        holder.itemView.rd_reason.setOnClickListener {
            itemClickListener(item)
        }
        holder.bind(item, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancellationReasonViewHolder {
        return CancellationReasonViewHolder.create(parent)
    }
}
