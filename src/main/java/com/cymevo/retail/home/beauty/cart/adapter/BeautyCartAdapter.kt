/*
 * Renders the beauty cart rows: each BeautyCartViewDto is shown as either a single service or a
 * bundle, with its name, image, rating, promo labels, price and a quantity stepper. The adapter
 * holds two pieces of shared state, the exclusive flag and the selected saloon, and passes both
 * into AdapterViewHolder.bind on every bind; changing either rebinds all rows. updateItems swaps
 * in a new list through DiffUtil, and each holder reports stepper events back through
 * BeautyCartItemClickListener. Bundle rows fill a nested list through setupRecyclerView, which
 * uses BeautyAndBundleAdapter.
 */
package com.cymevo.retail.home.beauty.cart.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.ServiceInsideBundle
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.blinkBackground
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadRoundShappableImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.NumberChangeListener
import com.cymevo.retail.views.RestaurantNumberPicker
import com.cymevo.retail.views.adapter.BaseAdapter
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import java.math.BigDecimal
import java.util.ArrayList

/**
 * The listener is handed to every holder when it is created, so all rows report to the same
 * receiver.
 */
class BeautyCartAdapter(private val listener: BeautyCartItemClickListener) :
    BaseAdapter<BeautyCartAdapter, BeautyCartViewDto, BeautyCartAdapter.AdapterViewHolder>() {
    /**
     * Read by each holder to pick a service image from the location's gender list; while it is
     * null, service images stay hidden.
     */
    var selectedSaloon: BeautyAvailableLocations? = null

    /**
     * Selects exclusive promos and exclusive price display in every row. Setting it rebinds all
     * rows because each row's labels and price depend on it.
     */
    var swanExclusive = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Stores the saloon and rebinds every row, so service images are picked again for its gender
     * list.
     */
    fun setSaloonData(saloon: BeautyAvailableLocations) {
        selectedSaloon = saloon
        notifyDataSetChanged()
    }

    /**
     * The diff is computed against the current list before it is replaced and dispatched after, so
     * onBindViewHolder already reads the new list when the change events arrive. The new list is a
     * fresh ArrayList, so later changes to the caller's list do not reach itemList without another
     * call.
     */
    fun updateItems(products: List<BeautyCartViewDto>) {
        val diffResult = DiffUtil.calculateDiff(BeautyCartDiffCallBack(itemList, products))
        itemList = ArrayList(products)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val item = itemList[position]
        // The click listener is set again on each bind so it captures the item now at this
        // position, not one from an earlier binding of the recycled holder.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(item)
        }
        holder.bind(item, swanExclusive, selectedSaloon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_beauty_selected_services, false)
        return AdapterViewHolder(view, listener)
    }

    class AdapterViewHolder(view: View, val listener: BeautyCartItemClickListener) :
        RecyclerView.ViewHolder(view) {

        /**
         * Set to true by every stepper interaction and set back to false one second after the
         * picker is dismissed.
         */
        private var isPopupOpened = false
        /**
         * Delay in milliseconds before isPopupOpened is cleared after a dismissal.
         */
        private val removeActionDelayAfterPopupClosed = 1000L // 1 sec
        /**
         * Read once when the holder is built, from the stored user language; it decides whether
         * promo labels are taken from the Arabic list.
         */
        val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar


        /** Showing offers description list **/
        private fun createDescriptionLabels(
            view: View,
            label: String,
            exclusive: Boolean,
            showSeparator: Boolean
        ) {
            // Each call appends one more label to the offers layout, so the caller must clear the
            // layout first or labels from an earlier binding stay. The container's padding is
            // reset to zero on every call.
            val description =
                view.context.inflateView(R.layout.item_beauty_offer_label) as TextView
            description.text = splitLabel(view.context, label, exclusive, showSeparator)
            view.findViewById<LinearLayout>(R.id.layout_available_offers).setPadding(0, 0, 0, 0)
            view.findViewById<LinearLayout>(R.id.layout_available_offers).addView(description)
        }


        /** Show bundle services labels and price **/
        @SuppressLint("SetTextI18n")
        private fun displayBundleCustomServices(
            view: View,
            exclusivePromos: List<BeautyCustomPromos>?,
            promos: List<BeautyCustomPromos>?,
            itemPrice: Double?,
            exclusivePrice: Double?,
            swanExclusive: Boolean
        ) {
            // Collects the discounted price of every promo shown, for the price line below.
            var restaurantPrice: MutableList<Double> = mutableListOf()
            // Removes labels left by an earlier binding of this recycled row before new ones are
            // added.
            view.findViewById<LinearLayout>(R.id.layout_available_offers).removeAllViewsInLayout()


            // Exclusive mode reads exclusivePromos and otherwise reads promos; both branches build
            // labels and collect prices the same way.
            if (swanExclusive) {
                exclusivePromos?.forEach { item ->
                    restaurantPrice.add(item.discountedPrice)
                    val lastIndex = (item.labels?.size ?: 0) - 1
                    item.labels.forEachIndexed { index, label ->

                        val localizedLabel = if (isArabic) {
                            // The Arabic label is taken by the same index as the default label.
                            // An index missing from the Arabic list falls back to the default
                            // label.
                            val arabicLabels = item.labelsLocalized.ar
                            arabicLabels?.getOrNull(index) ?: item.labels[index]
                        } else {
                            item.labels[index]
                        }

                        // The last label of each promo is drawn without a separator: a promo with
                        // labels A, B, C gives A and B with a separator and C without.
                        if (index == lastIndex) {
                            createDescriptionLabels(view, localizedLabel, swanExclusive, false)
                        } else {
                            createDescriptionLabels(view, localizedLabel, swanExclusive, true)
                        }
                    }

                    // This runs once per promo; the offers layout is shown once any promo has
                    // added a label. With no promos it keeps its previous state.
                    if (view.findViewById<LinearLayout>(R.id.layout_available_offers).childCount > 0) {
                        view.findViewById<LinearLayout>(R.id.layout_available_offers).visibility =
                            View.VISIBLE
                    } else {
                        view.findViewById<LinearLayout>(R.id.layout_available_offers).visibility =
                            View.GONE
                    }
                }
            } else {
                restaurantPrice = mutableListOf()
                promos?.forEach { item ->
                    restaurantPrice.add(item.discountedPrice)
                    val lastIndex = (item.labels?.size ?: 0) - 1
                    item.labels.forEachIndexed { index, label ->

                        val localizedLabel = if (isArabic) {
                            val arabicLabels = item.labelsLocalized.ar
                            arabicLabels?.getOrNull(index) ?: item.labels[index]
                        } else {
                            item.labels[index]
                        }

                        if (index == lastIndex) {
                            createDescriptionLabels(view, localizedLabel, swanExclusive, false)
                        } else {
                            createDescriptionLabels(view, localizedLabel, swanExclusive, true)
                        }
                    }

                    if (view.findViewById<LinearLayout>(R.id.layout_available_offers).childCount > 0) {
                        view.findViewById<LinearLayout>(R.id.layout_available_offers).visibility =
                            View.VISIBLE
                    } else {
                        view.findViewById<LinearLayout>(R.id.layout_available_offers).visibility =
                            View.GONE
                    }
                }
            }


            /** Show lower price **/
            when (swanExclusive) {
                // In exclusive mode the exclusive tag is always shown. The price uses what
                // lowestPrice returns for the collected prices, and falls back to exclusivePrice
                // when that is null.
                true -> {
                    view.findViewById<TextView>(R.id.tvPrice)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_exclusive_tag,
                            0,
                            0,
                            0
                        )
                    if (lowestPrice(restaurantPrice) == null) {
                        view.findViewById<TextView>(R.id.tvPrice).text =
                            view.context.displayPriceExclusive(
                                exclusivePrice,
                                itemPrice,
                                false
                            )
                    } else {
                        view.findViewById<TextView>(R.id.tvPrice).text =
                            view.context.displayPriceExclusive(
                                lowestPrice(restaurantPrice),
                                itemPrice,
                                false
                            )
                    }
                }

                else -> {
                    // Outside exclusive mode the offer tag appears only when lowestPrice returns a
                    // value, and any earlier tag is cleared otherwise.
                    if (lowestPrice(restaurantPrice) == null) {
                        view.findViewById<TextView>(R.id.tvPrice)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        view.findViewById<TextView>(R.id.tvPrice)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_offer_tag,
                                0,
                                0,
                                0
                            )
                    }
                    // The value from lowestPrice, null included, goes to displayPriceVenueOffer
                    // together with the regular item price.
                    view.findViewById<TextView>(R.id.tvPrice).text =
                        displayPriceVenueOffer(view.context,
                            lowestPrice(restaurantPrice),
                            itemPrice,
                            false
                        )
                }
            }
        }


        @SuppressLint("SetTextI18n")
        private fun loadImage(imgService: ShapeableImageView, bundleImage: String) {
            // The view is made visible before loading, because callers hide it beforehand; the
            // store placeholder drawable is passed for the load.
            imgService.findViewById<ShapeableImageView>(R.id.img_service).visible()
            imgService.loadRoundShappableImage(
                link = bundleImage,
                placeholder = R.drawable.ic_store_picture_placeholder
            )
        }


        @SuppressLint("SetTextI18n")
        fun bind(
            cartItems: BeautyCartViewDto,
            swanExclusive: Boolean,
            locations: BeautyAvailableLocations?
        ) {
            // A service takes precedence when both a service and a bundle are set. When neither is
            // set, the name, image, rating and price views keep what an earlier binding left.
            when {
                cartItems.service != null -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text =
                        cartItems.service.localize("name")

                    if (cartItems.service.imageUrl != null) {
                        // The image is hidden first; loadServiceImage shows it again only when it
                        // finds a non-blank URL under the saloon's gender rules.
                        itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
                        loadServiceImage(
                            itemView.findViewById<ShapeableImageView>(R.id.img_service),
                            locations, cartItems
                        )

                        itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()

                        // A null rating counts as 0.0, and the tag is shown only for a rating
                        // above zero, formatted by formatNumberOneDigit.
                        if ((cartItems.service.averageRating ?: 0.0) > 0.0) {
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text =
                                cartItems.service.averageRating.formatNumberOneDigit()
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                        }
                    } else {
                        itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
                        itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                        if ((cartItems.service.averageRating ?: 0.0) > 0.0) {
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text =
                                cartItems.service.averageRating.formatNumberOneDigit()
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                        }
                    }

                    // The custom block appears only when a custom pricing exists and is selected,
                    // titled with its localized pricingTitle.
                    if (cartItems.service.customPricing != null) {
                        if (cartItems.service.customPricing?.isSelected == true) {
                            itemView.findViewById<View>(R.id.layout_custom).visible()
                            itemView.findViewById<TextView>(R.id.tvName).text =
                                cartItems.service.customPricing?.localize(
                                    "pricingTitle"
                                )
                        } else {
                            itemView.findViewById<View>(R.id.layout_custom).gone()
                        }
                    } else {
                        itemView.findViewById<View>(R.id.layout_custom).gone()
                    }

                    displayBundleCustomServices(
                        itemView,
                        cartItems.service.exclusivePromoLables,
                        cartItems.service.promoLables,
                        cartItems.service.price,
                        cartItems.service.exclusivePrice,
                        swanExclusive
                    )

                }

                cartItems.bundle != null -> {
                    itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text =
                        cartItems.bundle.localize("name")
                    // Bundles never show the custom pricing block.
                    itemView.findViewById<View>(R.id.layout_custom).gone()

                    // A null or blank bundle URL hides the image view; otherwise loadImage shows
                    // the view and loads the image.
                    if (cartItems.bundle.imageUrl.isNullOrBlank()) {
                        itemView.findViewById<ShapeableImageView>(R.id.img_service).gone()
                    } else {
                        loadImage(
                            itemView.findViewById(R.id.img_service),
                            cartItems.bundle.imageUrl ?: ""
                        )
                    }

                    if (cartItems.bundle.averageRating > 0.0) {
                        itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).visible()
                        itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).text =
                            cartItems.bundle.averageRating.formatNumberOneDigit()
                    } else {
                        itemView.findViewById<AppCompatTextView>(R.id.tvRatingtag).gone()
                    }

                    // The nested services list is set up only when the bundle has services.
                    // Otherwise rv_bundle_services keeps the state the holder last gave it.
                    if (!cartItems.bundle.services.isNullOrEmpty()) {
                        setupRecyclerView(itemView, cartItems.bundle.services)
                    }

                    displayBundleCustomServices(
                        itemView,
                        cartItems.bundle.exclusivePromoLables,
                        cartItems.bundle.promoLables,
                        cartItems.bundle.price,
                        cartItems.bundle.exclusivePrice,
                        swanExclusive
                    )
                }
            }

            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).apply {
                // The stepper starts from the item's stored quantity, and its in-cart stepper
                // style follows the exclusive flag.
                setNumber(BigDecimal.valueOf(cartItems.quantity.toLong()))
                setViewAsStepperInCart(swanExclusive)
            }

            // Passes true for service rows and false for bundle rows.
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).setClickListener(
                cartItems.bundle == null
            )


            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).enable()
            itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view)
                .setEventListener(object : NumberChangeListener {
                    override fun onChangeNumber(number: BigDecimal, quantityChange: BigDecimal) {
                        // The new count is written into the cart item itself before the listener
                        // is told, so the listener gets an item that already carries it. For
                        // example, stepping from 2 to 3 sets quantity to 3 and passes 3.
                        cartItems.quantity = number.toInt()
                        listener.onNumberChanged(cartItems, number)
                        isPopupOpened = true
                        // The row blinks from white to the S100 colour over 300 ms, but only while
                        // the picker is enabled.
                        if (itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view).isEnabled) {
                            itemView.blinkBackground(
                                Color.WHITE,
                                ContextCompat.getColor(itemView.context, R.color.S100),
                                300L
                            )
                        }
                    }

                    override fun onDeleteClicked() {
                        isPopupOpened = true
                        // Deletion is reported to the listener as a removal with an amount of
                        // zero.
                        listener.onItemRemoved(cartItems, BigDecimal.ZERO)
                    }

                    override fun onNumberClicked() {
                        isPopupOpened = true
                        listener.onItemClicked(cartItems)
                    }

                    override fun onPickerDismiss() {
                        // The flag is cleared after removeActionDelayAfterPopupClosed on the
                        // calling thread's looper, while the stepper card is shown again at once.
                        Handler().postDelayed({
                            isPopupOpened = false
                        }, removeActionDelayAfterPopupClosed)
                        itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view)
                            .findViewById<FrameLayout>(R.id.card).visible()
                    }

                    override fun onPickerSelected() {
                        isPopupOpened = true
                        // While the picker is open, the stepper card is made invisible, so it
                        // keeps its space in the row; onPickerDismiss shows it again.
                        itemView.findViewById<RestaurantNumberPicker>(R.id.add_to_cart_view)
                            .findViewById<FrameLayout>(R.id.card).invisible()
                    }
                })
        }

        /**
         * Picks one image URL for a service from the saloon's gender list and the user's stored
         * gender, and loads it only if it is non-blank; otherwise the view stays hidden. Nothing
         * happens when there is no saloon or it has no gender list.
         */
        fun loadServiceImage(
            imgService: ShapeableImageView,
            locations: BeautyAvailableLocations?,
            cartItems: BeautyCartViewDto
        ) {
            if (locations?.gender != null) {
                imgService.gone()
                // With more than one gender, the combined men_women image wins. Failing that, a
                // stored gender of men picks the men image and any other value picks the women
                // image. For example, genders men and women with a blank men_women and stored
                // gender men give the men image.
                if (locations.gender.size > 1) {
                    val genderPic = cartItems.service?.imageUrl?.men_women
                    if (!genderPic.isNullOrBlank()) {
                        loadImage(imgService, genderPic)
                    } else {
                        if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                            val menPic = cartItems.service?.imageUrl?.men
                            if (!menPic.isNullOrBlank()) {
                                loadImage(imgService, menPic)
                            }
                        } else if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                            val womenPic = cartItems.service?.imageUrl?.women
                            if (!womenPic.isNullOrBlank()) {
                                loadImage(imgService, womenPic)
                            }
                        } else {
                            val womenPic = cartItems.service?.imageUrl?.women
                            if (!womenPic.isNullOrBlank()) {
                                loadImage(imgService, womenPic)
                            }
                        }
                    }
                } else {
                    // A single-gender saloon listing men uses the men image, and if that is blank
                    // it tries the women image whatever gender is stored.
                    if (locations.gender.contains(GenderCategoriesEnum.men.name)) {
                        val menPic = cartItems.service?.imageUrl?.men
                        if (!menPic.isNullOrBlank()) {
                            loadImage(imgService, menPic)
                        } else {
                            if (App.prefs.selectedGender == GenderCategoriesEnum.women.name) {
                                val womenPic = cartItems.service?.imageUrl?.women
                                if (!womenPic.isNullOrBlank()) {
                                    loadImage(imgService, womenPic)
                                }
                            } else {
                                val womenPic = cartItems.service?.imageUrl?.women
                                if (!womenPic.isNullOrBlank()) {
                                    loadImage(imgService, womenPic)
                                }
                            }
                        }
                    } else if (locations.gender.contains(GenderCategoriesEnum.women.name)) {
                        // A saloon listing women uses the women image; if that is blank it tries
                        // the men image only when the stored gender is men, and otherwise nothing
                        // loads. A list naming neither gender loads nothing.
                        val womenPic = cartItems.service?.imageUrl?.women
                        if (!womenPic.isNullOrBlank()) {
                            loadImage(imgService, womenPic)
                        } else {
                            if (App.prefs.selectedGender == GenderCategoriesEnum.men.name) {
                                val menPic = cartItems.service?.imageUrl?.men
                                if (!menPic.isNullOrBlank()) {
                                    loadImage(imgService, menPic)
                                }
                            } else {
                                val womenPic = cartItems.service?.imageUrl?.women
                                if (!womenPic.isNullOrBlank()) {
                                    loadImage(imgService, womenPic)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Builds a new BeautyAndBundleAdapter on each call and attaches it to the row's nested list. The
 * spacing decoration is added only when the list has none, so repeated binds of a recycled row do
 * not stack spacing. A non-empty list shows the view and fills the adapter; a null or empty one
 * hides it.
 */
fun setupRecyclerView(itemView: View, list: List<ServiceInsideBundle>?) {
    val adapter = BeautyAndBundleAdapter()
    val rv = itemView.findViewById<RecyclerView>(R.id.rv_bundle_services)
    if (rv.itemDecorationCount == 0) {
        rv.addItemDecoration(
            LinearSpacingItemDecoration(
                10, LinearSpacingItemDecoration.Orientation.VERTICAL
            )
        )
    }
    rv.adapter = adapter
    if (list?.isNotEmpty() == true) {
        itemView.findViewById<RecyclerView>(R.id.rv_bundle_services).visible()
        adapter.setList(list)
    } else {
        itemView.findViewById<RecyclerView>(R.id.rv_bundle_services).gone()
    }
}
