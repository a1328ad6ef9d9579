/*
 * Shows restaurant tags as a list of images with rounded corners and passes a tapped tag to
 * itemClickListener. The rows come from itemList in BaseAdapter. For each bound row, the image URL
 * is chosen from the user's saved language. Arabic uses the arabic URL, and every other language
 * uses the english one.
 */
package com.cymevo.retail.home.restaurant.home.tagList

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantTags
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

class TagsAdapter :
    BaseAdapter<TagsAdapter, RestaurantTags, TagsAdapter.AdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        // Inflates the item_restaurant_tags row layout with the false flag passed to inflateView.
        val view = parent.inflateView(
            R.layout.item_restaurant_tags,
            false
        )
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        // The language preference is read on every bind. A change therefore affects only rows
        // bound after it, and any value other than ar falls through to English.
        if (App.prefs.userLanguage == PreferredLocaleEnum.ar)
            holder.itemView.run {
                // Both branches use the same placeholder and the R.dimen.xs corner radius on all
                // corners. Only the URL differs.
                findViewById<AppCompatImageView>(R.id.iv_tag_image).loadImageWithRoundedCorners(
                    item.imageUrl.arabic,
                    placeholder = R.drawable.ic_store_picture_placeholder,
                    cornersType = RoundedCornersTransformation.CornerType.ALL,
                    cornersRadius = context.resources.getDimension(R.dimen.xs),
                )
            } else holder.itemView.run {
            findViewById<AppCompatImageView>(R.id.iv_tag_image).loadImageWithRoundedCorners(
                item.imageUrl.english,
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = context.resources.getDimension(R.dimen.xs),
            )
        }

        // The listener is set again on each bind, so a recycled view reports the item bound to it
        // now, not an earlier one.
        holder.itemView.setOnClickListener { itemClickListener(item) }
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up iv_tag_image with
     * findViewById each time.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
