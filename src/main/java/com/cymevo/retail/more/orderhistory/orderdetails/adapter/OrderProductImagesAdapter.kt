/*
 * Shows each OrderProduct in BaseAdapter's itemList as a small thumbnail, reusing the
 * nearby_store_new_home_item layout and loading only the product's first image URL.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.OrderProduct
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.px
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.nearby_store_new_home_item.view.*

class OrderProductImagesAdapter:
    BaseAdapter<OrderProductImagesAdapter, OrderProduct, OrderProductImagesAdapter.OrderProductImagesViewHolder>() {


    override fun onBindViewHolder(holder: OrderProductImagesViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductImagesViewHolder {
        return OrderProductImagesViewHolder(parent.inflateView(R.layout.nearby_store_new_home_item))
    }

    class OrderProductImagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrderProduct) {
            (itemView.mStoreImage.layoutParams).apply {
                // The image view is resized on every bind, so this list always shows a fixed
                // square thumbnail whatever size the reused layout gives it.
                width = 44.px
                height = 44.px
            }
            // When imageUrls is null or empty, the placeholder is set directly; otherwise the
            // first URL is loaded, with the same placeholder passed to loadImage.
            item.imageUrls?.firstOrNull()?.let {
                itemView.mStoreImage.loadImage(it, ImageSuffixType.ORDER, R.drawable.ic_offer_picture_placeholder)
            } ?: itemView.mStoreImage.setImageResource(R.drawable.ic_offer_picture_placeholder)
        }
    }

}
