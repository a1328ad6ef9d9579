/*
 * Holds one cancellation-reason row. The private constructor leaves create as the only way to
 * build a holder, and create inflates item_cancellation_reasons against the parent. bind then sets
 * the row's text to the reason's localize("reason") value.
 */
package com.cymevo.retail.reorder.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.CancellationReasons
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import kotlinx.android.synthetic.main.item_cancellation_reasons.view.*

class CancellationReasonViewHolder private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(reason: CancellationReasons, position: Int) {
        itemView.rd_reason.text =  reason.localize("reason")

    }

    companion object {

        fun create(parent: ViewGroup): CancellationReasonViewHolder {
            val view: View = parent.inflateView(
                R.layout.item_cancellation_reasons
            )
            return CancellationReasonViewHolder(view)
        }
    }
}
