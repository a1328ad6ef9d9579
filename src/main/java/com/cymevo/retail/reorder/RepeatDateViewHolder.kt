/*
 * RecyclerView header row that shows a single date label; instances come only from create, which
 * inflates the header layout into the parent.
 */
package com.cymevo.retail.reorder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView

class RepeatDateViewHolder
private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(
            parent: ViewGroup
        ): RepeatDateViewHolder {
            return RepeatDateViewHolder(
                view = parent.inflateView(
                    idRes = R.layout.item_repeat_date_header)
                )
        }
    }

    fun bind(
        repeatDate: String
    ) {
        // The TextView is looked up again on every bind because it is not cached in a field.
        itemView.findViewById<TextView>(R.id.tvRepeatDate).text = repeatDate
    }
}
