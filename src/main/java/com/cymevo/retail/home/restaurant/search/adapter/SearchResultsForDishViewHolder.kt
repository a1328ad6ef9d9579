/*
 * Binds one dish search result into a row: dish and restaurant names, an optional image with a
 * dish-type badge, the price and a tap handler. The badge sits in one of two spots depending on
 * whether the dish has images, and the listener passed in at construction receives the bound dish
 * on tap.
 */
package com.cymevo.retail.home.restaurant.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation

class SearchResultsForDishViewHolder(itemView: View, val listener: (DishSearch) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    private lateinit var dish: DishSearch

    fun bind(dish: DishSearch, position: Int) {
        this.dish = dish
        val dishName = dish.localize("name")
        itemView.findViewById<TextView>(R.id.tv_dish_name).text = dishName
        itemView.findViewById<TextView>(R.id.tv_restaurant_name).text =
            dish.restaurant.localize("name")
        // Each branch sets the visibility of all three image views, so a recycled row never keeps
        // the layout of its previous dish. For example, imageUrls [a, b] shows image a with the
        // badge over it, while null or empty hides both and shows the left badge.
        if (!dish.imageUrls.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.img_dish).visible()
            itemView.findViewById<ImageView>(R.id.img_dish_type).visible()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).gone()
            // Only the first URL is loaded, with all four corners rounded by the xs dimension.
            itemView.findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                link = dish.imageUrls.first(),
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = itemView.context.resources.getDimension(R.dimen.xs)
            )
            dish.dishType.displayDishType(itemView.findViewById(R.id.img_dish_type))

        } else {
            itemView.findViewById<ImageView>(R.id.img_dish).gone()
            itemView.findViewById<ImageView>(R.id.img_dish_type).gone()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).visible()
            dish.dishType.displayDishType(itemView.findViewById(R.id.img_left_dish_type))
        }

        // The price goes through formatTwoDigits before it fills the price_menu string.
        itemView.findViewById<TextView>(R.id.price_text_view).text =
            itemView.context.getString(R.string.price_menu, dish.price.formatTwoDigits())

        // Captures this bind's dish, so a recycled holder reports its current item.
        itemView.setOnClickListener { listener(dish) }
    }
}
