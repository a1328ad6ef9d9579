/*
 * Lists the staff members of a venue. The BeautyStaff.ANYONE entry gets a fixed label and icon.
 * Every other entry shows its localized name and a photo loaded from imageUrl, with a placeholder
 * drawable. The holders are plain, and all view lookups happen in onBindViewHolder.
 */
package com.cymevo.retail.home.beauty.venue_details.details.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyStaff
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter
import de.hdodenhof.circleimageview.CircleImageView

class BeautyStaffAdapter :
    BaseAdapter<BeautyStaffAdapter, BeautyStaff, BeautyStaffAdapter.AdapterViewHolder>() {

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val staff = itemList[position]

        // The check uses ==, so ANYONE is matched by equals. Any item equal to it shows the fixed
        // string and drawable instead of its own name and image.
        if (staff == BeautyStaff.ANYONE) {
            holder.itemView.findViewById<TextView>(R.id.venue_employee_name_text_view).text =
                holder.itemView.resources.getString(R.string.fill_service_details_employee_anyone)
            holder.itemView.findViewById<CircleImageView>(R.id.venue_employee_photo_image_view)
                .setImageResource(R.drawable.ic_anyone)
        } else {
            // Both branches set the text and the image, so a recycled row never keeps the values
            // of the item it showed before.
            holder.itemView.findViewById<TextView>(R.id.venue_employee_name_text_view).text =
                staff.localize("name")

            holder.itemView.findViewById<CircleImageView>(R.id.venue_employee_photo_image_view).loadImage(
                staff.imageUrl,
                placeholder = R.drawable.ic_staff_place_holder
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_venue_employee, false)
        return AdapterViewHolder(view)
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
