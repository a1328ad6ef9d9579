/*
 * Feeds staff choices to StaffViewHolder through a ListAdapter whose diff callback tells a pure
 * selection toggle apart from other changes. When only isSelected differs, the change payload
 * makes the three-argument onBindViewHolder call bindSelection, so the name and image are not set
 * again. Any other change, or an empty payload, leads to a full rebind.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.Selectable

class StaffAdapter : ListAdapter<Selectable<BeautyStaff>, StaffViewHolder>(StaffAdapter.DiffUtilCallback) {

    private var itemClickListener: (Selectable<BeautyStaff>) -> Unit = {}

    fun setItemClickListener(listener: (Selectable<BeautyStaff>) -> Unit): StaffAdapter {
        // The listener is handed to holders at bind time, so set it before submitting items; rows
        // already bound keep the old one until they are rebound.
        this.itemClickListener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StaffViewHolder.create(parent = parent)

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) =
        holder.bind(getItem(position), itemClickListener)

    override fun onBindViewHolder(
        holder: StaffViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            holder.bindSelection(getItem(position), itemClickListener)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    object DiffUtilCallback : DiffUtil.ItemCallback<Selectable<BeautyStaff>>() {

        // Payload for a change that only toggles the selection state
        private val IS_SELECTED_CHANGE = Any()

        override fun areItemsTheSame(
            oldItem: Selectable<BeautyStaff>,
            newItem: Selectable<BeautyStaff>
        ) = oldItem.item.id == newItem.item.id

        override fun areContentsTheSame(
            oldItem: Selectable<BeautyStaff>,
            newItem: Selectable<BeautyStaff>
        ) = oldItem == newItem

        /**
         * Example: if staff id 7 goes from unselected to selected and the item itself is equal,
         * this returns the marker. If the item also changed, it returns null and the row gets a
         * full bind.
         */
        override fun getChangePayload(
            oldItem: Selectable<BeautyStaff>,
            newItem: Selectable<BeautyStaff>
        ): Any? = if (oldItem.item == newItem.item && oldItem.isSelected != newItem.isSelected) {
            IS_SELECTED_CHANGE
        } else {
            null
        }
    }
}
