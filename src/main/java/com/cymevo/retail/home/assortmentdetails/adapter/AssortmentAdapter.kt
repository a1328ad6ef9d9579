/*
 * Shows assortment categories as tappable chips and keeps at most one chip marked selected. A tap
 * in a view holder sends its adapter position to the adapter's chip listener. That listener
 * records the new selection, asks both the old and new rows to rebind so their selected state is
 * refreshed, and then passes the tapped item to the inherited item click listener. selectChip uses
 * the same selection path from outside, without firing the click listener.
 */
package com.cymevo.retail.home.assortmentdetails.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter

class AssortmentAdapter :
    BaseAdapter<AssortmentAdapter, Assortment, AssortmentAdapter.AdapterViewHolder>() {

    /**
     * Starts at -1, so no row matches adapterPosition until a chip is chosen.
     */
    var selectedPosition = -1
        private set

    private val chipListener: (Int) -> Unit = {
        calculateSelectedChip(it, selectedPosition)
        itemClickListener.invoke(itemList[it])
    }

    private fun calculateSelectedChip(newPosition: Int, previousPosition: Int) {
        selectedPosition = newPosition
        notifyItemChanged(previousPosition)
        notifyItemChanged(newPosition)
    }

    /**
     * The row is found with indexOf, so the item must equal an entry in itemList for any chip to
     * become selected.
     */
    fun selectChip(item: Assortment) {
        calculateSelectedChip(itemList.indexOf(item), selectedPosition)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        holder.bind(itemList[position], selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder =
        AdapterViewHolder(parent.inflateView(R.layout.item_assortment_category), chipListener)

    class AdapterViewHolder(view: View, private val chipListener: (position: Int) -> Unit) :
        RecyclerView.ViewHolder(view) {

        fun bind(assortment: Assortment, selected: Int) {
            itemView.isSelected = adapterPosition == selected
            itemView.findViewById<AppCompatImageView>(R.id.iv_category_image).loadImage(
                link = assortment.imageUrl,
                placeholder = R.drawable.ic_store_picture_placeholder
            )
            itemView.findViewById<AppCompatTextView>(R.id.iv_category_name).text =
                assortment.localize("name")
            itemView.findViewById<AppCompatTextView>(R.id.iv_category_name).isSelected =
                adapterPosition == selected
            itemView.setOnClickListener {
                // Ignores taps while the holder has no position, so itemList is never indexed with
                // NO_POSITION.
                if (adapterPosition != RecyclerView.NO_POSITION) chipListener.invoke(adapterPosition)
            }
        }
    }
}
