/*
 * Binds salon service rows into a RecyclerView. Each row shows the location and service name, the
 * address and distance, a tier tag from the location type, the duration, the rating, and promo
 * labels with a price. The swanExclusive flag selects which promo list is read, the arrow icon,
 * the price tag icon and the price formatter. isArabic is fixed at construction and selects Arabic
 * labels and arrow icons. Items are typed Any?, but each one is cast to Services when bound.
 * setList refreshes the whole list, while setSwanExclusiveEnabled only affects rows bound
 * afterwards.
 */
package com.cymevo.retail.home.beauty.home.insalon.categories.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.LocationTypeEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.utils.addressString
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.formatDistanceText
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_in_salon_category.view.*

class CategoryDetailsAdapter :
    BaseAdapter<CategoryDetailsAdapter, Any?, CategoryDetailsAdapter.AdapterViewHolder>() {

    // Evaluated once, so a language change needs a new adapter instance.
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar

    override fun setList(list: List<Any?>) {
        // toList stores a fresh copy, so later changes to the caller's list do not alter the rows.
        itemList = list.toList()
        notifyDataSetChanged()
    }

    // Defaults to the exclusive mode. Changing it does not notify the adapter.
    private var swanExclusive = true


    fun setSwanExclusiveEnabled(exclusive: Boolean) {
        swanExclusive = exclusive
    }

    // Inflates one TextView per label and appends it, so on-screen order follows label order. The
    // container's padding is reset to zero each time a label is added.
    private fun createDescriptionLabels(
        serviceItem: View,
        label: String,
        isExclusive: Boolean,
        separator: Boolean
    ) {
        val ctx = serviceItem.context
        val labelLayout = ctx.inflateView(R.layout.item_beauty_offer_label) as TextView
        labelLayout.text = splitLabel(ctx, label, isExclusive, separator)
        serviceItem.layout_available_offers.setPadding(0, 0, 0, 0)
        serviceItem.layout_available_offers.addView(labelLayout)
    }

    // Clears old labels first, because a recycled row would otherwise keep labels from a previous
    // service. Each offer's discountedPrice is collected into priceList, and the price step at the
    // end reads that list.
    private fun displayBundleCustomServices(
        serviceItem: View,
        exclusivePromoLables: List<BeautyCustomPromos>?,
        promoLables: List<BeautyCustomPromos>?,
        price: Double?,
        exclusivePrice: Double?
    ) {
        val priceList: MutableList<Double> = mutableListOf()
        serviceItem.layout_available_offers.removeAllViewsInLayout()
        // The include-offers area starts hidden and is shown again only once some offer adds a
        // label.
        serviceItem.layout_available_include_offers.gone()
        if (swanExclusive) {
            if(isArabic){
                serviceItem.iv_next.setImageResource(R.drawable.ic_arrow_blue_arabic)
            }else {
                serviceItem.iv_next.setImageResource(R.drawable.ic_icon_customise)
            }
            if (exclusivePromoLables != null) {
                for (offer in exclusivePromoLables) {
                    priceList.add(offer.discountedPrice)
                    // Only the last label is built without a separator. For example, labels [A, B,
                    // C] give A and B with a separator and C without one. An empty labels list
                    // gives -1 and adds nothing.
                    val lastItemIndex = offer.labels.size - 1
                    for (i in offer.labels.indices) {
                        // The Arabic list is indexed by the positions of the labels list. An index
                        // missing from it falls back to the default label.
                        val label = if (isArabic && !offer.labelsLocalized.ar.isNullOrEmpty()) {
                            offer.labelsLocalized.ar.getOrNull(i) ?: offer.labels[i]
                        } else {
                            offer.labels[i]
                        }
                        if (i == lastItemIndex) {
                            createDescriptionLabels(serviceItem, label, swanExclusive, false)
                        } else {
                            createDescriptionLabels(serviceItem, label, swanExclusive, true)
                        }
                    }
                    // This runs once per offer; the offers area is shown once any offer has added
                    // a label.
                    if (serviceItem.layout_available_offers.childCount > 0) {
                        serviceItem.layout_available_offers.visibility = View.VISIBLE
                        serviceItem.layout_available_include_offers.visible()
                    } else {
                        serviceItem.layout_available_offers.visibility = View.GONE
                        serviceItem.layout_available_include_offers.gone()
                    }
                }
            }
        } else {
            if(isArabic){
                serviceItem.iv_next.setImageResource(R.drawable.ic_arrow_yellow_arabic)
            }else {
                serviceItem.iv_next.setImageResource(R.drawable.ic_icon)
            }
            if (promoLables != null) {
                for (offer in promoLables) {
                    priceList.add(offer.discountedPrice)
                    val lastItemIndex = offer.labels.size - 1
                    for (i in offer.labels.indices) {
                        // Same Arabic fallback as the exclusive branch, applied to the regular
                        // promo labels.
                        val label = if (isArabic && !offer.labelsLocalized.ar.isNullOrEmpty()) {
                            offer.labelsLocalized.ar.getOrNull(i) ?: offer.labels[i]
                        } else {
                            offer.labels[i]
                        }
                        if (i == lastItemIndex) {
                            createDescriptionLabels(serviceItem, label, swanExclusive, false)
                        } else {
                            createDescriptionLabels(serviceItem, label, swanExclusive, true)
                        }
                    }
                    if (serviceItem.layout_available_offers.childCount > 0) {
                        serviceItem.layout_available_offers.visibility = View.VISIBLE
                        serviceItem.layout_available_include_offers.visible()
                    } else {
                        serviceItem.layout_available_offers.visibility = View.GONE
                        serviceItem.layout_available_include_offers.gone()
                    }
                }
            }
        }

        // In exclusive mode the exclusive tag is always shown. The offer prices feed
        // displayPriceExclusive, and exclusivePrice is used only when lowestPrice() yields null
        // for them.
        if (swanExclusive) {
            serviceItem.price_text_view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_exclusive_tag, 0, 0, 0
            )
            if (priceList.lowestPrice() == null) {
                serviceItem.price_text_view.text = serviceItem.context.displayPriceExclusive(
                    exclusivePrice, price, false
                )
            } else {
                serviceItem.price_text_view.text = serviceItem.context.displayPriceExclusive(
                    priceList.lowestPrice(), price, false
                )
            }
        } else {
            // The offer tag appears only when the offers give a lowest price. Otherwise the
            // drawables are cleared, so a recycled row drops a stale tag.
            if (priceList.lowestPrice() != null) {
                serviceItem.price_text_view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_offer_tag, 0, 0, 0
                    )
            }
            else
            {
                serviceItem.price_text_view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
            }

            // The text is always set, even when lowestPrice() is null, and displayPriceVenueOffer
            // decides how that case reads.
            serviceItem.price_text_view.text = displayPriceVenueOffer(serviceItem.context,
                priceList.lowestPrice(), price, false
            )
        }
    }

    // Shows the tag, which the else branch in onBindViewHolder may have hidden. By the code,
    // tagTextColorResId tints the background and tagBackgroundId colours the text.
    private fun setUpTag(
        serviceItem: View,
        tagLabelResId: Int,
        tagTextColorResId: Int,
        tagBackgroundId: Int,
        tagIconResId: Int
    ) {
        serviceItem.tvTagLabel.visible()
        serviceItem.tvTagLabel.text = serviceItem.context.getText(tagLabelResId)
        serviceItem.tvTagLabel.setBackgroundTint(
            ContextCompat.getColor(
                serviceItem.context, tagTextColorResId
            )
        )

        serviceItem.tvTagLabel.setTextColor(
            ContextCompat.getColor(
                serviceItem.context, tagBackgroundId
            )
        )
        serviceItem.tvTagLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tagIconResId, 0, 0, 0
        )
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        // Throws ClassCastException if the list holds anything other than Services.
        val item = itemList[position] as Services
        with(holder.itemView) {
            item.location?.apply {
                // The title joins the location's localized name and the service's localized name
                // with " - ".
                tv_salon_service_title.text = "${this.localize("name")} - ${item.localize("name")}"
                tv_service_location.text =
                    "${addressDetail?.addressString() ?: ""} ${formatDistanceText(context,
                        distance ?: 0.0
                    )} ${context.getString(R.string.distance_away)}"
                // Compares the location type with each enum's locationType value. An unmatched
                // type, including null, hides the tag.
                when (locationType) {
                    LocationTypeEnum.VALUE.locationType -> setUpTag(
                        this@with, R.string.in_salon_tag_value,
                        R.color.S200,
                        R.color.S400, R.drawable.ic_beauty_ptomo_tag
                    )
                    LocationTypeEnum.PREMIUM.locationType -> setUpTag(
                        this@with,
                        R.string.in_salon_tag_premium,
                        R.color.aqua,
                        R.color.premium_blue, R.drawable.ic_premium
                    )
                    LocationTypeEnum.LUXURY.locationType -> setUpTag(
                        this@with,
                        R.string.in_salon_tag_luxury,
                        R.color.gold, R.color.gold_linear, R.drawable.ic_luxury
                    )
                    else -> tvTagLabel.gone()
                }
            }


            // Cleared first so that a null or non-positive duration leaves the field empty on a
            // recycled row. For example, 45 gives the duration label followed by the minute text
            // for 45, with Arabic digits localized.
            tvServiceDuration.text = ""
            item.duration?.let {
                if (it > 0) {
                    val duration = context.getString(R.string.service_duration)
                    val durationText = context.getString(R.string.time_format_minute, it)
                    tvServiceDuration.text = "$duration ${durationText.localizeArabicNumbers()}"
                }
            }

            val averageRating = item.averageRating
            // A rating of 0.0 is treated as having no rating. invisible keeps the view's space, so
            // the layout does not shift.
            if (averageRating != null && averageRating != 0.0) {
                tvRatingText.text = averageRating.toString()
                tvRatingText.visible()
            } else {
                tvRatingText.invisible()
            }



            // Runs on every bind so that labels, icons and price are rebuilt with the current
            // swanExclusive value.
            displayBundleCustomServices(
                this@with,
                item.exclusivePromoLables,
                item.promoLables,
                item.price,
                item.exclusivePrice
            )
            // Reattached on each bind, so clicks report the item bound last to this view.
            setOnClickListener { itemClickListener.invoke(item) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        // There is one row layout, so viewType is ignored.
        return AdapterViewHolder(parent.inflateView(R.layout.item_in_salon_category, false))
    }

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
