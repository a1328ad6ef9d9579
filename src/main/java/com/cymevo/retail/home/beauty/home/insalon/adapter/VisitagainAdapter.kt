/*
 * Fills a card in a visit-again list for each BeautyAvailableLocations, taking items from the
 * inherited itemList by position. onCreateViewHolder only inflates item_visit_all_beauty and makes
 * no size change. onBindViewHolder sets the image, store name, address, optional offer tag and
 * nearest opening text, then attaches the click handler. The address is always the raw address
 * field, and the card has no rating, price or promo tag.
 */
package com.cymevo.retail.home.beauty.home.insalon.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.getNearestStoreOpening
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

class VisitagainAdapter : BaseAdapter<VisitagainAdapter, BeautyAvailableLocations, VisitagainAdapter.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder {
        val view =
            parent.inflateView(R.layout.item_visit_all_beauty, attachToRoot = false)
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AdapterViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        // When visitAgainImage is null, no load is made and iv_visit_image shows the placeholder.
        if  (item.visitAgainImage != null){
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_visit_image)
                .loadImageWithRoundedCorners(
                    item.visitAgainImage,
                    placeholder = R.drawable.ic_store_picture_placeholder,
                    cornersType = RoundedCornersTransformation.CornerType.ALL,
                            cornersRadius = holder.itemView.context.resources.getDimension(R.dimen.xs),
                )
        } else {
            // Setting the placeholder explicitly replaces any image a recycled holder kept from an
            // earlier item.
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_visit_image)
                .setImageResource(R.drawable.ic_store_picture_placeholder)
        }

        holder.itemView.findViewById<TextView>(R.id.tv_store_name).text = item.localize("name")

        // The address is shown as stored, with no addressDetail formatting.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_location).text = item.address

        // A null or an empty localized freeText hides the offer tag; the visible() call undoes a
        // hide left by an earlier bind of this holder.
        if(item.localize("freeText")?.isNotEmpty() == true){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag_text_view).visible()
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag_text_view).text = item.localize("freeText")
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_offer_tag_text_view).gone()
        }

        // A null schedule or a null result leaves tv_store_timing with empty text; this view is
        // never hidden, unlike tv_closing_time in the salon cards.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_store_timing).text = item.schedule?.getNearestStoreOpening(holder.itemView.context)

        // Set on each bind so that the click reports the item currently bound to this holder.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item) }
    }
}
