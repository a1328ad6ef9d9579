/*
 * Displays one dish row with its name, customization description, image or dish-type icon and a
 * quantity picker, and turns picker events into calls on a DishCountChangeListener. The picker
 * listener is set once in init and reads the mutable dish field, so events always refer to the
 * item last passed to bind or bindCount. Before any bind, dish is null and picker events are
 * dropped. bindCount updates only the picker number and can be called alone for a quantity-only
 * refresh.
 */
package com.cymevo.retail.home.restaurant.customization.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishWithQuantity
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.home.restaurant.model.getStringDescription
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalNumberPicker
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal

class RemoveDishViewHolder(itemView: View, listenerDish: DishCountChangeListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Because the holder is reused across positions, the picker callbacks read this field to find
     * the item currently shown.
     */
    private var dish: DishWithQuantity? = null

    init {
        setAddToCartViewClickListener(listenerDish)
    }

    private fun setAddToCartViewClickListener(dishCountChangeListener: DishCountChangeListener) {
        itemView.findViewById<HorizontalNumberPicker>(R.id.add_to_cart_view).setEventListener(object : HorizontalNumberPicker.NumberChangeListener {
            override fun onChangeNumber(isAddMode: Boolean, number: BigDecimal, quantityChange: BigDecimal) {
                dish?.let { dish ->
                    when (number.toInt()) {
                        // Example: going from 2 to 1 calls changeNumber(dish, 1), but going from 1
                        // to 0 calls onDelete(dish) and never changeNumber(dish, 0). toInt drops
                        // any fraction, so 0.5 also counts as 0.
                        0 -> dishCountChangeListener.onDelete(dish)
                        else -> dishCountChangeListener.changeNumber(dish, number.toInt())
                    }
                }
            }

            // Taking the count below 1 is reported as a delete; the other picker events are ignored.
            override fun onNumberClicked(isAddMode: Boolean) = Unit

            // The delete button reports the row's dish for removal whatever its current count is.
            override fun onDeleteClicked(isAddMode: Boolean) {
                dish?.let { dishCountChangeListener.onDelete(it) }
            }

            override fun onNumberPickerExpanded(isNumberPickerExpanded: Boolean) = Unit
        })
    }

    fun bind(dish: DishWithQuantity) {
        this.dish = dish
        itemView.findViewById<TextView>(R.id.name_text_view).text = dish.dish.localize("name")
        itemView.findViewById<TextView>(R.id.description_text_view).text = dish.customization.getStringDescription()
        // With at least one image URL, the large image and its overlaid type icon are shown and
        // the left type icon is hidden. Otherwise the reverse holds, so exactly one of the two
        // type icons is visible.
        if (dish.dish.imageUrls.isNullOrEmpty().not()) {
            itemView.findViewById<ImageView>(R.id.img_dish).visible()
            itemView.findViewById<ImageView>(R.id.img_dish_type).visible()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).gone()

            // Only the first URL is loaded. The list cannot be empty here because of the check
            // above.
            itemView.findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                dish.dish.imageUrls?.first(),
                ImageSuffixType.DEFAULT,
                R.drawable.ic_store_picture_placeholder,
                RoundedCornersTransformation.CornerType.ALL,
                itemView.context.resources.getDimension(R.dimen.xs),
                false)

            val type = dish.dish.dishType
            type.displayDishType(itemView.findViewById<ImageView>(R.id.img_dish_type))
        } else {
            itemView.findViewById<ImageView>(R.id.img_dish).gone()
            itemView.findViewById<ImageView>(R.id.img_dish_type).gone()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).visible()
            val type = dish.dish.dishType
            type.displayDishType(itemView.findViewById<ImageView>(R.id.img_left_dish_type))
        }
        bindCount(dish)
    }

    /**
     * Turns the Int quantity into a BigDecimal for the picker, so quantity 3 becomes 3. It also
     * replaces dish, so later picker events carry the updated item.
     */
    fun bindCount(dish: DishWithQuantity) {
        this.dish = dish
        itemView.findViewById<HorizontalNumberPicker>(R.id.add_to_cart_view)
            .setNumber(BigDecimal.valueOf(dish.quantity.toLong()))
    }

    /**
     * Both callbacks default to no-ops, so a caller can pass only the one it needs.
     */
    class DishCountChangeListener(
        val changeNumber: (dishWithQuantity: DishWithQuantity, quantity: Int) -> Unit = { _, _ -> },
        val onDelete: (dishWithQuantity: DishWithQuantity) -> Unit = { _ -> },
    )
}
