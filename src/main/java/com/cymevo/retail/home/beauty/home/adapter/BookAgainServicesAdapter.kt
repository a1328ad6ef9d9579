/*
 * Fills RecyclerView rows from a list of beauty Services. Each row shows a name, a duration, a
 * rating, an image picked by gender, and a price line with an offer or exclusive tag icon. The
 * adapter binds each item and sends taps on the row's bookAgain icon to the inherited
 * itemClickListener. The view holder does all the view work: bind sets the name and time, then the
 * image and rating, then the price. For the price it picks either the selected custom-pricing
 * option or the service itself and hands that choice's promo labels and prices to
 * displayBundleCustomServices.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.CustomPricing
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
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

class BookAgainServicesAdapter :
    BaseAdapter<BookAgainServicesAdapter, Services, BookAgainServicesAdapter.AdapterViewHolder>() {

    /**
     * Passed to every bind. When true, prices come from the exclusive labels or exclusivePrice and
     * carry the exclusive tag icon; when false, they come from the promo labels.
     */
    private var swanExclusive: Boolean = false

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        // The listener is set again on each bind, so a recycled row reports the item now at its
        // position rather than the one it showed before.
        holder.itemView.findViewById<ImageView>(R.id.bookAgain).setOnClickListener {
            itemClickListener.invoke(item)
        }
        holder.bind(item, swanExclusive)
    }

    override fun setList(list: List<Services>) {
        // Takes a new mutable copy, so later changes to the caller's list do not reach the adapter
        // until setList is called again. Every row is then redrawn.
        itemList = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_at_home_book_again_service, false)
        return AdapterViewHolder(view)
    }

    class AdapterViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Read once when the holder is created, so a later language change reaches only holders
         * created after it.
         */
        private val isArabic: Boolean = App.prefs.userLanguage == PreferredLocaleEnum.ar

        /**
         * Collects the discountedPrice of each label from the list that swanExclusive selects,
         * then sets tvPrice's leading icon and text from priceList.lowestPrice(). A null label
         * list leaves priceList empty.
         */
        private fun displayBundleCustomServices(itemView: View,
                                                lables: List<BeautyCustomPromos>?,
                                                promoLables: List<BeautyCustomPromos>?,
                                                price: Double?,
                                                exclusivePrice: Double?, swanExclusive: Boolean) {
            // Label prices are nullable and are added as they are, without filtering.
            var priceList = mutableListOf<Double?>()

            if (swanExclusive) {
                lables?.forEach { pricing ->
                    priceList.add(pricing.discountedPrice)
                }
            } else {
                priceList.clear()
                promoLables?.forEach { pricing ->
                    priceList.add(pricing.discountedPrice)
                }
            }


            // In the exclusive case the exclusive tag is always shown; only the price text depends
            // on the labels.
            if (swanExclusive) {
                itemView.findViewById<TextView>(R.id.tvPrice)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_exclusive_tag, 0, 0, 0)


                // With no label price, exclusivePrice becomes the shown price, with price passed
                // beside it.
                if (priceList.lowestPrice() == null) {
                    itemView.findViewById<TextView>(R.id.tvPrice).text =
                        itemView.context.displayPriceExclusive(exclusivePrice, price, false)
                } else {
                    itemView.findViewById<TextView>(R.id.tvPrice).text =
                        itemView.context.displayPriceExclusive(priceList.lowestPrice(), price, false)
                }
            } else {
                // The offer tag appears only when a promo label yields a price. Otherwise the
                // icons are cleared explicitly, because the row may be recycled from one that had
                // a tag.
                if (priceList.lowestPrice() != null) {
                    itemView.findViewById<TextView>(R.id.tvPrice)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_offer_tag, 0, 0, 0)
                } else {
                    itemView.findViewById<TextView>(R.id.tvPrice).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
                // The lowest label price is passed even when it is null, leaving
                // displayPriceVenueOffer to format price on its own.
                itemView.findViewById<TextView>(R.id.tvPrice).text =
                    displayPriceVenueOffer(itemView.context, priceList.lowestPrice(), price, false);
            }


        }

        private fun loadImage(item: ShapeableImageView, url: String?) {
            // Shows the image view that bind passes in (img_service) and loads url into it through
            // loadRoundShappableImage with the store placeholder.
            item.findViewById<ShapeableImageView>(R.id.img_service).visible()
            item.loadRoundShappableImage(
                url,
                placeholder = R.drawable.ic_store_picture_placeholder
            )
        }

        fun isArabic() = isArabic


        /**
         * Picks one of genderWiseImageUrls from the genders the service lists and the user's
         * selected gender. The image is shown only when a non-blank URL is found. If the service
         * is null or its genders list is null or empty, it returns at once and leaves the view as
         * it is.
         */
        fun loadServiceImage(imgService: ShapeableImageView, services: Services?) {

            val params = services?.genders
            if (services == null || params == null || params.isEmpty()) return

            // Hidden first, so a recycled row shows no old image when no URL qualifies.
            imgService.gone()
            val genderPics = services.genderWiseImageUrls


            // A single gender uses that gender's picture. Any other count uses the combined
            // men_women picture first.
            when (params.size)//Either men only or women Only or both men & women
            {
                // Men-only service: the men picture, and if that is blank, the women picture
                // whatever gender is selected. A single entry that is neither men nor women loads
                // nothing.
                1 -> if (params.contains(GenderCategoriesEnum.men.name)) {
                    val menPic = genderPics?.men
                    if (menPic.isNullOrBlank().not()) {
                        loadImage(imgService, menPic)
                    } else {
                        //Select women Pic
                        if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                            val womenPic = genderPics?.women
                            if (womenPic.isNullOrBlank().not()) {
                                loadImage(imgService, womenPic)
                            }
                        } else {
                            val womenPic = genderPics?.women
                            if (womenPic.isNullOrBlank().not()) {
                                loadImage(imgService, womenPic)
                            }
                        }

                    }

                } else if (params.contains(GenderCategoriesEnum.women.name)) {
                    // Women-only service with a blank women picture: the men picture is tried only
                    // when men is the selected gender. In every other case no image is loaded.
                    val womenPic = genderPics?.women
                    if (womenPic.isNullOrBlank().not()) {
                        loadImage(imgService, womenPic)
                    } else {
                        //Select men Pic
                        if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                            val menPic = genderPics?.men
                            if (menPic.isNullOrBlank().not()) {
                                loadImage(imgService, menPic)
                            }
                        } else {
                            //Select women Pic
                            val womenPic = genderPics?.women
                            if (womenPic.isNullOrBlank().not()) {
                                loadImage(imgService, womenPic)
                            }
                        }
                    }
                }
                else -> {
                    // Two or more genders: the combined picture first. If it is blank, the
                    // selected gender's picture is used, and women is the default when no gender,
                    // or another value, is selected.
                    val menWomenPic = genderPics?.men_women
                    if (menWomenPic.isNullOrBlank().not()) {
                        loadImage(imgService, menWomenPic)
                    } else {

                        if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                            //Select men Pic
                            val menPic = genderPics?.men
                            if (menPic.isNullOrBlank().not()) {
                                loadImage(imgService, menPic)
                            }

                        } else if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                            //Select women Pic
                            val womenPic = genderPics?.women
                            if (womenPic.isNullOrBlank().not()) {
                                loadImage(imgService, womenPic)
                            }
                        } else {
                            //By default select women Pic
                            val womenPic = genderPics?.women
                            if (womenPic.isNullOrBlank().not()) {
                                loadImage(imgService, womenPic)
                            }
                        }
                    }


                }
            }


        }

        /**
         * Sets the row's texts, price icons, and image and rating visibility on every call, so
         * nothing from a recycled row's earlier item stays on screen.
         */
        fun bind(service: Services, swanExclusive: Boolean) {
            itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text =
                service.localize("name")
            // The time is written only for a positive duration. Custom pricing shows the duration
            // of the option customPricingId selects (the first one without an id) rather than the
            // service's own.
            if ((service.duration ?: 0) > 0) {
                // Example: options a (30) and b (45) with customPricingId b show 45 minutes. A
                // null id shows 30, from the first option. An id with no match passes a null
                // duration to the format string.
                if (service.pricingType == "custom") {
                    itemView.findViewById<AppCompatTextView>(R.id.tvServiceTime).text = itemView.context.getString(
                        R.string.time_format_minute,
                        (if (service.customPricingId != null) service.customPricing?.find { it._id == service.customPricingId }
                        else service.customPricing?.firstOrNull())?.duration
                    ).localizeArabicNumbers()
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvServiceTime).text = itemView.context.getString(
                        R.string.time_format_minute,
                        service?.duration
                    ).localizeArabicNumbers()
                }
            } else {
                // Cleared so a recycled row does not keep the previous item's time.
                itemView.findViewById<AppCompatTextView>(R.id.tvServiceTime).text = ""
            }

            // Both branches handle the rating the same way; only this one tries to load an image.
            // A rating is shown only when it is above zero, and null counts as zero.
            if (service.genderWiseImageUrls != null) {
                itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
                loadServiceImage(
                    itemView.findViewById(R.id.img_service),
                    service
                )
                itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                if ((service.averageRating ?: 0.0) > 0.0) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text =
                        service.averageRating.formatNumberOneDigit()
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                }
            } else {
                // Without gender-wise URLs the image stays hidden.
                itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
                itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                if ((service.averageRating ?: 0.0) > 0.0) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text =
                        service.averageRating.formatNumberOneDigit()
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                }
            }


            // The price and icons are cleared first. If customPricing is null or no option
            // matches, the row shows no price and the plain name set above.
            if (service.pricingType == "custom") {
                itemView.findViewById<TextView>(R.id.tvPrice).text = ""
                itemView.findViewById<TextView>(R.id.tvPrice)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                when {
                    service.customPricing != null -> {

                        // Uses the same option selection as the time above, so duration, price and
                        // title all come from one option.
                        val pricing: CustomPricing? = if (service.customPricingId != null) {
                            service.customPricing?.find { it._id == service.customPricingId }
                        } else {
                            service.customPricing?.firstOrNull()
                        }
                        if (pricing != null) {
                            displayBundleCustomServices(
                                itemView,
                                pricing.exclusivePromoLables,
                                pricing.promoLables,
                                pricing.price,
                                pricing.exclusivePrice,
                                swanExclusive
                            )
                        }
                        // Example: name Haircut with option title Short gives "Haircut - Short". A
                        // null title adds nothing.
                        itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text =
                            service.localize("name") + (pricing?.localize("pricingTitle")?.let { " - $it" } ?: "")


                    }
                }
            } else {
                // Fixed pricing reads the labels and prices from the service itself.
                itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text =
                    service.localize("name")
                displayBundleCustomServices(
                    itemView,
                    service.exclusivePromoLables,
                    service.promoLables,
                    service.price,
                    service.exclusivePrice,
                    swanExclusive
                )
            }
        }
    }
}
