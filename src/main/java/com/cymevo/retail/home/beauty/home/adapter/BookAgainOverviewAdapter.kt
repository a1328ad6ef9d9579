/*
 * Renders a list of services to book again, where each row has a select toggle, name, duration,
 * rating, optional image, promo labels and a price. Every item is cast to ServiceToBook.
 * onBindViewHolder shows the selected or unselected icon and wires it to itemClickListener, then
 * passes the inner Services and the adapter's swanExclusive flag to the holder. The holder's bind
 * picks the custom pricing entry, writes time, rating and name, and calls
 * displayBundleCustomServices. That method rebuilds the label views and prices the row from the
 * lowest promo price. The image choice follows the service's genders and the gender selected in
 * App.prefs.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.home.athome.ServiceToBook
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.CustomPricing
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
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
import com.cymevo.retail.views.adapter.BaseAdapter
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.android.synthetic.main.item_view_all_book_again.view.*

class BookAgainOverviewAdapter : BaseAdapter<BookAgainOverviewAdapter, Any, BookAgainOverviewAdapter.AdapterViewHolder>() {

    // Passed into every bind. When true, labels come from the exclusive promo lists and the price
    // gets the exclusive tag and formatter.
    private var swanExclusive: Boolean = false

    // Replaces itemList with a mutable copy of the given list and redraws every row, because
    // notifyDataSetChanged carries no per-item change information.
    override fun setList(list: List<Any>) {
        itemList =
            list.toMutableList()
        notifyDataSetChanged()
    }


    // Any item that is not a ServiceToBook throws at this cast during binding. Listeners are
    // reassigned on each bind because recycled rows keep views from earlier positions. Both icons
    // report the same service to itemClickListener, so toggling is left to the listener.
    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        (itemList[position] as ServiceToBook).let { service ->
            if (service.isChecked) {
                holder.itemView.findViewById<ImageView>(R.id.ivSelected).visible()
                holder.itemView.findViewById<ImageView>(R.id.ivUnselected).gone()
                holder.itemView.findViewById<ImageView>(R.id.ivSelected).setOnClickListener {
                    itemClickListener(service)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivSelected).gone()
                holder.itemView.findViewById<ImageView>(R.id.ivUnselected).visible()
                holder.itemView.findViewById<ImageView>(R.id.ivUnselected).setOnClickListener {
                    itemClickListener(service)
                }
            }
            // Binding works on the wrapped Services, not on the ServiceToBook wrapper.
            holder.bind(service.service, swanExclusive)
        }
    }

    // The row is inflated without attaching it to the parent, so RecyclerView can attach it
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder =
        AdapterViewHolder(
            parent.inflateView(
                R.layout.item_view_all_book_again, false
            )
        )

    // isArabic is read from App.prefs once, when the holder is built. A holder created before a
    // language change keeps its old value.
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val isArabic: Boolean = App.prefs.userLanguage == PreferredLocaleEnum.ar
        fun bind(service: Services, swanExclusive: Boolean) {
            // Time is written only when duration is above zero. For custom pricing the minutes
            // come from the entry customPricingId selects, or the first entry when it has no id.
            itemView.tvServiceTime.text = ""
            service.duration?.let { it ->
                if (it > 0) {
                    if (service.pricingType == "custom") {
                        itemView.tvServiceTime.text = itemView.context.getString(
                            R.string.time_format_minute,
                            (if (service.customPricingId != null) service.customPricing?.find { entry ->
                                entry._id == service.customPricingId
                            } else service.customPricing?.firstOrNull())?.duration
                        ).localizeArabicNumbers()
                    } else {
                        // For non-custom pricing, the service's own duration is shown. For
                        // example, 45 gives the time_format_minute string with 45, with digits
                        // localized for Arabic.
                        itemView.tvServiceTime.text =
                            itemView.context.getString(R.string.time_format_minute, service.duration)
                                .localizeArabicNumbers()
                    }
                }
            }
            // Both branches hide the image and set the rating the same way. Only a service with
            // genderWiseImageUrls gets to loadServiceImage, which may show the image again. A null
            // rating counts as 0.0, so its tag stays hidden.
            if (service.genderWiseImageUrls != null) {
                itemView.img_service.gone()
                loadServiceImage(itemView.img_service, service)
                itemView.tvRatingtag.gone()
                if ((service.averageRating ?: 0.0) > 0.0) {
                    itemView.tvRatingtag.visible()
                    itemView.tvRatingtag.text =
                        service.averageRating?.formatNumberOneDigit()
                } else {
                    itemView.tvRatingtag.gone()
                }
            } else {
                itemView.img_service.gone()
                itemView.tvRatingtag.gone()
                if ((service.averageRating ?: 0.0) > 0.0) {
                    itemView.tvRatingtag.visible()
                    itemView.tvRatingtag.text =
                        service.averageRating?.formatNumberOneDigit()
                } else {
                    itemView.tvRatingtag.gone()
                }
            }
            // Custom pricing takes its price, promo lists and title from one selected entry. Other
            // pricing types use the fields on the service itself.
            if (service.pricingType == "custom") {
                if (service.customPricing != null) {
                    // customPricingId picks the entry and the first entry is the fallback. If the
                    // id matches no entry, the result is null and the price and labels are cleared.
                    var customPricing: CustomPricing? = null
                    if (service.customPricingId != null) {
                        customPricing = service.customPricing?.find {
                            it._id == service.customPricingId
                        }
                    } else {
                        customPricing = service.customPricing?.firstOrNull()
                    }
                    customPricing?.let {
                        displayBundleCustomServices(
                            itemView,
                            customPricing?.exclusivePromoLables,
                            customPricing?.promoLables,
                            customPricing?.price,
                            customPricing?.exclusivePrice,
                            swanExclusive = swanExclusive
                        )
                    } ?: run {
                        // These views are cleared here because displayBundleCustomServices is
                        // skipped, and a recycled row could otherwise still show an earlier
                        // service's labels and price.
                        itemView.layout_available_offers_at_home.removeAllViewsInLayout()
                        itemView.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        itemView.tvPrice.text = ""
                    }
                    // The name becomes "service name - pricing title", each localized, for example
                    // "Haircut - Long hair".
                    val servicesWithType =
                        "${service.localize("name")} - ${customPricing?.localize("pricingTitle")}"
                    itemView.tvServiceName.text = servicesWithType
                    // This makes the offers layout visible after displayBundleCustomServices has
                    // run, overriding the GONE state it sets when no label was added.
                    itemView.layout_available_offers_at_home.visible()
                } else {
                    itemView.layout_available_offers_at_home.gone()
                }
            } else {
                itemView.tvServiceName.text = service.localize("name")
                if (service.customPricing != null) {
                    itemView.layout_available_offers_at_home.visible()
                } else {
                    itemView.layout_available_offers_at_home.gone()
                }
                // For non-custom services, the service-level promo lists and prices feed the same
                // label and price logic as a custom entry.
                displayBundleCustomServices(
                    itemView,
                    service.exclusivePromoLables,
                    service.promoLables,
                    service.price,
                    service.exclusivePrice,
                    swanExclusive = swanExclusive
                )
            }
        }

        fun isArabic(): Boolean = isArabic

        // Adds one inflated offer label per call to the offers layout. isTextNeeded is passed to
        // splitLabel as isShowPromo and is false only for a promo's last label. Padding is reset
        // to zero on every call.
        private fun createDescriptionLabels(
            view: View,
            label: String?,
            exclusive: Boolean,
            isTextNeeded: Boolean
        ) {
            val itemLabel: TextView =
                view.context.inflateView(R.layout.item_beauty_offer_label) as TextView
            itemLabel.text =
                splitLabel(view.context,
                    label.orEmpty(),
                    isOfferFree = exclusive,
                    isShowPromo = isTextNeeded
                )
            view.layout_available_offers_at_home.setPadding(0, 0, 0, 0)
            view.layout_available_offers_at_home.addView(itemLabel)
        }
        // Rebuilds the offer labels and price for one row. swanExclusive chooses which promo list
        // is read and which price formatter is used. Every promo's discountedPrice is collected in
        // priceList, whose lowest value then drives the price text.
        private fun displayBundleCustomServices(
            view: View,
            exclusivePromosList: List<BeautyCustomPromos>?,
            customPromosList: List<BeautyCustomPromos>?,
            nonExclusivePrice: Double?,
            exclusivePrice: Double?,
            swanExclusive: Boolean
        ) {
            var isExclusive = swanExclusive
            var priceList = arrayListOf<Double?>()
            // The layout is hidden and emptied first, so a recycled row never stacks new labels on
            // old ones. It is shown again only when a promo adds a label.
            view.layout_available_offers_at_home.gone()
            view.layout_available_offers_at_home.removeAllViewsInLayout()
            if (isExclusive) {
                // Each promo adds its discountedPrice, which may be null, to priceList. The
                // layout is shown once any promo has added a label, and stays hidden otherwise.
                exclusivePromosList?.forEach {
                    priceList.add(it.discountedPrice)
                    val labels = it.labels.orEmpty()
                    // This is the index of the promo's last label. With labels ["A","B","C"] it is
                    // 2, so "C" is built with isTextNeeded false and the others with true. With no
                    // labels it is -1, and the loop does not run.
                    val labelCount = (it.labels?.size ?: 0) - 1
                    labels.forEachIndexed { index, label ->
                        val localizedLabel = it.labelsLocalized?.ar
                        val itemLabel =
                            if(isArabic() && !localizedLabel.isNullOrEmpty())
                                localizedLabel.getOrNull(index) ?: label
                            else label
                        if (index == labelCount) {
                            createDescriptionLabels(view, itemLabel, isExclusive, false)
                        } else {
                            createDescriptionLabels(view, itemLabel, isExclusive, true)
                        }
                    }
                    if (view.layout_available_offers_at_home.childCount > 0) {
                        view.layout_available_offers_at_home.visibility = View.VISIBLE
                    } else {
                        view.layout_available_offers_at_home.visibility = View.GONE
                    }
                }
            } else {
                // The non-exclusive path repeats the exclusive one on customPromosList, with
                // exclusive passed as false.
                priceList = arrayListOf<Double?>()
                val customPromosList = customPromosList
                customPromosList?.forEach {
                    priceList.add(it.discountedPrice)
                    val labels = it.labels.orEmpty()
                    val labelCount = (it.labels?.size ?: 0) - 1
                    labels.forEachIndexed { index, label ->
                        val localizedLabel = it.labelsLocalized?.ar
                        val itemLabel =
                            if(isArabic() && !localizedLabel.isNullOrEmpty())
                                localizedLabel.getOrNull(index) ?: label
                            else label
                        if (index == labelCount) {
                            createDescriptionLabels(view, itemLabel, isExclusive, false)
                        } else {
                            createDescriptionLabels(view, itemLabel, isExclusive, true)
                        }
                    }
                    if (view.layout_available_offers_at_home.childCount > 0) {
                        view.layout_available_offers_at_home.visibility = View.VISIBLE
                    } else {
                        view.layout_available_offers_at_home.visibility = View.GONE
                    }
                }
            }
            // Exclusive rows always get the exclusive tag icon. If priceList.lowestPrice() is
            // null, exclusivePrice is shown. Otherwise the lowest promo price is shown. In both
            // cases nonExclusivePrice goes in as discountedPrice.
            if (isExclusive) {
                view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_exclusive_tag,
                    0,
                    0,
                    0
                )
                view.tvPrice.text = if (priceList.lowestPrice() == null) {
                    view.context.displayPriceExclusive(
                        price = exclusivePrice,
                        discountedPrice = nonExclusivePrice,
                        prefix = false
                    )
                } else view.context.displayPriceExclusive(
                    price = priceList.lowestPrice(),
                    discountedPrice = nonExclusivePrice,
                    prefix = false
                )
            } else {
                // The offer tag is drawn only when a promo price exists. Otherwise the drawable is
                // cleared, so a recycled row does not keep a tag from another service.
                if (priceList.lowestPrice() != null) {
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_offer_tag,
                        0,
                        0,
                        0
                    )
                } else {
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The lowest promo price is the discounted value and nonExclusivePrice is the base
                // price. Both are passed as-is, including null.
                view.tvPrice.text = displayPriceVenueOffer(
                    view.context,
                    discountedPrice = priceList.lowestPrice(),
                    price = nonExclusivePrice
                )
            }
        }
        // View.findViewById matches the view itself when its id is img_service, as it is for the
        // view loadServiceImage passes in. So this call makes that image visible before the round
        // image loads with a placeholder.
        private fun loadImage(view: ShapeableImageView, url: String?) {
            view.findViewById<ShapeableImageView>(R.id.img_service).visible()
            view.loadRoundShappableImage(
                url,
                placeholder = R.drawable.ic_store_picture_placeholder
            )
        }
        // The image stays hidden unless one URL in the chain below is non-blank. Multi-gender
        // services try men_women first, then the user's selected gender, then women. For example,
        // with genders ["men","women"], men_women blank, selectedGender "men" and a men URL, the
        // men image is shown. If selectedGender is men but the men URL is blank, no image appears.
        fun loadServiceImage(imgService: ShapeableImageView, services: Services?) {
            // Nothing to show without a service or its genders
            if (services?.genders.isNullOrEmpty()) return
            imgService.gone()
            if (services?.genders.orEmpty().size > 1) {
                if (services?.genderWiseImageUrls?.men_women.isNullOrBlank().not()) {
                    loadImage(imgService, services?.genderWiseImageUrls?.men_women)
                } else if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                    if (services?.genderWiseImageUrls?.men.isNullOrBlank().not()) {
                        loadImage(imgService, services?.genderWiseImageUrls?.men)
                    }
                } else if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                    if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                        loadImage(imgService, services?.genderWiseImageUrls?.women)
                    }
                } else if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                    loadImage(imgService, services?.genderWiseImageUrls?.women)
                }
            } else if (services?.genders.orEmpty().contains(GenderCategoriesEnum.men.name)) {
                if (services?.genderWiseImageUrls?.men.isNullOrBlank().not()) {
                    loadImage(imgService, services?.genderWiseImageUrls?.men)
                } else if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                    if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                        loadImage(imgService, services?.genderWiseImageUrls?.women)
                    }
                } else if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                    loadImage(imgService, services?.genderWiseImageUrls?.women)
                }
            } else if (services?.genders?.contains(GenderCategoriesEnum.women.name) == true) {
                if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                    loadImage(imgService, services?.genderWiseImageUrls?.women)
                } else if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                    if (services?.genderWiseImageUrls?.men.isNullOrBlank().not()) {
                        loadImage(imgService, services?.genderWiseImageUrls?.men)
                    }
                } else {
                    if (services?.genderWiseImageUrls?.women.isNullOrBlank().not()) {
                        loadImage(imgService, services?.genderWiseImageUrls?.women)
                    }
                }
            }
        }
    }
}
