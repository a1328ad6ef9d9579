/*
 * Compares Verticals items for DiffUtil: both sameness checks always return false, and the change
 * payload depends on field equality.
 */
package com.cymevo.retail.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.response.Verticals

object DiffCallback : DiffUtil.ItemCallback<Verticals>() {
    val COUNT_CHANGE = Any()

    override fun areItemsTheSame(oldItem: Verticals, newItem: Verticals): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Verticals, newItem: Verticals): Boolean {
        return false
    }

    /**
     * Returns the shared COUNT_CHANGE marker, compared by identity, when id, name, nameLocalized,
     * channel and assortments all match; otherwise it returns null.
     */
    override fun getChangePayload(oldItem: Verticals, newItem: Verticals): Any? {
        return if (oldItem.id == newItem.id
            && oldItem.name == newItem.name
            && oldItem.nameLocalized == newItem.nameLocalized
            && oldItem.channel == newItem.channel
            && oldItem.assortments == newItem.assortments) COUNT_CHANGE else null
    }
}
