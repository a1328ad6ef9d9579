/*
 * Fills one RecyclerView row of beauty service search results with the service name, an image for
 * the selected gender, the rating, venue, duration, promo labels and price. bind is the entry
 * point: it stores the exclusive flag in a field, fills the simple fields, then calls
 * displayBundleCustomServices. That method reads the flag to pick the exclusive or the regular
 * promo list, the arrow icon and the price formatter. Language and gender are read from App.prefs
 * once, when the holder is built, and a tap on the row passes the bound Services to listener.
 */
package com.cymevo.retail.home.beauty.home.search.results.service

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.utils.addressString
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadRoundShappableImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.google.android.material.imageview.ShapeableImageView

class BeautySearchResultServiceViewHolder(itemView: View, val listener: ((Services) -> Unit)) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Read at construction, so a recycled holder keeps the language it was created with for its
     * whole life.
     */
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    val selectedGender = App.prefs.selectedGender
    /**
     * Overwritten at the start of every bind, before displayBundleCustomServices reads it, so the
     * default true only matters if that method ran before any bind.
     */
    private var swanExclusive: Boolean = true

    /**
     * Inflates one label view per description and appends it to the offers row. splitLabel gets
     * the exclusive flag and the divider flag. The row's padding is reset to zero on every call,
     * not just the first.
     */
    private fun createDescriptionLabels(
        itemView: View,
        description: String,
        swanExclusive: Boolean,
        addDivierFlag: Boolean
    ) {
        val label = itemView.context.inflateView(R.layout.item_beauty_offer_label) as TextView
        label.text = splitLabel(itemView.context, description, swanExclusive, addDivierFlag)
        itemView.findViewById<LinearLayout>(R.id.layout_available_offers).setPadding(0, 0, 0, 0)
        itemView.findViewById<LinearLayout>(R.id.layout_available_offers).addView(label)
    }

    /**
     * Shows the labels of every promo in the chosen list and collects each promo's
     * discountedPrice. Whatever lowestPrice yields from those prices decides the price text and,
     * for regular services, the tag icon. bind passes the exclusive promo list as promos and the
     * regular one as regularPromos, and only one of them is read per call.
     */
    private fun displayBundleCustomServices(
        itemView: View,
        promos: List<BeautyCustomPromos>?,
        regularPromos: List<BeautyCustomPromos>?,
        servicePrice: Double?,
        exclusivePrice: Double?
    ) {
        // Despite its name, this holds discounted prices, one per promo, in list order.
        val itemPromoImageList = ArrayList<Double>()
        // The holder is recycled, so labels from the previous binding are cleared and the include
        // section is hidden. It is shown again only once a promo with labels is met.
        itemView.findViewById<LinearLayout>(R.id.layout_available_offers).removeAllViewsInLayout()
        itemView.findViewById<View>(R.id.layout_available_include_offers)
            .gone()
        if (swanExclusive == true) {
            if (isArabic) {
                itemView.findViewById<ImageView>(R.id.iv_next)
                    .setImageResource(R.drawable.ic_arrow_blue_arabic)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_next)
                    .setImageResource(R.drawable.ic_icon_customise)
            }
            promos.let {
                it?.forEach {
                    itemPromoImageList.add(it.discountedPrice)
                    // For a promo with three labels, lastIndex is 2, so labels 0 and 1 are created
                    // with the divider flag true and label 2 with false.
                    var lastIndex: Int? = -1
                    if (it.labels != null) {
                        lastIndex = it.labels.size - 1
                    }
                    val size = it.labels.size
                    var index = 0
                    while (index < size) {
                        var description = ""
                        description = if (isArabic) {
                            // Arabic uses the localized label at the same index when that list has
                            // one, otherwise the default label.
                            if (!it.labelsLocalized.ar.isNullOrEmpty()) {
                                it.labelsLocalized.ar.getOrNull(index) ?: it.labels[index]
                            } else {
                                it.labels[index]
                            }
                        } else {
                            it.labels[index]
                        }

                        // The last label of each promo gets no divider, but labels of the next
                        // promo continue in the same row.
                        createDescriptionLabels(
                            itemView,
                            description,
                            swanExclusive,
                            index != lastIndex
                        )
                        index++
                    }
                    // Visibility is set again for every promo; it is hidden only while no
                    // label has been added yet.
                    if (!it.labels.isNullOrEmpty()) {
                        itemView.findViewById<LinearLayout>(R.id.layout_available_offers)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<View>(R.id.layout_available_include_offers)
                            .visible()
                    } else if (itemView.findViewById<LinearLayout>(R.id.layout_available_offers).childCount == 0) {
                        itemView.findViewById<LinearLayout>(R.id.layout_available_offers)
                            .setVisibility(View.GONE)
                        itemView.findViewById<View>(R.id.layout_available_include_offers)
                            .gone()
                    }
                }
            }
        } else {
            if (isArabic) {
                itemView.findViewById<ImageView>(R.id.iv_next)
                    .setImageResource(R.drawable.ic_arrow_yellow_arabic)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_next).setImageResource(R.drawable.ic_icon)
            }
            // Mirrors the exclusive branch for regular promos. swanExclusive is false here, so
            // splitLabel receives false for every label.
            regularPromos.let {
                it?.forEach {
                    itemPromoImageList.add(it.discountedPrice)
                    var lastIndex: Int? = -1
                    if (it.labels != null) {
                        lastIndex = it.labels.size - 1
                    }
                    val size = it.labels.size

                    var index = 0
                    while (index < size) {
                        var description = ""
                        description = if (isArabic) {
                            // Same fallback as above: an Arabic list shorter than labels yields
                            // null from getOrNull for the missing indices, and the default label
                            // is used.
                            if (!it.labelsLocalized.ar.isNullOrEmpty()) {
                                it.labelsLocalized.ar.getOrNull(index) ?: it.labels[index]
                            } else {
                                it.labels[index]
                            }
                        } else {
                            it.labels[index]
                        }
                        createDescriptionLabels(
                            itemView,
                            description,
                            swanExclusive,
                            index != lastIndex
                        )
                        index++
                    }
                    if (!it.labels.isNullOrEmpty()) {
                        itemView.findViewById<LinearLayout>(R.id.layout_available_offers)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<View>(R.id.layout_available_include_offers)
                            .visible()
                    } else if (itemView.findViewById<LinearLayout>(R.id.layout_available_offers).childCount == 0) {
                        itemView.findViewById<LinearLayout>(R.id.layout_available_offers)
                            .setVisibility(View.GONE)
                        itemView.findViewById<View>(R.id.layout_available_include_offers)
                            .gone()
                    }
                }
            }
        }
        // Exclusive services always get the exclusive tag. The price shown is whatever lowestPrice
        // yields from the collected promo prices, and exclusivePrice is used when that is null.
        // All exclusive calls pass false as the third argument of displayPriceExclusive.
        if (swanExclusive == true) {
            itemView.findViewById<TextView>(R.id.price_text_view).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_exclusive_tag,
                0,
                0,
                0
            )
            // An empty promo list, for example, adds no prices. This branch then formats
            // exclusivePrice against servicePrice.
            if (itemPromoImageList.lowestPrice() == null) {
                itemView.findViewById<TextView>(R.id.price_text_view).text =
                    itemView.context.displayPriceExclusive(exclusivePrice, servicePrice, false)
            } else {
                itemView.findViewById<TextView>(R.id.price_text_view).text =
                    itemView.context.displayPriceExclusive(
                        itemPromoImageList.lowestPrice(),
                        servicePrice,
                        false
                    )
            }
        } else {
            // The drawable is set or cleared on every bind. Without the clearing branch, a
            // recycled view could keep an offer tag from a service it showed earlier.
            if (itemPromoImageList.lowestPrice() != null) {
                itemView.findViewById<TextView>(R.id.price_text_view).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_offer_tag,
                    0,
                    0,
                    0
                )
            } else {
                itemView.findViewById<TextView>(R.id.price_text_view).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

            if (itemPromoImageList.lowestPrice() != null) {
                itemView.findViewById<TextView>(R.id.price_text_view).text =
                    displayPriceVenueOffer(
                        itemView.context,
                        itemPromoImageList.lowestPrice(),
                        servicePrice
                    )
            } else {
                // With no promo price, null is passed as the offer, so only servicePrice is given
                // to the formatter.
                itemView.findViewById<TextView>(R.id.price_text_view).text =
                    displayPriceVenueOffer(itemView.context, null, servicePrice)
            }
        }
    }

    /**
     * Makes the image view visible before loading, since bind hides it first. The placeholder
     * shows until the URL loads.
     */
    private fun loadServiceImage(holderView: View, imgUrl: String) {
        with(holderView.findViewById<ShapeableImageView>(R.id.img_service)) {
            visible()
            loadRoundShappableImage(
                imgUrl,
                placeholder = R.drawable.ic_store_picture_placeholder
            )
        }
    }

    /**
     * Call once per adapter position; it rewrites every field it touches so that nothing from a
     * recycled row is left. swanExclusive is saved to the field first because
     * displayBundleCustomServices, called near the end, reads the field rather than a parameter.
     */
    fun bind(
        services: Services,
        swanExclusive: Boolean
    ) {
        this.swanExclusive = swanExclusive
        itemView.findViewById<TextView>(R.id.tv_service_name).text = services.localize("name")
        // Hidden up front and made visible only when a non-blank URL exists for the chosen gender.
        // Any selectedGender other than the men name, including null, uses the women URL.
        itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
        if (services.genderWiseImageUrls != null) {
            if (selectedGender == GenderCategoriesEnum.men.name) {
                val imgUrl = services.genderWiseImageUrls?.men
                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(itemView, imgUrl)
                }
            } else {
                val imgUrl = services.genderWiseImageUrls?.women
                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(itemView, imgUrl)
                }
            }
        } else {
            itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
        }

        // The rating tag shows only for a value above zero. A rating of 4.0, for example, is shown
        // through formatNumberOneDigit, while a null or non-positive rating hides the tag.
        services.averageRating?.let {
            if (it > 0) {
                itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text = it.formatNumberOneDigit()
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
            }
        } ?: itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()

        // The address and venue name may be null when location is null, which leaves the text view
        // empty.
        itemView.findViewById<TextView>(R.id.tv_service_location).text =
            services.location?.addressDetail?.addressString()
        itemView.findViewById<TextView>(R.id.tv_venue_name).text = services.location?.localize("name")
        // Custom-priced services take the duration of their first customPricing entry. If that
        // list is null or empty, null is passed to the string format instead.
        if (services.pricingType == "custom") {
            itemView.findViewById<AppCompatTextView>(R.id.tvServiceTime).text =
                itemView.context.getString(
                    R.string.time_format_minute,
                    services.customPricing?.firstOrNull()?.duration
                ).localizeArabicNumbers()
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvServiceTime).text =
                itemView.context.getString(
                    R.string.time_format_minute,
                    services.duration
                ).localizeArabicNumbers()

        }
        // The price and label area is built last, after swanExclusive has been updated for this
        // service.
        displayBundleCustomServices(
            itemView,
            services.exclusivePromoLables,
            services.promoLables,
            services.price,
            services.exclusivePrice
        )

        // The listener is re-attached on every bind, so a tap reports the service currently shown,
        // not one from an earlier binding of this recycled view.
        itemView.setOnClickListener {
            listener(services)
        }
    }

}
