/*
 * Binds one restaurant menu row in a RecyclerView: the dish name, image, dish-type icon, price, a
 * collapsible description, availability styling and a quantity picker. The picker's event listener
 * is wired once, in init, and reads the current row from menuItems when an event arrives. Picker
 * events that come before the first bind or bindCount are ignored. bind sets the visibility and
 * text of every view on each call, so a reused holder carries nothing over from the previous row,
 * and it ends by calling bindCount. The isCollapsed flag is shared between displayDescription and
 * the description click handler.
 */
package com.cymevo.retail.home.restaurant.details.menu.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.utils.displaySubString
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.home.restaurant.model.RestaurantMenuItems
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.displayDishType
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.isArabic
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.RestaurantNumberPicker
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal

class RestaurantMenuViewHolder(
    itemView: View,
    listenerDish: DishCountChangeListener,
    position: Int,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * True means the description shows only its first 45 characters plus a "more" suffix. bind
     * resets it to true, and each tap on the description flips it.
     */
    private var isCollapsed = true
    /**
     * The row that the picker callbacks act on. It stays null until bind or bindCount first runs.
     */
    private var menuItems: RestaurantMenuItems? = null

    init {
        // The listener is wired once per holder rather than on every bind. It does not capture a
        // row; it looks up menuItems each time an event fires.
        setAddToCartViewClickListener(listenerDish)
    }

    /**
     * Each callback defaults to a no-op, so a caller passes only the ones it handles. Each
     * callback receives the currently bound menu item.
     */
    class DishCountChangeListener(
        val openCustomizations: (menu: RestaurantMenuItems) -> Unit = {},
        val numberClicked: (menu: RestaurantMenuItems) -> Unit = {},
        val addItem: (menu: RestaurantMenuItems, selectedValueCounts: Int) -> Unit = { _, _ -> },
        val openRepeatDialog: (menu: RestaurantMenuItems) -> Unit = {},
        val openRemoveDialog: (menu: RestaurantMenuItems) -> Unit = {},
        val deleteClicked: (menu: RestaurantMenuItems) -> Unit = {},
        val pickerSelected: (menu: RestaurantMenuItems) -> Unit = {},
        val pickerDismissed: (menu: RestaurantMenuItems) -> Unit = {}
    )

    /**
     * The text colour is reset to N400 first, because the unavailable-with-empty-description path
     * in bind sets E200 on this same reused view. When collapsed, a null or empty description
     * hides the view. A 60-character description shows its first 45 characters followed by the
     * more_rest string, and a 30-character one shows in full. When expanded, the full text is
     * followed by the "less" string.
     */
    private fun displayDescription(description: String?) {
        itemView.findViewById<TextView>(R.id.description_text_view).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.N400
            )
        )
        if (isCollapsed) {
            if (!description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.description_text_view).visible()
                // The 45-character cutoff must match the one in the click handler in bind, or the
                // toggle and the initial display will disagree.
                if (description.length > 45) {
                    itemView.findViewById<TextView>(R.id.description_text_view).text = itemView.context.displaySubString(
                        description.substring(0, 45),
                        itemView.context.getString(R.string.more_rest)
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.description_text_view).text = description
                }
            } else {
                itemView.findViewById<TextView>(R.id.description_text_view).gone()
            }
        } else {
            itemView.findViewById<TextView>(R.id.description_text_view).text = itemView.context.displaySubString(
                description,
                itemView.context.getString(R.string.less)
            )
        }
    }

    /**
     * Dims the image, name, description and price to half opacity for unavailable dishes. Both
     * branches set all four views, so a recycled row returns to full opacity.
     */
    private fun makeViewBlur(shouldBlur: Boolean, view: View) {
        if (shouldBlur) {
            view.findViewById<ImageView>(R.id.img_dish).alpha = 0.5f
            view.findViewById<TextView>(R.id.name_text_view).alpha = 0.5f
            view.findViewById<TextView>(R.id.description_text_view).alpha = 0.5f
            view.findViewById<TextView>(R.id.price_text_view).alpha = 0.5f
        } else {
            view.findViewById<ImageView>(R.id.img_dish).alpha = 1.0f
            view.findViewById<TextView>(R.id.name_text_view).alpha = 1.0f
            view.findViewById<TextView>(R.id.description_text_view).alpha = 1.0f
            view.findViewById<TextView>(R.id.price_text_view).alpha = 1.0f
        }
    }

    private fun setAddToCartViewClickListener(
        listener: DishCountChangeListener
    ) {
        itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setClickListener()
        itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setEventListener(object : NumberChangeListener {
            // For a customizable dish, a negative quantityChange opens the remove dialog and
            // closes the popup. A zero or positive change to exactly one opens the customizations.
            // Any other number opens the repeat dialog and closes the popup; for example, going
            // from 2 to 3 opens the repeat dialog. A non-customizable dish passes the new count,
            // truncated to an Int, straight to addItem.
            override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                menuItems?.let { item ->
                    if (item.dish.isCustomizable) {
                        if (quantityChange < BigDecimal.ZERO) {
                            listener.openRemoveDialog(item)
                            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).dismissPopUp()
                        } else {
                            when (number) {
                                BigDecimal.ONE -> listener.openCustomizations(item)
                                else -> {
                                    listener.openRepeatDialog(item)
                                    itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).dismissPopUp()
                                }
                            }
                        }
                    } else {
                        listener.addItem(item, number.toInt())
                    }
                }
            }

            override fun onNumberClicked() {
                menuItems?.let { item ->
                    listener.numberClicked(item)
                }
            }

            override fun onPickerSelected() {
            }

            override fun onPickerDismiss() {
            }

            override fun onDeleteClicked() {
                menuItems?.let { item ->
                    listener.deleteClicked(item)
                }
            }
        })
    }

    /**
     * restStatus is matched against the string form of RestaurantStatus.CLOSED. selectedDishId is
     * widened to Long before it is compared with dishId.
     */
    fun bind(
        menu: RestaurantMenuItems,
        restStatus: String,
        position: Int,
        selectedDishId: Int,
    ) {
        menuItems = menu
        // A recycled holder may still be expanded from the previous row, so collapse is reset
        // before the description is drawn.
        isCollapsed = true
        // The picker and the customise label are hidden when the restaurant is closed or the dish
        // is unavailable.
        if (restStatus == RestaurantStatus.CLOSED.toString() || !menu.dish.available) {
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).gone()
            itemView.findViewById<TextView>(R.id.tv_customise).gone()
        } else {
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).visible()
            itemView.findViewById<TextView>(R.id.tv_customise).visible()
        }
        // Only the selected dish gets the stroked rounded background. Every other row is
        // explicitly set back to the plain N0 colour, so a reused holder does not keep the
        // highlight.
        if (menu.dish.dishId == selectedDishId.toLong()) {
            itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
                .setBackgroundResource(R.drawable.rounded_white_background_stroke_h300)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
                .setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.N0))
        }
        // The customise label and the picker's custom-listener mode are turned on only for a
        // customizable, available dish in an open restaurant. This overrides the label visibility
        // set just above for plain dishes.
        if (menu.dish.isCustomizable && menu.dish.available && restStatus != RestaurantStatus.CLOSED.toString()) {
            itemView.findViewById<TextView>(R.id.tv_customise).visible()
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setIsCustomListener(true)
        } else {
            itemView.findViewById<TextView>(R.id.tv_customise).gone()
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setIsCustomListener(false)
        }
        // The first row never shows a header, even when headerRequired is set. The header text is
        // drawn at 20sp when it is Arabic and at 16sp otherwise.
        if (position != 0 && menu.headerRequired) {
            itemView.findViewById<TextView>(R.id.header_name_text_view).visible()
            itemView.findViewById<TextView>(R.id.header_name_text_view).text = menu.localize("headerName")
            itemView.findViewById<TextView>(R.id.header_name_text_view).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                itemView.findViewById<TextView>(R.id.header_name_text_view).text.toString().isArabic.let {
                    if (it) 20f else 16f
                }
            )
        } else {
            itemView.findViewById<TextView>(R.id.header_name_text_view).gone()
        }
        itemView.findViewById<TextView>(R.id.name_text_view).text = menu.dish.localize("name")
        // When there are images, the first URL is loaded with rounded corners of dimension xs, and
        // the dish-type icon sits over the image. Without images, both image slots are hidden and
        // the dish type goes into the left-hand icon instead.
        if (!menu.dish.imageUrls.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.img_dish).visible()
            itemView.findViewById<ImageView>(R.id.img_dish_type).visible()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).gone()
            itemView.findViewById<ImageView>(R.id.img_dish).loadImageWithRoundedCorners(
                menu.dish.imageUrls.first(),
                ImageSuffixType.DEFAULT,
                R.drawable.ic_store_picture_placeholder,
                RoundedCornersTransformation.CornerType.ALL,
                itemView.context.resources.getDimension(R.dimen.xs)
            )
            menu.dish.dishType.displayDishType(itemView.findViewById<ImageView>(R.id.img_dish_type))
        } else {
            itemView.findViewById<ImageView>(R.id.img_dish).gone()
            itemView.findViewById<ImageView>(R.id.img_dish_type).gone()
            itemView.findViewById<ImageView>(R.id.img_left_dish_type).visible()
            menu.dish.dishType.displayDishType(itemView.findViewById<ImageView>(R.id.img_left_dish_type))
        }
        // A positive price is formatted to two digits with localized numerals through price_menu.
        // A zero or negative price shows price_on_selection.
        if (menu.dish.price > 0.0) {
            itemView.findViewById<TextView>(R.id.price_text_view).text = itemView.context.getString(
                R.string.price_menu, menu.dish.price.formatTwoDigits().localizeArabicNumbers()
            )
        } else {
            itemView.findViewById<TextView>(R.id.price_text_view).text = itemView.context.getString(R.string.price_on_selection)
        }

        // Tapping the description toggles between the shortened and the full text
        itemView.findViewById<TextView>(R.id.description_text_view).setOnClickListener {
            if (isCollapsed) {
                // The non-null assertion means the description must be non-null whenever this
                // listener is tapped. The listener is removed only in the
                // unavailable-with-empty-description branch below. For a 60-character text, the
                // first tap lifts the line limit and shows the full text with "less", and the
                // second tap shows 45 characters with "more".
                if (menu.dish.localize("description")!!.length > 45) {
                    itemView.findViewById<TextView>(R.id.description_text_view).maxLines = Int.MAX_VALUE
                    itemView.findViewById<TextView>(R.id.description_text_view).text = itemView.context.displaySubString(
                        menu.dish.localize("description"),
                        itemView.context.getString(R.string.less)
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.description_text_view).text = menu.dish.localize("description")
                }
            } else {
                if (menu.dish.localize("description")!!.length > 45) {
                    itemView.findViewById<TextView>(R.id.description_text_view).text = itemView.context.displaySubString(
                        menu.dish.localize("description")?.substring(0, 45),
                        itemView.context.getString(R.string.more_rest)
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.description_text_view).text = menu.dish.localize("description")
                }
            }
            // The flag is flipped after rendering, so the next tap takes the other branch.
            isCollapsed = !isCollapsed
        }
        // An available dish is shown at full opacity without the unavailable label, and its
        // description goes through the normal collapsed display.
        if (menu.dish.available) {
            makeViewBlur(false, itemView)
            itemView.findViewById<TextView>(R.id.tv_unavailble).gone()
            displayDescription(menu.dish.localize("description"))
        } else {
            // An empty description is replaced by the "currently unavailable" notice
            if (!menu.dish.available && menu.dish.localize("description")?.isEmpty() == true) {
                makeViewBlur(true, itemView)
                itemView.findViewById<TextView>(R.id.tv_unavailble).gone()
                itemView.findViewById<TextView>(R.id.description_text_view).visible()
                itemView.findViewById<TextView>(R.id.description_text_view).text =
                    itemView.context.getString(R.string.currently_unavailable)
                itemView.findViewById<TextView>(R.id.description_text_view)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.E200))
                // The toggle listener is removed so that tapping the unavailable notice does
                // nothing. The method returns early after bindCount, so bindCount runs exactly
                // once on this path as well.
                itemView.findViewById<TextView>(R.id.description_text_view).setOnClickListener(null)
                bindCount(menu)
                return
            }
            // The description is non-null and, after the check above, non-empty, so the row is
            // dimmed and the separate unavailable label is shown above the description. A null
            // description falls to the else branch, where only the label is shown.
            if (!menu.dish.available && menu.dish.localize("description") != null) {
                makeViewBlur(true, itemView)
                itemView.findViewById<TextView>(R.id.tv_unavailble).visible()
                itemView.findViewById<TextView>(R.id.description_text_view).visible()
                itemView.findViewById<TextView>(R.id.tv_unavailble).text = itemView.context.getString(R.string.currently_unavailable)
                itemView.findViewById<TextView>(R.id.description_text_view)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.N400))
                displayDescription(menu.dish.localize("description"))
            } else {
                makeViewBlur(true, itemView)
                itemView.findViewById<TextView>(R.id.tv_unavailble).visible()
                itemView.findViewById<TextView>(R.id.description_text_view).gone()
            }
        }
        // Every path that does not return early reaches this call, so the quantity and the name
        // colour always reflect the new row.
        bindCount(menu)
    }

    /**
     * Can be called on its own to refresh the count without rebinding the whole row. The picker
     * shows the item's quantity, and the name turns P300 once the quantity is above zero and N600
     * otherwise.
     */
    fun bindCount(
        menu: RestaurantMenuItems,
    ) {
        this.menuItems = menu
        itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setNumber(
            menu.quantity.toBigDecimal()
        )
        itemView.findViewById<TextView>(R.id.name_text_view).setTextColor(
            ContextCompat.getColor(
                itemView.context, when {
                    menu.quantity > 0 -> R.color.P300
                    else -> R.color.N600
                }
            )
        )
    }

}
