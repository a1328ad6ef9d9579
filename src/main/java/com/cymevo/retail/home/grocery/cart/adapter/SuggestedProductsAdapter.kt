/*
 * Binds suggested products into tiles sized from the screen width. On each bind it sets the tile
 * width to the screen width divided by 4.33 and keeps the layout's height. It then shows a green
 * tick or a tinted plus icon depending on isAdded, and loads the product image or falls back to a
 * placeholder. A tap on the row switches the icon to the tick at once and hands the item to
 * itemClickListener, which comes from BaseAdapter along with itemList.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.SuggestedItem
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.screenWidth
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_suggested_products.view.*

class SuggestedProductsAdapter :
    BaseAdapter<SuggestedProductsAdapter, SuggestedItem, SuggestedProductsAdapter.AdapterViewHolder>() {
        // Re-read from the context on every bind, so the tile width follows the current screen
        // width.
        private var screenWidth = 0
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]


    screenWidth = holder.itemView.context.screenWidth()
        // Size each tile so that about four and a third of them fit across the screen
        val productTileWidth = screenWidth / 4.33

        val imagParams = holder.itemView.main.layoutParams
        // The height is assigned its own value, so only the width actually changes.
        with(imagParams) {
            var productTileHeight = height
            imagParams.height = productTileHeight
            // For example, a 1080 px screen gives 1080 / 4.33 ≈ 249.4, and toInt truncates that to
            // 249 px.
            imagParams.width = productTileWidth.toInt()
        }
        holder.itemView.main.layoutParams = imagParams


        // isAdded is nullable, and a null value is treated the same as false.
        if (item.isAdded == true) {
            holder.itemView.buttonPlus.setImageResource(R.drawable.ic_tick_green)
        } else {
            holder.itemView.buttonPlus.setBackgroundTint(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.P300
                )
            )
            holder.itemView.buttonPlus.setImageResource(R.drawable.ic_plus_small)
        }
        // A null or empty URL skips the loader and sets the placeholder directly.
        if (!item.imageUrl.isNullOrEmpty()) {
            holder.itemView.ivProduct.loadImage(
                item.imageUrl,
                ImageSuffixType.REGULAR,
                R.drawable.ic_product_picture_placeholder
            )
        } else {
            holder.itemView.ivProduct.setImageResource(R.drawable.ic_product_picture_placeholder)
        }

        // The tick is applied to the view right away, while later binds of this row still take the
        // icon from item.isAdded.
        holder.itemView.setOnClickListener {
            holder.itemView.buttonPlus.setImageResource(R.drawable.ic_tick_green)

        itemClickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(parent.inflateView(R.layout.item_suggested_products, false))
    }

    // Plain holder, since the row's views are reached through synthetic properties on itemView.
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
