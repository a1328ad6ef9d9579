/*
 * Binds a list of Assortment entries into rows that show a localized name and an image, and hands
 * the tapped assortment to the click listener inherited from BaseAdapter. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the item at the row's position, plus that
 * listener, to RegularStoreViewHolder.bind. bind sets the name and picks a text color from the
 * row's adapter position. It then loads the image with Glide, or shows a placeholder when the URL
 * is empty.
 */
package com.cymevo.retail.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.utils.getPxFloat
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.isOdd
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setTextColorByResource
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.MirrorTransformation
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AdapterAssortments : BaseAdapter<AdapterAssortments, Assortment, AdapterAssortments.RegularStoreViewHolder>() {
    override fun onBindViewHolder(holder: RegularStoreViewHolder, position: Int) {
        holder.bind(itemList[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegularStoreViewHolder {
        return RegularStoreViewHolder(parent.inflateView(R.layout.item_premium_assorment_home))
    }

    class RegularStoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(assortment: Assortment, listener: (Assortment) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvAssortmentName).visible()
            itemView.findViewById<TextView>(R.id.tvAssortmentName).text = assortment.localize("name")
            // Odd-position rows get the P300 text color and every other row gets N0. Both branches
            // yield imageUrl, which the following let receives as the URL to load.
            when {
                adapterPosition.isOdd() -> {
                    itemView.findViewById<TextView>(R.id.tvAssortmentName).setTextColorByResource(
                        R.color.P300
                    )
                    assortment.imageUrl
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tvAssortmentName).setTextColorByResource(
                        R.color.N0
                    )
                    assortment.imageUrl
                }
            }.let { imgurl ->
                if (imgurl.isNotEmpty()) {
                    // The transforms run in the given order: mirror, center-crop, then round all
                    // corners with a 12 converted by getPxFloat. The placeholder shows while the
                    // image loads, and the fallback covers a null model.
                    Glide.with(itemView.context).load(imgurl).transform(MirrorTransformation(),
                        CenterCrop(),
                        RoundedCornersTransformation(
                            12.getPxFloat(),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                        .fallback(R.drawable.ic_product_picture_placeholder)
                        .placeholder(R.drawable.ic_product_picture_placeholder)
                        .diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        ).into(itemView.findViewById<ImageView>(R.id.ivStoreImage))
                } else {
                    // Clearing cancels any Glide request still pending on this recycled ImageView,
                    // so an earlier row's image cannot land after the placeholder is set.
                    Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.ivStoreImage))
                    itemView.findViewById<ImageView>(R.id.ivStoreImage).setImageResource(R.drawable.ic_placeholder_app_inbox_rectangle)
                }
            }

            itemView.setOnClickListener { listener(assortment) }
        }
    }
}
