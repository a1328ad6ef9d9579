/*
 * Binds one staff option: the name and round photo, or a fixed label and icon for the
 * BeautyStaff.ANYONE entry. bindSelection then colours the name and the photo border by isSelected
 * and installs the click handler. StaffAdapter also calls bindSelection on its own when only the
 * selection changed.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import de.hdodenhof.circleimageview.CircleImageView

class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): StaffViewHolder {
            val view = parent.inflateView(R.layout.item_beauty_staff)
            return StaffViewHolder(view)
        }
    }

    fun bind(staff: Selectable<BeautyStaff>, itemClickListener: (Selectable<BeautyStaff>) -> Unit) {
        // Equality with the ANYONE sentinel decides between the fixed label and the
        // localize("name") text.
        if (staff.item == BeautyStaff.ANYONE) {
            itemView.findViewById<TextView>(R.id.tvStaffName).text =
                itemView.resources.getString(R.string.fill_service_details_employee_anyone)
            itemView.findViewById<CircleImageView>(R.id.ivStaff)
                .setImageResource(R.drawable.ic_anyone)
        } else {
            itemView.findViewById<TextView>(R.id.tvStaffName).text =
                staff.item.localize("name")

            itemView.findViewById<CircleImageView>(R.id.ivStaff).apply {
                loadImage(staff.item.imageUrl, placeholder = R.drawable.ic_staff_place_holder)
            }
        }

        bindSelection(staff, itemClickListener)
    }

    fun bindSelection(staff: Selectable<BeautyStaff>, itemClickListener: (Selectable<BeautyStaff>) -> Unit) {
        if (staff.isSelected) {
            val color = ContextCompat.getColor(itemView.context, R.color.P300)
            itemView.findViewById<TextView>(R.id.tvStaffName).setTextColor(color)
            itemView.findViewById<CircleImageView>(R.id.ivStaff).borderColor = color
        } else {
            // Unselected rows get a transparent border rather than the N600 used for the text, so
            // only the selected photo shows a coloured ring.
            val color = ContextCompat.getColor(itemView.context, R.color.N600)
            itemView.findViewById<TextView>(R.id.tvStaffName).setTextColor(color)
            itemView.findViewById<CircleImageView>(R.id.ivStaff).borderColor =
                Color.TRANSPARENT
        }

        // The handler is replaced on every call so that a selection-only rebind gives the listener
        // the new Selectable with its updated isSelected, not the one captured at the last full
        // bind.
        itemView.setOnClickListener {
            itemClickListener(staff)
        }
    }
}
