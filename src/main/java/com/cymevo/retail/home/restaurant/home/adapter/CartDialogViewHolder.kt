package com.cymevo.retail.home.restaurant.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantWithCart
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.loadImageWithRoundedCornersAndColorFilter
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.card.MaterialCardView

class CartDialogViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is written on every call, so a reused holder shows only this cart. Missing
     * restaurant data is passed on as null to the image loaders and the name text.
     */
    fun bind(cart: RestaurantWithCart, itemClickListener: (RestaurantWithCart) -> Unit) {
        with(itemView) {
            // The background uses the first restaurant image, blurred, with a translucent black
            // color filter. firstOrNull yields null instead of throwing when the list is empty.
            findViewById<AppCompatImageView>(R.id.iv_home_continue_shopping_item_background).loadImageWithRoundedCornersAndColorFilter(
                cart.restaurant?.imageUrls?.firstOrNull(),
                ImageSuffixType.HOME_NEW,
                R.drawable.rounded_background,
                RoundedCornersTransformation.CornerType.ALL,
                context.resources.getDimension(
                    R.dimen.xs,
                ),
                ContextCompat.getColor(context, R.color.black_with_alpha),
                shouldBlur = true,
            )

            findViewById<AppCompatImageView>(
                R.id.iv_home_cart_store_logo,
            ).loadImageWithRoundedCorners(
                cart.restaurant?.logoUrl,
                ImageSuffixType.DEFAULT,
                R.drawable.ic_placeholder_app_inbox_rectangle,
                RoundedCornersTransformation.CornerType.ALL,
                context.resources.getDimension(
                    R.dimen.xs,
                ),
            )
            findViewById<AppCompatTextView>(R.id.tv_home_cart_store_name).text =
                cart.restaurant?.localize("name")

            // A null dish list counts as zero. Only a positive count shows the badge. For example,
            // 3 dishes passes 3 both to pick the plural form and as its format argument.
            val bucket = cart.dish?.size ?: 0
            if (bucket > 0) {
                findViewById<AppCompatTextView>(R.id.tv_home_cart_store_bucket).text =
                    context.resources.getQuantityString(
                        R.plurals.restaurant_count,
                        bucket,
                        bucket,
                    )
                findViewById<MaterialCardView>(R.id.tv_home_cart_store_bucket_container).visible()
            } else {
                findViewById<MaterialCardView>(R.id.tv_home_cart_store_bucket_container).gone()
            }
            // The listener is set again on each bind, so it always sends the cart now shown.
            setOnClickListener {
                itemClickListener.invoke(cart)
            }
        }
    }

    /**
     * The constructor is private, so holders are only made through create, which inflates the
     * continue-shopping item layout.
     */
    companion object {
        fun create(parent: ViewGroup): CartDialogViewHolder {
            return CartDialogViewHolder(parent.inflateView(R.layout.bottom_sheet_continue_shopping_item))
        }
    }
}
