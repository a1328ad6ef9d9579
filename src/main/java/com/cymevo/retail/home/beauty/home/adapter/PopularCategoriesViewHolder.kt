/*
 * Builds one category tile: a title plus an image chosen by gender. The private constructor means
 * holders come only from create, which inflates the tile layout.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize

class PopularCategoriesViewHolder private constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * With a null gender the image is not touched and only the title is set, so a recycled tile
     * keeps its previous picture. Any value other than women's name counts as men.
     */
    fun bind(category: CategoriesSubCategories, gender: String?) {
        gender?.let {
            // The tile whose name equals the localized "more" string gets a bundled background for
            // the gender instead of a loaded URL.
            if (category.name == itemView.context.getString(R.string.more)
            ) {
                if (it == GenderCategoriesEnum.women.name) {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_category_image)
                        .setImageResource(R.drawable.ic_bg_women_more)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_category_image)
                        .setImageResource(R.drawable.ic_bg_men_more)
                }
            } else {
                // Other tiles load the gender's URL from imageUrls, with the staff placeholder.
                if (it == GenderCategoriesEnum.women.name) {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_category_image)
                        .loadImage(category.imageUrls?.women, placeholder = R.drawable.ic_staff_place_holder)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.iv_category_image)
                        .loadImage(category.imageUrls?.men, placeholder = R.drawable.ic_staff_place_holder)
                }
            }

        }
        itemView.findViewById<AppCompatTextView>(R.id.item_title).text = category.localize("name")
    }

    companion object {
        /**
         * Uses the single-argument inflateView, unlike BookAgainServicesAdapter.
         */
        fun create(parent: ViewGroup): PopularCategoriesViewHolder {
            val view = parent.inflateView(R.layout.item_popular_category)
            return PopularCategoriesViewHolder(view)
        }
    }

}
