/*
 * Renders a beauty venue's service list in a RecyclerView, where each ServicesWithHeader element
 * becomes either a category header row (view type 0) or a service or bundle row (view type 1).
 * Venue data, the selected gender category and the exclusive flag are held in fields and read only
 * at bind time. setList and setSwanExclusive rebind every row, while setSaloonData and
 * setSelectedCategory take effect on the next bind. A full row bind runs through displayBundleData
 * or displayServiceData into displayBundleCustomServices, showPromoLabels and
 * createDescriptionLabels to build the price text and offer labels. Taps are passed to the two
 * listener holders, and payload binds refresh only the quantity through bindCount.
 */
package com.cymevo.retail.home.beauty.venue_details.services.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.Bundles
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Services
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.utils.displayCustomPriceString
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.home.beauty.venue_details.AddToCartPopupInstanceHolder
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.loadCategoryImage
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.loadRoundShappableImage
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.RestaurantNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_categories_header.view.*
import kotlinx.android.synthetic.main.item_services.view.*

import com.cymevo.retail.views.adapter.BaseViewHolder

import java.math.BigDecimal

class BeautyServicesAdapter(
    private val serviceCountChangeListener: ServiceCountChangeListener,
    private val goToDetailListener: GoToDetailListener
) : BaseAdapter<BeautyServicesAdapter, Any, RecyclerView.ViewHolder>() {

    /**
     * Supplies the gender list used to pick images and the channel that switches cleaning-service
     * rows to a different layout; while null, no images are chosen and the channel checks are
     * false.
     */
    private var saloon: BeautyAvailableLocations? = null
    /**
     * When true, prices come from exclusivePromoLables and exclusivePrice with the exclusive tag;
     * when false, they come from promoLables and price with the offer tag.
     */
    private var swanExclusive: Boolean = false
    /**
     * Read once when the adapter is built, so a language change made later shows only in a new
     * adapter.
     */
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    /**
     * Compared with GenderCategoriesEnum names to pick a fallback image when the preferred gender
     * image is blank.
     */
    private var selectedCategory: String? = null

    /**
     * Rows for services and bundles; the header type uses HeaderViewHolder instead.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Used for payload binds only: it updates the stepper number and the name colour and
         * leaves the images, prices and labels as they were.
         */
        fun bindCount(item: ServicesWithHeader) {
            itemView.add_to_cart_view.setNumber(BigDecimal.valueOf(item.quantity.toLong()))
            // Quantity above zero gives P300, otherwise N600; displayBundleData,
            // displayServiceData and the stepper's onChangeNumber apply the same rule, so all of
            // them must change together.
            val color =
                ContextCompat.getColor(
                    itemView.context,
                    if (item.quantity > 0) R.color.P300 else R.color.N600
                )
            itemView.tvServiceName.setTextColor(color)
        }
    }

    class HeaderViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they need; this adapter
     * invokes addItem, deleteClicked and numberClicked from the stepper listener.
     */
    class ServiceCountChangeListener(
        val numberClicked: (ServicesWithHeader) -> Unit = {},
        val addItem: (ServicesWithHeader, Int) -> Unit = { _, _ -> },
        val openRemoveDialog: (ServicesWithHeader) -> Unit = {},
        val deleteClicked: (ServicesWithHeader) -> Unit = {},
        val pickerSelected: (ServicesWithHeader) -> Unit = {},
        val pickerDismissed: (ServicesWithHeader) -> Unit = {}
    )

    /**
     * itemClicked fires on row taps and on stepper taps for bundles and custom-priced services;
     * customisAddClicked fires from img_customise_add.
     */
    class GoToDetailListener(
        val itemClicked: (ServicesWithHeader) -> Unit = {},
        val customisAddClicked: (ServicesWithHeader) -> Unit = {}
    )

    override fun getItemViewType(position: Int): Int {
        // The cast assumes every element is a ServicesWithHeader; any other type throws
        // ClassCastException. Example: an item with headerRequired true returns 0 and inflates
        // item_categories_header, and an empty list or position -1 also returns 0.
        return if (itemList.isEmpty() || position == -1 || (itemList[position] as ServicesWithHeader).headerRequired) 0 else 1
    }

    override fun getItemsList(): List<ServicesWithHeader> {
        // Returns itemList itself through an unchecked cast, so the same element-type assumption
        // applies.
        return itemList as List<ServicesWithHeader>
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload, whatever its content, counts as a quantity refresh; header
        // holders receive nothing on these binds.
        if (payloads.isNotEmpty()) {
            if (holder is AdapterViewHolder) {
                holder.bindCount(getItem(position) as ServicesWithHeader)
            }
            return
        }
        // An empty payload falls back to the full bind below.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0)
            HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_categories_header, parent, false)
            )
        else
            AdapterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_services, parent, false)
            )

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any Glide request tied to the row's root view when the row is recycled.
        Glide.with(holder.itemView).clear(holder.itemView)
    }

    override fun setList(list: List<*>) {
        // Copies the given list into a new mutable list, so later changes to the caller's list do
        // not reach the adapter until setList is called again.
        itemList = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setSaloonData(saloon: BeautyAvailableLocations?) {
        // Triggers no rebind; rows already on screen keep their images and channel-based layout
        // until they are bound again.
        this.saloon = saloon
    }

    fun setSelectedCategory(selectedCategory: String?) {
        this.selectedCategory = selectedCategory
    }

    fun setSwanExclusive(swanExclusive: Boolean) {
        this.swanExclusive = swanExclusive
        // Every row's price, tag and labels depend on this flag, so all rows are rebound.
        notifyDataSetChanged()
    }

    private var serviceItem: ServicesWithHeader? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against RecyclerView.NO_POSITION, whose value is -1.
        if (position == -1) return
        val serviceWithHeader = itemList[position] as ServicesWithHeader

        // The header path is taken only when the item lacks services or bundles; a header holder
        // whose item has both falls through and binds nothing, because the row branch below
        // requires AdapterViewHolder.
        if ((holder is HeaderViewHolder) && (serviceWithHeader.services == null || serviceWithHeader.bundles == null)) {
            // The image is hidden first and shown again only if loadServiceHeaderImage is reached,
            // so a blank URL leaves no stale image on a reused header. A null saloon or gender
            // list skips the images but still sets the name.
            saloon?.gender?.let {
                holder.itemView.iv_header_image.gone()
                // A venue serving more than one gender prefers the men_women image, then falls
                // back to the men image only when men is the selected category, and to the women
                // image otherwise.
                if (it.size > 1) {
                    if (!serviceWithHeader.imageUrls?.men_women.isNullOrBlank()) {
                        loadServiceHeaderImage(
                            itemView = holder.itemView,
                            serviceWithHeader.imageUrls?.men_women!!
                        )
                    } else {
                        if (selectedCategory == GenderCategoriesEnum.men.name) {
                            loadMenImageUrl(
                                serviceWithHeader,
                                holder
                            )
                        } else if (selectedCategory == GenderCategoriesEnum.women.name) {
                            loadWomenImageUrl(
                                serviceWithHeader,
                                holder
                            )
                        } else loadWomenImageUrl(
                            serviceWithHeader,
                            holder
                        )
                    }
                } else if (it.contains(GenderCategoriesEnum.men.name)) {
                    // A men-only venue uses the men image and falls back to the women image when
                    // that is blank.
                    if (!serviceWithHeader.imageUrls?.men.isNullOrBlank()) {
                        loadServiceHeaderImage(
                            itemView = holder.itemView,
                            serviceWithHeader.imageUrls?.men!!
                        )
                    } else {
                        if (selectedCategory == GenderCategoriesEnum.women.name) {
                            loadWomenImageUrl(
                                serviceWithHeader,
                                holder
                            )
                        } else loadWomenImageUrl(
                            serviceWithHeader,
                            holder
                        )
                    }
                } else if (it.contains(GenderCategoriesEnum.women.name)) {
                    // A women-only venue uses the women image and falls back to the men image only
                    // when men is the selected category.
                    if (!serviceWithHeader.imageUrls?.women.isNullOrBlank()) {
                        loadServiceHeaderImage(
                            itemView = holder.itemView,
                            serviceWithHeader.imageUrls?.women!!
                        )
                    } else {
                        if (selectedCategory == GenderCategoriesEnum.men.name) {
                            loadMenImageUrl(
                                serviceWithHeader,
                                holder
                            )
                        } else loadWomenImageUrl(
                            serviceWithHeader,
                            holder
                        )
                    }
                }
            }

            // Header text is the localized categoryName of the item.
            holder.itemView.tv_headerName.text =
                serviceWithHeader.localize("categoryName")
            return
        }

        if (holder is AdapterViewHolder) {
            // Records the most recently bound item; the click handlers below use their own
            // captured serviceWithHeader instead.
            serviceItem = serviceWithHeader
            holder.itemView.add_to_cart_view.setNumber(
                BigDecimal.valueOf(serviceWithHeader.quantity.toLong())
            )
            // headerHighlighted toggles the selection frame and is reset on every bind, so reused
            // rows do not carry the frame over.
            if (serviceWithHeader.headerHighlighted) {
                holder.itemView.selectedFrame.visible()
            } else {
                holder.itemView.selectedFrame.gone()
            }
            // Only a true isBundle takes the bundle path; null or false is treated as a plain
            // service.
            if (serviceWithHeader.isBundle == true) {
                // A rating is applied only when the bundle is present, or for services only when
                // averageRating is non-null.
                serviceWithHeader.bundles?.let { setRatingValue(it.averageRating, holder) }
                displayBundleData(
                    holder.itemView,
                    serviceWithHeader.bundles,
                    serviceWithHeader.isBundle,
                    serviceWithHeader.quantity
                )
            } else {
                serviceWithHeader.services?.averageRating?.let { setRatingValue(it, holder) }
                displayServiceData(
                    holder.itemView,
                    serviceWithHeader.services,
                    serviceWithHeader.isBundle,
                    serviceWithHeader.quantity
                )
            }

            // Listeners are set again on each bind so that they capture this position's item and
            // not the item a recycled row showed before.
            holder.itemView.img_customise_add.setOnClickListener {
                goToDetailListener.customisAddClicked.invoke(serviceWithHeader)
            }

            holder.itemView.setOnClickListener {
                goToDetailListener.itemClicked.invoke(serviceWithHeader)
            }

            // Wiring of add_to_cart_view is deferred to its first tap, which the wired listener
            // then handles. For bundles and custom-priced services the listener set there replaces
            // this one, so taps open the detail screen instead. This line runs again on every
            // bind, which restores the deferred wiring on reused rows.
            holder.itemView.add_to_cart_view.setOnClickListener {
                setAddToCartViewClickListener(
                    serviceCountChangeListener,
                    holder.itemView,
                    serviceWithHeader
                )
                holder.itemView.add_to_cart_view.performClick()
            }
        }
    }

    private fun setRatingValue(rating: Double, holder: RecyclerView.ViewHolder) {
        // Ratings above zero are shown, formatted by formatNumberOneDigit; zero or negative hides
        // the tag.
        if (rating > 0) holder.itemView.tvRatingtag.apply {
            visible();
            text = rating.formatNumberOneDigit()
        }
        else holder.itemView.tvRatingtag.gone()
    }

    /**
     * Bundle rows never show the stepper. img_customise_add shows the customise icon, or its
     * Arabic arrow, at quantity 0 and a tick once the bundle is in the cart.
     */
    private fun displayBundleData(
        view: View,
        bundles: Bundles?,
        isBundle: Boolean?,
        quantity: Int
    ) {
        view.tvServiceName.text = bundles?.localize("name")
        val color =
            ContextCompat.getColor(
                view.context,
                if (quantity > 0) R.color.P300 else R.color.N600
            )
        view.tvServiceName.setTextColor(color)
        view.tvServiceTime.visible()
        view.tvServiceTime.text = view.context.getString(R.string.custom_duration)
        // This plain price is always overwritten by displayBundleCustomServices at the end of this
        // method, which sets tvPrice in every branch.
        view.tvPrice.text = view.context.getString(
            R.string.money_aed,
            bundles?.price.formatNumber()
        )
        displayDescription(bundles?.localize("description"), view)
        if (isBundle == true) {
            if (quantity == 0) {
                view.add_to_cart_view.gone()
                view.img_customise_add.visible()
                if (isArabic) {
                    view.img_customise_add.setImageResource(R.drawable.ic_arrow_blue_arabic)
                } else {
                    view.img_customise_add.setImageResource(R.drawable.ic_icon_customise)
                }
            } else {
                view.img_customise_add.visible()
                view.img_customise_add.setImageResource(R.drawable.ic_bundle_tick)
                view.add_to_cart_view.gone()
            }
        }
        // A null or empty imageUrl hides the image; otherwise it loads with all corners rounded to
        // the xs dimension.
        if (!bundles?.imageUrl.isNullOrEmpty()) {
            view.img_service.visible()
            view.img_service.loadImageWithRoundedCorners(
                link = bundles?.imageUrl,
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = view.context.resources.getDimension(R.dimen.xs)
            )
        } else {
            view.img_service.gone()
        }
        displayBundleCustomServices(
            view,
            bundles?.exclusivePromoLables,
            bundles?.promoLables,
            bundles?.price,
            bundles?.exclusivePrice
        )
    }

    /**
     * Sets the name, description, stepper or icon, gender image and price for one service row; the
     * price path depends on pricingType and swanExclusive.
     */
    private fun displayServiceData(
        view: View,
        services: Services?,
        isBundle: Boolean?,
        quantity: Int
    ) {
        view.tvServiceName.text = services?.localize("name")
        displayDescription(services?.localize("description"), view)

        // Cleaning-service rows never show the stepper or the duration; the icon is a tick when
        // quantity is above zero, otherwise the customise icon or its Arabic arrow.
        if (saloon?.channel == ChannelInfo.CLEANING_SERVICE) {
            view.add_to_cart_view.gone()
            view.img_customise_add.visible()
            view.tvServiceTime.gone()
            if (quantity > 0) {
                view.img_customise_add.setImageResource(R.drawable.ic_bundle_tick)
            } else if (isArabic) {
                view.img_customise_add.setImageResource(R.drawable.ic_arrow_blue_arabic)
            } else {
                view.img_customise_add.setImageResource(R.drawable.ic_icon_customise)
            }
            val colorResId = if (quantity > 0) R.color.P300 else R.color.N600
            val color = ContextCompat.getColor(view.context, colorResId)
            view.tvServiceName.setTextColor(color)
        } else {
            view.tvServiceTime.visible()
            val colorResId = if (quantity > 0) R.color.P300 else R.color.N600
            val color = ContextCompat.getColor(view.context, colorResId)
            view.tvServiceName.setTextColor(color)

            // Example: a custom-priced service with quantity 2 shows the stepper at 2, while the
            // same service at quantity 0 shows the customise icon so the first add goes through
            // the detail screen.
            if (isBundle != true && !(services?.pricingType == "custom" && quantity == 0)) {
                view.add_to_cart_view.visible()
                view.add_to_cart_view.setNumber(BigDecimal.valueOf(quantity.toLong()))
                view.img_customise_add.gone()
            } else {
                view.add_to_cart_view.gone()
                view.img_customise_add.visible()
                if (isArabic) {
                    view.img_customise_add.setImageResource(R.drawable.ic_arrow_blue_arabic)
                } else {
                    view.img_customise_add.setImageResource(R.drawable.ic_icon_customise)
                }
            }
        }
        // images
        saloon?.gender?.let { it ->
            view.img_service.gone()
            // Same gender rules as the header images, but reading genderWiseImageUrls and loading
            // into img_service; the image stays hidden if the chosen URL is blank.
            if (it.size > 1) {
                val imageMenWomen = services?.genderWiseImageUrls?.men_women
                if (!imageMenWomen.isNullOrBlank()) loadServiceImage(view, imageMenWomen)
                else if (selectedCategory == GenderCategoriesEnum.men.name) {
                    loadMenServiceImageUrl(services, view)
                } else if (selectedCategory == GenderCategoriesEnum.women.name) {
                    loadWomenServiceImageUrl(services, view)
                } else loadWomenServiceImageUrl(services, view)
            } else if (it.contains(GenderCategoriesEnum.men.name)) {
                val imageMen = services?.genderWiseImageUrls?.men
                if (!imageMen.isNullOrBlank()) loadServiceImage(view, imageMen)
                else {
                    if (selectedCategory == GenderCategoriesEnum.women.name) {
                        loadWomenServiceImageUrl(services, view)
                    } else loadWomenServiceImageUrl(services, view)
                }
            } else if (it.contains(GenderCategoriesEnum.women.name)) {
                val imageWomen = services?.genderWiseImageUrls?.women
                if (!imageWomen.isNullOrBlank()) loadServiceImage(view, imageWomen)
                else {
                    if (selectedCategory == GenderCategoriesEnum.men.name) {
                        loadMenServiceImageUrl(services, view)
                    } else loadWomenServiceImageUrl(services, view)
                }
            }
        }

        // pricing
        if (services?.pricingType == "custom") {
            // Custom pricing replaces the duration with custom_duration and hides the offer
            // labels, since tiers are priced individually.
            view.tvServiceTime.text = view.context.getString(R.string.custom_duration)
            view.layout_available_offers_beauty.gone()
            val priceList = mutableListOf<Double?>()
            var defaultPrice: Double? = null
            // Exclusive mode reads only tiers whose base price is non-null: a tier's promo
            // discounted prices go into priceList, otherwise its exclusivePrice is added and
            // becomes defaultPrice, with the last such tier winning.
            if (swanExclusive) {
                services.customPricing?.forEach {
                    if (it.price != null) {
                        if (!it.exclusivePromoLables.isNullOrEmpty()) {
                            it.exclusivePromoLables?.forEach { promos ->
                                priceList.add(promos?.discountedPrice)
                            }
                        } else {
                            defaultPrice = it.exclusivePrice
                            if (it.exclusivePrice != null) priceList.add(it.exclusivePrice)
                        }
                    }
                }
                // When lowestPrice gives null for the collected prices, defaultPrice is shown
                // without a tag; otherwise the lowest price is shown with the exclusive tag.
                if (lowestPrice(priceList) == null) {
                    view.tvPrice.text = displayCustomPriceString(view.context,
                        defaultPrice,
                        true,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    view.tvPrice.text = displayCustomPriceString(view.context,
                        lowestPrice(priceList),
                        true,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_exclusive_tag, 0, 0, 0
                    )
                }
            } else {
                // Regular mode: a priced tier with promos adds its discounted prices, a priced
                // tier without promos is folded into defaultPrice through lowestPrice, and every
                // priced tier also adds its own base price to priceList.
                services.customPricing?.forEach {
                    if (it.price != null) {
                        if (!it.promoLables.isNullOrEmpty()) {
                            it.promoLables?.forEach { promos ->
                                priceList.add(promos?.discountedPrice)
                            }
                        } else
                            defaultPrice = lowestPrice(listOf(defaultPrice, it.price))
                    }
                    if (it.price != null) priceList.add(it.price)
                }
                // The offer tag shows only when a priced tier has promos; otherwise the lowest
                // plain price (defaultPrice) is shown without it.
                if (services.customPricing?.any { it.price != null && !it.promoLables.isNullOrEmpty() } == true) {
                    view.tvPrice.text = displayCustomPriceString(view.context,
                        lowestPrice(priceList),
                        false,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_offer_tag, 0, 0, 0
                    )
                } else {
                    view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    view.tvPrice.text = displayCustomPriceString(view.context,
                        defaultPrice,
                        false,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
                }
            }
        } else {
            // Fixed-price services show their duration in minutes, with digits passed through
            // localizeArabicNumbers, and hand pricing and labels to displayBundleCustomServices.
            view.tvServiceTime.text =
                view.context.getString(
                    R.string.time_format_minute,
                    services?.duration
                ).localizeArabicNumbers()
            displayBundleCustomServices(
                view,
                services?.exclusivePromoLables,
                services?.promoLables,
                services?.price,
                services?.exclusivePrice
            )
        }
    }

    /**
     * Loads nothing when the men URL is null or blank, so the header image stays hidden from the
     * earlier gone() call.
     */
    private fun loadMenImageUrl(serviceWithHeader: ServicesWithHeader, holder: RecyclerView.ViewHolder) {
        serviceWithHeader.imageUrls?.men?.let {
            if (!serviceWithHeader.imageUrls?.men.isNullOrBlank()) {
                loadServiceHeaderImage(holder.itemView, it)
            }
        }
    }

    /**
     * Same as loadMenImageUrl but for a service row image; a null services object loads nothing.
     */
    private fun loadMenServiceImageUrl(services: Services?, view: View) {
        services?.genderWiseImageUrls?.men?.let {
            if (!services.genderWiseImageUrls?.men.isNullOrBlank()) {
                loadServiceImage(view, it)
            }
        }
    }

    /**
     * Makes the header image visible before loading, since the header bind hides it first.
     */
    private fun loadServiceHeaderImage(itemView: View, url: String) {
        itemView.iv_header_image.visible()
        itemView.iv_header_image.loadCategoryImage(
            urlString = url,
            placeholder = R.drawable.ic_store_picture_placeholder
        )
    }

    /**
     * Makes the row image visible before loading, since displayServiceData hides it first.
     */
    private fun loadServiceImage(view: View, url: String) {
        view.img_service.visible()
        view.img_service.loadRoundShappableImage(
            link = url,
            placeholder = R.drawable.ic_store_picture_placeholder
        )
    }

    private fun loadWomenImageUrl(serviceWithHeader: ServicesWithHeader, holder: RecyclerView.ViewHolder) {
        serviceWithHeader.imageUrls?.women?.let {
            if (!serviceWithHeader.imageUrls?.women.isNullOrBlank()) {
                loadServiceHeaderImage(holder.itemView, it)
            }
        }
    }

    /**
     * Loads nothing when the women URL is null or blank, leaving img_service hidden.
     */
    private fun loadWomenServiceImageUrl(services: Services?, view: View) {
        services?.genderWiseImageUrls?.women?.let {
            if (!services.genderWiseImageUrls?.women.isNullOrBlank()) {
                loadServiceImage(view, it)
            }
        }
    }

    private fun createDescriptionLabels(
        view: View,
        it: String,
        isSwanExclusive: Boolean,
        shouldAddIcon: Boolean
    ) {
        // Inflates a new label view on every call and appends it, so the container must be emptied
        // before a row is rebound; displayBundleCustomServices does this.
        val labelInflater = view.context.inflateView(R.layout.item_beauty_offer_label) as TextView
        labelInflater.text = splitLabel(view.context,
            labels = it,
            isOfferFree = isSwanExclusive,
            isShowPromo = shouldAddIcon
        )
        // Container padding is zeroed each time a label is added.
        view.layout_available_offers_beauty.setPadding(0, 0, 0, 0)
        view.layout_available_offers_beauty.addView(labelInflater)
    }


    private fun showPromoLabels(
        priceList: MutableList<Double?>,
        service: BeautyCustomPromos,
        serviceLabelsAr: List<String>,
        view: View
    ) {
        // Mutates the caller's list, which the caller then reads through lowestPrice to pick the
        // displayed price.
        priceList.add(service.discountedPrice)
        service.labels.let {
            // An empty labels list gives lastIndex -1, so no labels are created, but the
            // discounted price has already been added.
            val lastIndex = it.size - 1
            it.forEachIndexed { index, label ->
                val description =
                    if (isArabic && !service.labelsLocalized.ar.isNullOrEmpty()) serviceLabelsAr.getOrNull(index) ?: label else label
                // Example: three labels call splitLabel with isShowPromo true at indexes 0 and 1
                // and false at index 2.
                if (index == lastIndex) createDescriptionLabels(
                    view,
                    description,
                    swanExclusive,
                    false
                )
                else createDescriptionLabels(view, description, swanExclusive, true)
            }
        }
    }

    private fun displayBundleCustomServices(
        view: View,
        exclusivePromoLables: List<BeautyCustomPromos>?,
        promoLables: List<BeautyCustomPromos>?,
        price: Double?,
        exclusivePrice: Double?
    ) {
        val priceList = mutableListOf<Double?>()
        // Removes labels appended by an earlier bind of this reused row before the new ones are
        // added.
        view.layout_available_offers_beauty.removeAllViewsInLayout()

        // Exclusive mode always shows the exclusive tag; the displayed price is the lowest promo
        // price, or exclusivePrice when no promo price was collected, with the base price passed
        // alongside.
        if (swanExclusive) {
            exclusivePromoLables?.forEach {
                showPromoLabels(priceList, it, it.labelsLocalized.ar ?: listOf(), view)
            }
            view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_exclusive_tag,
                0,
                0,
                0
            )
            if (lowestPrice(priceList) == null) {
                view.tvPrice.text = view.context.displayPriceExclusive(
                    exclusivePrice,
                    price,
                    false
                )
            } else {
                view.tvPrice.text = view.context.displayPriceExclusive(
                    lowestPrice(priceList),
                    price,
                    false
                )
            }
        } else {
            // Regular mode shows the offer tag only when promo prices were collected.
            promoLables?.forEach {
                showPromoLabels(priceList, it, it.labelsLocalized.ar ?: listOf(), view)
            }
            if (lowestPrice(priceList) != null) {
                view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_offer_tag,
                    0,
                    0,
                    0
                )
                view.tvPrice.text =
                    displayPriceVenueOffer(view.context,
                        lowestPrice(priceList),
                        price,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
            } else {
                // Here lowestPrice gives the null value the check above just found, so
                // displayPriceVenueOffer receives null as the offer price along with the base
                // price.
                view.tvPrice.text =
                    displayPriceVenueOffer(view.context,
                        lowestPrice(priceList),
                        price,
                        saloon?.channel == ChannelInfo.CLEANING_SERVICE
                    )
                view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // Visibility checks both label lists regardless of swanExclusive.
        if (exclusivePromoLables.isNullOrEmpty() && promoLables.isNullOrEmpty()) {
            view.layout_available_offers_beauty.gone()
        } else {
            view.layout_available_offers_beauty.visible()
        }
    }

    private fun displayDescription(description: String?, view: View) {
        // Null or empty descriptions hide the view, so reused rows do not keep an old description.
        if (!description.isNullOrEmpty()) view.tvDescription.apply { visible(); text = description }
        else view.tvDescription.gone()
    }

    /**
     * Runs from the deferred first tap on the stepper. Bundles and custom-priced services route
     * the tap to itemClicked; other services call the stepper's own setClickListener. The number
     * listener is registered in every case.
     */
    private fun setAddToCartViewClickListener(
        listener: ServiceCountChangeListener,
        view: View,
        serviceWithHeader: ServicesWithHeader
    ) {
        if (serviceWithHeader.isBundle == true) {
            view.add_to_cart_view.setOnClickListener {
                goToDetailListener.itemClicked.invoke(serviceWithHeader)
            }
        } else if (serviceWithHeader.services?.pricingType == "custom") {
            view.add_to_cart_view.setOnClickListener {
                goToDetailListener.itemClicked.invoke(serviceWithHeader)
            }
        } else {
            view.add_to_cart_view.setClickListener()
        }
        // The listener captures this row's item, and the bind-time click listener reinstalls the
        // deferred wiring on each bind.
        view.add_to_cart_view.setEventListener(object : NumberChangeListener {
            override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                // number.toInt() drops any fractional part of the BigDecimal before it is passed
                // to addItem.
                listener.addItem.invoke(serviceWithHeader, number.toInt())
                // Recolours the name at once, so the row reflects the new quantity before any
                // rebind.
                view.tvServiceName.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (number > BigDecimal.ZERO) R.color.P300 else R.color.N600
                    )
                )
            }

            override fun onPickerSelected() {
            }

            override fun onPickerDismiss() {
            }

            // Reports the deletion, resets the name to the zero-quantity colour and closes the
            // stepper's popup.
            override fun onDeleteClicked() {
                listener.deleteClicked.invoke(serviceWithHeader)
                view.tvServiceName.setTextColor(ContextCompat.getColor(view.context, R.color.N600))
                view.add_to_cart_view.dismissPopUp()
            }

            override fun onNumberClicked() {
                listener.numberClicked.invoke(serviceWithHeader)
            }
        })
        // Registers this stepper with AddToCartPopupInstanceHolder each time the wiring runs.
        AddToCartPopupInstanceHolder.setPopup(view.add_to_cart_view)
    }
}
