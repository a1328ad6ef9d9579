/*
 * Lists the services and bundles of a beauty cart on the review screen, each with a name, a
 * read-only quantity stepper and a price line. The price depends on state set from outside: the
 * swanExclusive flag and the applied promos list. Each setter calls notifyDataSetChanged so every
 * row rebinds with the new state. onBindViewHolder gathers discounted prices from
 * exclusivePromoLables or promoLables, depending on the flag. displayPrice then chooses what to
 * show: an applied promo's per-item price first, otherwise the exclusive price or the lowest label
 * price.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.mybookings.beauty.models.AppliedPromos
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.RestaurantNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_beauty_cart_review_confirm.view.*
import java.math.BigDecimal

class CartListingAdapter :
    BaseAdapter<CartListingAdapter, BeautyCartViewDto, CartListingAdapter.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * When true, every row uses exclusive labels and the exclusive price branch; it stays false
     * until setSwanExclusive is called.
     */
    private var swanExclusive = false
    /**
     * Promos are matched to rows by cartItemId. While this is empty, non-exclusive rows get no
     * discount price at all.
     */
    private var appliedPromos: List<AppliedPromos> = emptyList()
    private var exclusiveDiscount = 0.0
    private var savedOnDiscounts = 0.0

    private fun createDescriptionLabels(
        container: View,
        text: String,
        isLimitedOffer: Boolean,
        isSwanOffer: Boolean,
    ) {
        val labelView = container.context.inflateView(R.layout.item_beauty_offer_label).apply {
            (this as TextView).text =
                splitLabel(container.context, text, isLimitedOffer, isSwanOffer)
        }
        container.layout_available_offers.apply {
            setPadding(0, 0, 0, 0)
            addView(labelView)
        }
    }

    private fun displayPrice(
        container: View,
        discounts: MutableList<Double>,
        swanExclusive: Boolean,
        swanExclusivePrice: Double?,
        originalPrice: Double?,
        id: String?
    ) {
        // Label discounts only count once some promo is applied to the cart. With an empty list,
        // the non-exclusive branch passes null, so the row shows only the original price even when
        // it has labels.
        if (appliedPromos.isNotEmpty()) {
            // Promo applied to this cart item, if any
            val promosApplied =
                appliedPromos.filter { it.cartItemId == id }.getOrNull(0)
            // For exclusive rows, a matching promo's discountedPricePerItem replaces
            // swanExclusivePrice; the original price is passed along in both cases.
            if (swanExclusive) {
                if (promosApplied != null) {
                    container.price_text_view.text = container.context.displayPriceExclusive(
                        promosApplied.discountedPricePerItem,
                        originalPrice, false
                    )
                } else {
                    container.price_text_view.text = container.context.displayPriceExclusive(
                        swanExclusivePrice,
                        originalPrice, false
                    )
                }
            } else {
                if (promosApplied != null) {
                    // Example: a promo for item "a" with discountedPricePerItem 80 shows 80
                    // against the original price of "a". Item "b" with labels 90 and 85 and no
                    // promo gets lowestPrice of [90, 85] instead.
                    container.price_text_view.text = displayPriceVenueOffer(container.context,
                        promosApplied.discountedPricePerItem, originalPrice
                    )
                } else {
                    container.price_text_view.text = displayPriceVenueOffer(container.context,
                        discounts.lowestPrice(), originalPrice
                    )
                }
            }
        } else {
            if (swanExclusive) {
                container.price_text_view.text = container.context.displayPriceExclusive(
                    swanExclusivePrice, originalPrice, false
                )
            } else {
                container.price_text_view.text =
                    displayPriceVenueOffer(container.context, null, originalPrice)
            }
        }
    }

    /**
     * The whole list is replaced and every row is rebound, because any row's price may change.
     */
    fun setAppliedPromos(promosApplied: List<AppliedPromos>) {
        appliedPromos = promosApplied
        notifyDataSetChanged()
    }

    fun setDiscounts(savedOnDiscounts: Double, exclusiveDiscount: Double) {
        this.savedOnDiscounts = savedOnDiscounts
        this.exclusiveDiscount = exclusiveDiscount
        notifyDataSetChanged()
    }

    /**
     * The flag changes both the label source and the price branch, so every row is rebound.
     */
    fun setSwanExclusive(swanExclusive: Boolean) {
        this.swanExclusive = swanExclusive
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(
            parent.inflateView(R.layout.item_beauty_cart_review_confirm, false)
        )
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val brandLogo = itemList[position]
        with(holder.itemView) {
            // The stepper only displays the quantity; it is disabled so the cart can't be edited
            // here.
            add_to_cart_view.disable()
            // A new list is made on each bind, so discounts from a previously bound row never
            // carry over.
            val discounts = mutableListOf<Double>()
            // A service takes precedence over a bundle when the row carries both.
            if (brandLogo.service != null) {
                with(brandLogo.service) {
                    tv_service_name.text = this?.localize("name")
                    add_to_cart_view.setNumber(
                        BigDecimal.valueOf(quantity!!.toLong())
                    )
                    add_to_cart_view.setViewAsStepperInCart()
                    // The same flag chooses the labels here and the price branch in displayPrice,
                    // so the two always agree.
                    if (swanExclusive) {
                        this?.exclusivePromoLables?.forEach { promoLabel ->
                            discounts.add(promoLabel.discountedPrice)
                        }
                    } else {
                        this?.promoLables?.forEach { promoLabel ->
                            discounts.add(promoLabel.discountedPrice)
                        }
                    }
                    // The item's id is passed so that displayPrice can find a promo applied to
                    // this cart item.
                    displayPrice(
                        holder.itemView, discounts, swanExclusive, exclusivePrice, price, id
                    )
                }
            } else if (brandLogo.bundle != null) {
                // Bundles go through the same steps as services, with the bundle's own labels,
                // prices and id.
                with(brandLogo.bundle) {
                    tv_service_name.text = this?.localize("name")
                    price_text_view.text = price.formatNumber()
                    add_to_cart_view.setNumber(
                        BigDecimal.valueOf(quantity!!.toLong())
                    )
                    add_to_cart_view.setViewAsStepperInCart()
                    if (swanExclusive) {
                        this?.exclusivePromoLables?.forEach { promoLabel ->
                            discounts.add(promoLabel.discountedPrice)
                        }
                    } else {
                        this?.promoLables?.forEach { promoLabel ->
                            discounts.add(promoLabel.discountedPrice)
                        }
                    }
                    displayPrice(
                        holder.itemView, discounts, swanExclusive, exclusivePrice, price, id
                    )
                }
            }
        }
    }
}
