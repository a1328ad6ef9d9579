/*
 * Shows the detail screen for one salon service or bundle passed in through navigation arguments.
 * The user picks a quantity, a custom pricing option or the services inside a bundle, and the
 * choice is written to the shared VenueDetailViewModel before navigating up. onCreate copies the
 * arguments into fields and wires the bundle adapter's click handler, and onViewCreated then
 * builds the views. It either shows the fixed single-service layout or the recycler of pricing
 * options or bundle services, and it subscribes to the view model's exclusive flag, which redraws
 * labels and price through displayCustomServices. Selection lives in the fields
 * selectedCustomPricing, selectedBundle and selectedBundleServices, and in isSelected flags on the
 * model objects, and the apply button reads all of these.
 */
package com.cymevo.retail.home.beauty.service_details

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.Bundles
import com.cymevo.retail.home.beauty.model.CustomPricing
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.service_details.adapter.ServiceDetailBundleAdapter
import com.cymevo.retail.home.beauty.service_details.adapter.ServiceDetailCustomServiceAdapter
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.doOnApplyWindowInsets
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberOneDigit
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.loadDrawableWithRoundedCorners
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalNumberPicker
import com.cymevo.retail.views.TintingToolbar
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fragment holding the selection state for one service or bundle. It has no own persistence: every
 * confirmed change goes to the view model in the apply button's click handler.
 */
class ServiceDetailFragment : BaseFragment2() {

    override val layoutId = R.layout.fragment_service_detail
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments in the
     * same activity see the same VenueDetailViewModel and its LiveData.
     */
    private val detailsViewModel: VenueDetailViewModel by sharedViewModel()
    /**
     * selectedSaloon and initialServices are both assigned from the same argument property in
     * onCreate, so they refer to one object, and isSelected changes made through one are visible
     * through the other.
     */
    private var selectedSaloon: ServicesWithHeader? = null
    private var initialServices: ServicesWithHeader? = null
    private var isBundle: Boolean = false
    private var priceType: String? = null
    /**
     * Stays -1 until onCreate reads the locationId argument, and it is passed to the view model
     * and analytics as is.
     */
    private var locationId: Long = -1
    private var saloonName: String? = null
    private var bundleId: String? = null
    private var selectedCustomPricing: CustomPricing? = null
    private var selectedBundle: Bundles? = null
    /**
     * Last exclusive-switch value delivered by the view model's observer. It picks between
     * exclusive and normal promo labels and prices in displayCustomServices, so it must be set
     * before that method is called.
     */
    private var swanExclusive: Boolean = false
    private val bundleAdapter = ServiceDetailBundleAdapter()
    /**
     * Lazy because resources need an attached context. getDimension returns pixels, which
     * invalidateToolbarTint compares with the visible height of the collapsing toolbar.
     */
    private val toolbarTintTrigger by lazy {
        resources.getDimension(R.dimen.venue_details_toolbar_tint_trigger)
    }
    /**
     * Ids of the services ticked inside a bundle. onCreate points this at the bundle's own
     * selectedServices list when one exists, so adds and removes here change that list too.
     */
    private var selectedBundleServices = mutableListOf<String>()
    /**
     * Set only on the plain-service path in onViewCreated. invalidateToolbarTint reads it to
     * decide whether the rating header is shown when the toolbar collapses.
     */
    var avgRating : Double = 0.0
    /**
     * Taken from the arguments. When false, the exclusive switch stays hidden and the observers
     * ignore the stored exclusive value for labels and prices.
     */
    private var swanExclusiveFromSaloon : Boolean = false
    /**
     * Read once when the fragment is constructed, so a language change takes effect only for a new
     * fragment instance.
     */
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar

    /**
     * Inflates one offer label, formats it with splitLabel, and appends it to the bundle or normal
     * offers container chosen by the bundle flag. The container is made visible and its padding is
     * reset on every call.
     */
    private fun createDescriptionLabels(view: View, labelText: String, exclusiveCard : Boolean, addDot : Boolean, bundle: Boolean) {
        val tvLabel = requireContext().inflateView(R.layout.item_beauty_offer_label) as TextView
        tvLabel.text = splitLabel(requireContext(), labelText, exclusiveCard, addDot)
        val labelsContainer = if (bundle) R.id.layout_available_offers_bundle else R.id.layout_available_offers_normal
        requireView().findViewById<LinearLayout>(labelsContainer).apply {
            visible()
            setPadding(0, 0, 0, 0)
            addView(tvLabel)
        }
    }
    /**
     * Redraws the offer labels and the price text for the currently active promo list. The active
     * list is the exclusive one when swanExclusive is set. Each promo adds its discountedPrice to
     * a list and its labels to the offers container. The price text is then built from the value
     * lowestPrice returns for that list, with a tag icon only when that value is non-null.
     */
    private fun displayCustomServices(
        tvPriceTextView: TextView,
        exclusivePromoLabels: List<BeautyCustomPromos>?,
        promoLabels: List<BeautyCustomPromos>?,
        originalPrice: Double?,
        exclusivePrice: Double?,
        bundle: Boolean
        ){
            // Both containers are cleared first because the exclusive observer calls this method
            // again on every switch change. Without clearing, labels would pile up.
            requireView().findViewById<LinearLayout>(R.id.layout_available_offers_bundle).removeAllViewsInLayout()
            requireView().findViewById<LinearLayout>(R.id.layout_available_offers_normal).removeAllViewsInLayout()
            val discountedPrices = mutableListOf<Double>()
            // The list is chosen from swanExclusive as it is at call time. A null list adds no
            // labels and leaves discountedPrices empty, which takes the no-discount price branches
            // below.
            val labelList = if (swanExclusive) exclusivePromoLabels else promoLabels

            labelList?.forEach {
               discountedPrices.add(it.discountedPrice)
                val exclusiveLabelSize = it.labels.size
                val commonLabelSize = it.labels.size
                it.labels.forEachIndexed { i, desc ->
                    var tempDesc = ""
                    // Arabic labels are indexed with the same i as labels; an index missing from
                    // labelsLocalized.ar falls back to the default label.
                    if (isArabic && !it.labelsLocalized.ar.isNullOrEmpty()) {
                        tempDesc = it.labelsLocalized.ar.getOrNull(i) ?: it.labels[i]
                    } else {
                        tempDesc = it.labels[i]
                    }

                    val locationToAdd =
                        if (swanExclusive) {
                            if (i == exclusiveLabelSize && bundle) R.id.layout_available_offers_bundle
                            else if (i == exclusiveLabelSize) R.id.layout_available_offers_normal
                            else if (bundle) R.id.layout_available_offers_bundle
                            else R.id.layout_available_offers_normal
                        } else {
                            if (i== commonLabelSize) R.id.venue_details_root else R.id.venue_details_root
                        }
                    // The dot flag is true for every label but the last one of a promo: with three
                    // labels it is passed as true, true, false.
                    createDescriptionLabels(requireView().findViewById<LinearLayout>(locationToAdd),tempDesc, swanExclusive, i != commonLabelSize - 1, bundle)
                }
                // After each promo, the container for this bundle flag is shown only if it now
                // holds labels, and hidden otherwise.
                val  labelLocation = if (bundle) R.id.layout_available_offers_bundle else R.id.layout_available_offers_normal
                val labelsContainer = requireView().findViewById<LinearLayout>(labelLocation)
                if (labelsContainer.childCount > 0)
                    labelsContainer.visible()
                else
                    labelsContainer.gone()
            }

            // Exclusive mode: with no discounted price, exclusivePrice is shown against
            // originalPrice with no icon. Otherwise the lowest discounted price is shown with the
            // exclusive tag at the start.
            if (swanExclusive){
                if (discountedPrices.lowestPrice() == null) {
                    tvPriceTextView.text =
                        displayPriceExclusive(
                            tvPriceTextView.context,
                            exclusivePrice, originalPrice,
                            false
                        )
                    tvPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    tvPriceTextView.text =  displayPriceExclusive(
                        tvPriceTextView.context,
                        discountedPrices.lowestPrice(),
                        originalPrice,
                        false
                    )
                    tvPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_exclusive_tag,
                        0,
                        0,
                        0
                    )

                }
            }
            else{
                // Normal mode: the offer tag icon appears only when a discounted price exists. The
                // text is always built by displayPriceVenueOffer, which receives null when there
                // is none.
                if (discountedPrices.lowestPrice() != null){
                    tvPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_offer_tag,
                        0,
                        0,
                        0
                    )
                }
                else{
                    tvPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
                tvPriceTextView.text =  displayPriceVenueOffer(
                    tvPriceTextView.context,
                    discountedPrices.lowestPrice(), originalPrice
                )
            }
    }

    /**
     * Lazy for the same reason as toolbarTintTrigger. It is used as the toolbar tint in
     * setupToolbar.
     */
    private val collapsedColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.N600)
    }

    /**
     * Arguments are read once here, before any view exists. The bundle adapter is a field, so its
     * click handler can be set now and is in place when setupRecycler attaches the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = ServiceDetailFragmentArgs.fromBundle(it)
            selectedSaloon = args.selectedSaloon
            initialServices = args.selectedSaloon
            // If several options are already marked selected, the last one wins. The value is null
            // when none is marked.
            selectedCustomPricing = selectedSaloon?.services?.customPricing?.lastOrNull { it.isSelected }
            isBundle = args.isBundle
            priceType = args.pricingType
            saloonName = args.saloonName
            locationId = args.locationId
            swanExclusiveFromSaloon = args.swanExclusiveFromSaloon

            selectedBundleServices =
                selectedSaloon?.bundles?.selectedServices
                    ?: mutableListOf()
            // On select, the service id is appended and selectedBundle is rebuilt from the
            // bundle's fields with the current id list. On deselect, the id is only removed and
            // selectedBundle is not rebuilt. The !! on bundles id and name require that a bundle
            // is present whenever this adapter is clicked.
            bundleAdapter.setItemOnClickListener { bundle, i ->
                if (bundle.isSelected) {
                    selectedBundleServices.add(bundle.item.id)
                    selectedBundle = Bundles(
                        id = selectedSaloon!!.bundles!!.id,
                        name = selectedSaloon!!.bundles!!.name,
                        active = selectedSaloon?.bundles?.active,
                        nameLocalized = selectedSaloon?.bundles?.nameLocalized,
                        description = selectedSaloon?.bundles?.description,
                        descriptionLocalized = selectedSaloon?.bundles?.descriptionLocalized,
                        category = selectedSaloon?.bundles?.category,
                        subCategory = selectedSaloon?.bundles?.subCategory,
                        imageUrl = selectedSaloon?.bundles?.imageUrl,
                        locationId = selectedSaloon?.bundles?.locationId,
                        isBundle = selectedSaloon?.isBundle == true,
                        price = selectedSaloon?.bundles?.price ?: 0.0,
                        servicesLimit = selectedSaloon?.bundles?.servicesLimit,
                        servicesInsideBundle = selectedSaloon?.bundles?.servicesInsideBundle
                            ?: listOf(),
                        endDate = selectedSaloon?.bundles?.endDate,
                        startDate = selectedSaloon?.bundles?.startDate,
                        selectedServices = selectedBundleServices,
                        promoLables = selectedSaloon?.bundles?.promoLables,
                        exclusivePromoLables = selectedSaloon?.bundles?.exclusivePromoLables
                    )
                } else {
                    bundle.isSelected = false
                    // remove drops only the first matching id, so an id added twice stays once.
                    selectedBundleServices.remove(bundle.item.id)
                }
                // Apply is enabled only when the count equals the limit exactly. With a limit of
                // 2: one pick leaves it disabled, the second enables it, and a null limit compares
                // null with the count and keeps it disabled.
                val servicesLimit = selectedSaloon?.bundles?.servicesLimit
                requireView().findViewById<MaterialButton>(R.id.applyButton).isEnabled =
                    servicesLimit?.toInt() == selectedBundleServices.count()
            }
        }
    }

    /**
     * Order matters: loadBannerImage sets the visibility of iv_service, and setupToolbar reads
     * that visibility to choose between the scrolling title and a static title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        loadBannerImage()
        setupToolbar()
        sendAnalytics()
        detailsViewModel.setLocationId(locationId)

        detailsViewModel.getSwanExclusive()
        setupSwanExclusive()
        // Plain service (not a bundle and pricing type not "custom"): hides the recycler and shows
        // the fixed layout with the quantity picker. Bundles and custom pricing go through
        // setupRecycler instead.
        if(!isBundle && priceType != "custom"){
            requireView().findViewById<RecyclerView>(R.id.rv_services).gone()
            requireView().findViewById<LinearLayout>(R.id.layout_normal).visible()
            requireView().findViewById<TextView>(R.id.tvPriceForBundle).gone()
            requireView().findViewById<TextView>(R.id.tvChooseFrom).gone()
            requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).visible()
            requireView().findViewById<TextView>(R.id.tv_service_name).text =  selectedSaloon?.services?.localize("name")
            // The rating header is shown only for a rating above zero. A null averageRating leaves
            // the header as the layout defines it and avgRating at 0.0.
            selectedSaloon?.services?.averageRating?.let {
                if (it > 0.0){
                    avgRating = it
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).visible()
                    requireView().findViewById<View>(R.id.ratingDivider).visible()
                    requireView().findViewById<AppCompatTextView>(R.id.rating_value).text = it.formatNumberOneDigit()
                }else{
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).gone()
                    requireView().findViewById<View>(R.id.ratingDivider).gone()
                }
            }
        }
        else{
            requireView().findViewById<RecyclerView>(R.id.rv_services).visible()
            requireView().findViewById<LinearLayout>(R.id.layout_normal).gone()
            setupRecycler()
        }

        requireView().findViewById<TextView>(R.id.tv_service_name_bottom).text = selectedSaloon?.services?.localize("name")
        // For custom pricing, the first option's duration and price fill the header. Otherwise the
        // service's duration is used, and for non-bundles the price comes from
        // displayCustomServices. The bundle price is drawn in setupRecycler.
        if (selectedSaloon?.services?.pricingType == "custom"){
            requireView().findViewById<AppCompatTextView>(R.id.tvServiceTime).text = getString(R.string.time_format_minute,selectedSaloon?.services?.customPricing?.firstOrNull()?.duration).localizeArabicNumbers()
            requireView().findViewById<TextView>(R.id.tvPrice).text = getString(R.string.money_aed,selectedSaloon?.services?.customPricing?.firstOrNull()?.price.formatNumber())
        }
        else{
            requireView().findViewById<AppCompatTextView>(R.id.tvServiceTime).text = getString(R.string.time_format_minute,selectedSaloon?.services?.duration).localizeArabicNumbers()
            if (!isBundle) displayCustomServices(requireView().findViewById<TextView>(R.id.tvPrice),selectedSaloon?.services?.exclusivePromoLables,selectedSaloon?.services?.promoLables,selectedSaloon?.services?.price,selectedSaloon?.services?.exclusivePrice,false)
        }

        // Runs after loadBannerImage and loads into the same ImageView, trying men_women, then
        // women, then men, with blank treated as missing. If all are blank, the placeholder
        // drawable is loaded. This does not make the view visible again if loadBannerImage hid it.
        selectedSaloon?.services?.genderWiseImageUrls?.let {
            val genderWiseImage = it.men_women?.takeIf { it.isNotBlank() } ?:
            it.women?.takeIf { it.isNotBlank()}?: it.men
            if(!genderWiseImage.isNullOrBlank())
                requireView().findViewById<ImageView>(R.id.iv_service).loadImageWithRoundedCorners(
                    genderWiseImage,
                    placeholder = R.drawable.ic_store_picture_placeholder
                )
            else
                requireView().findViewById<ImageView>(R.id.iv_service).loadDrawableWithRoundedCorners(
                    R.drawable.ic_store_picture_placeholder,
                    RoundedCornersTransformation.CornerType.ALL
                )
        }
        // A non-empty bundle image url is loaded after the service image, into the same view.
        selectedSaloon?.bundles?.imageUrl?.let {
            if(it != ""){
                requireView().findViewById<ImageView>(R.id.iv_service).loadImageWithRoundedCorners(
                    link = it,
                    placeholder = R.drawable.ic_store_picture_placeholder,
                    cornersType = RoundedCornersTransformation.CornerType.ALL
                )
            }
        }
        setUpApplyButton()
        requireView().findViewById<TextView>(R.id.tvDescription).text =   if (isBundle) selectedSaloon?.bundles?.localize("description") else selectedSaloon?.services?.localize("description")

        // The !! requires a non-null salon with a non-null quantity. A positive stored quantity is
        // copied into the picker so the user edits the existing amount.
        if (selectedSaloon?.quantity!! > 0) {
            val quantity = selectedSaloon?.quantity?.toBigDecimal()
            requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).number =  quantity!!
        }
        // Only for plain services, apply is enabled while the picker differs from the stored
        // quantity. With a stored 2, moving to 3 enables it and going back to 2 disables it.
        // Custom pricing and bundles keep their own enabling rules.
        requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).setEventListener(object :
            HorizontalNumberPicker.SimpleNumberChangeListener() {
            override fun onChangeNumber(
                plus: Boolean,
                number: BigDecimal,
                quantityChange: BigDecimal
            ) {
               if(selectedSaloon?.services?.pricingType != "custom" && selectedSaloon?.isBundle == false)
                   requireView().findViewById<Button>(R.id.applyButton).isEnabled = (selectedSaloon?.quantity != number.toInt())
            }

            override fun onDeleteClicked(plus: Boolean) {
            }
        })
        // Second observer on the same LiveData as the one in setupSwanExclusive, so each value
        // reaches both. With exclusivity off for the salon, the section is hidden and rows are
        // drawn non-exclusive. A null value marks rows exclusive but leaves swanExclusive and the
        // price untouched. A non-null value updates the switch, the field, and the bundle or
        // service price and labels.
        detailsViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner, Observer {
            if(!swanExclusiveFromSaloon) {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
                customServiceAdapter.swanExclusive = false

            } else {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()

                if(it==null){
                    requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                    customServiceAdapter.swanExclusive = true
                } else {
                    customServiceAdapter.swanExclusive = it
                    // Setting isChecked fires the switch listener from setupSwanExclusive only
                    // when the checked state actually changes, which then passes the value to
                    // setSwanExclusive.
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked = it
                    swanExclusive = it
                    displayCustomServices(
                        if(isBundle) requireView().findViewById<TextView>(R.id.tvPriceForBundle) else  requireView().findViewById<TextView>(R.id.tvPrice),
                        if(isBundle) selectedSaloon?.bundles?.exclusivePromoLables else selectedSaloon?.services?.exclusivePromoLables,
                        if(isBundle) selectedSaloon?.bundles?.promoLables else selectedSaloon?.services?.promoLables,
                        if(isBundle) selectedSaloon?.bundles?.price else selectedSaloon?.services?.price,
                        if(isBundle) selectedSaloon?.bundles?.exclusivePrice else selectedSaloon?.services?.exclusivePrice,
                        bundle = if(isBundle) true else false
                    )
                }
            }

            // Rows are redrawn so they pick up the adapter's new swanExclusive value.
            customServiceAdapter.notifyDataSetChanged()
        })
        // Bundle: sends the picker count, the last rebuilt selectedBundle (null if no service was
        // ticked in this visit), bundleId and the chosen ids, then updates the bundle with a fixed
        // quantity of 1. Service: sends the service, picker count and chosen pricing option, then
        // updates the quantity. Both paths navigate up afterwards.
        requireView().findViewById<MaterialButton>(R.id.applyButton).setOnClickListener {
            if (isBundle) {
                detailsViewModel.addBundleItemCount(
                    requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).number.toInt(),
                    selectedBundle,
                    bundleId, selectedBundleServices
                )
                val quantity = 1
                detailsViewModel.updateBundle(quantity, selectedSaloon, selectedBundleServices)
                // The quantity is read after the view-model calls, and the add-to-cart event is
                // sent only when it is positive. The !! requires a non-null salon and quantity.
                if (selectedSaloon?.quantity!! > 0)
                AnalyticsHelper.sendServiceAddedToCartEvent(
                    saloonName ?: "",
                    locationId,
                    selectedBundleServices.firstOrNull() ?: "",
                    bundleId ?: ""
                )
            } else {
                // initialServices is the same object as selectedSaloon, so its services carry the
                // isSelected flags changed in updateServices. When services is null, nothing is
                // sent, but the screen still navigates up.
                initialServices?.services?.let {
                    detailsViewModel.setCustomServiceInfo(
                        it,
                        requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).number.toInt(),
                        selectedCustomPricing
                    )

                    selectedCustomPricing?.let { customPricing ->
                        detailsViewModel.setSelectedCustomPricing(customPricing,it.id)
                    }
                    detailsViewModel.setServicesQuantity(selectedSaloon)
                    if (selectedSaloon?.quantity!! > 0)
                    AnalyticsHelper.sendServiceAddedToCartEvent(
                        saloonName ?: "",
                        locationId, it.name ?: "",
                        it.id ?: ""
                    )
                }
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Fills the recycler either with the bundle's services (selectable up to servicesLimit) or
     * with the service's custom pricing options. It also sets the header texts, rating and picker
     * visibility for that mode.
     */
    private fun setupRecycler() {
        if (isBundle) {
            requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).gone()
            requireView().findViewById<TextView>(R.id.tvPriceForBundle).visible()
            requireView().findViewById<TextView>(R.id.tvChooseFrom).visible()
            displayCustomServices(requireView().findViewById<TextView>(R.id.tvPriceForBundle),selectedSaloon?.bundles?.exclusivePromoLables,selectedSaloon?.bundles?.promoLables,selectedSaloon?.bundles?.price,selectedSaloon?.bundles?.exclusivePrice,true)
            requireView().findViewById<TextView>(R.id.tvChooseFrom).text  =
                getString(R.string.venue_item_choose_from, selectedSaloon?.bundles?.servicesLimit)
            requireView().findViewById<TextView>(R.id.tv_service_name).text = selectedSaloon?.bundles?.localize("name")
            // bundleId is set only on this path. The apply handler and the analytics event read
            // it, and it stays null for plain services.
            bundleId = selectedSaloon?.bundles?.id
            selectedSaloon?.bundles?.averageRating?.let {
                if (it > 0.0){
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).visible()
                    requireView().findViewById<View>(R.id.ratingDivider).visible()
                    requireView().findViewById<AppCompatTextView>(R.id.rating_value).text = it.formatNumberOneDigit()
                }else{
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).gone()
                    requireView().findViewById<View>(R.id.ratingDivider).gone()

                }
            }
            val servicesInsideBundle = selectedSaloon?.bundles?.servicesInsideBundle
            // Only a non-null empty list shows the empty state. A null list hides it and attaches
            // the adapter without data.
            if (servicesInsideBundle != null && servicesInsideBundle.isEmpty())
                requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
            else {
                requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
                val recycler = requireView().findViewById<RecyclerView>(R.id.rv_services)
                // The decoration is added only once, so calling this again on the same view does
                // not stack spacing.
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(
                        LinearSpacingItemDecoration(
                            10,
                            LinearSpacingItemDecoration.Orientation.VERTICAL
                        )
                    )
                }
                recycler.adapter = bundleAdapter
                if (!servicesInsideBundle.isNullOrEmpty()) {
                    selectedSaloon?.bundles?.servicesInsideBundle?.map {
                        // Every item starts selected only when the limit equals the number of
                        // services. For example, 3 of 3 are all preselected, while with a limit of
                        // 2 of 3 none are.
                        Selectable(selectedSaloon?.bundles?.servicesLimit?.toInt() == selectedSaloon?.bundles?.servicesInsideBundle?.size, it)
                    }?.let { data ->
                        bundleAdapter.setList(data)
                    }
                    // A null limit becomes 0 in the adapter.
                    bundleAdapter.maxServices = selectedSaloon?.bundles?.servicesLimit?.toInt() ?: 0
                }
            }
        } else {
            requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).visible()
            requireView().findViewById<TextView>(R.id.tvPriceForBundle).gone()
            requireView().findViewById<TextView>(R.id.tvChooseFrom).gone()
            // The !! requires a non-null quantity. A positive quantity means the service is
            // already in the cart, so the button reads Update instead of Add to cart.
            if (selectedSaloon?.quantity!! > 0) {
                requireView().findViewById<MaterialButton>(R.id.applyButton).text =
                    getString(R.string.update)
            } else {
                requireView().findViewById<MaterialButton>(R.id.applyButton).text =
                    getString(R.string.add_to_cart)
            }
            requireView().findViewById<TextView>(R.id.tv_service_name).text = selectedSaloon?.services?.localize("name")
            selectedSaloon?.services?.averageRating?.let {
                if (it > 0.0){
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).visible()
                    requireView().findViewById<View>(R.id.ratingDivider).visible()
                    requireView().findViewById<AppCompatTextView>(R.id.rating_value).text = it.formatNumberOneDigit()
                }else{
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).gone()
                    requireView().findViewById<View>(R.id.ratingDivider).gone()

                }
            }
            val services = selectedSaloon?.services?.customPricing
            if (services != null && services.isEmpty()) requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
            else {
                requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
                val recycler = requireView().findViewById<RecyclerView>(R.id.rv_services)
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(
                        LinearSpacingItemDecoration(
                            10,
                            LinearSpacingItemDecoration.Orientation.VERTICAL
                        )
                    )
                }
                recycler.adapter = customServiceAdapter
                if (!services.isNullOrEmpty()) {
                    // toMutableList gives setList and setData two new lists, but both hold the
                    // same CustomPricing objects. isSelected changes made in updateServices are
                    // therefore seen through both.
                    customServiceAdapter.setList(services.toMutableList())
                    customServiceAdapter.setData(services.toMutableList())
                }
            }
        }
    }


    /**
     * Shows the exclusive section only when the arguments allow it, keeps the switch in sync with
     * the view model's stored value, and sends user toggles back to the view model.
     */
    private fun setupSwanExclusive() {
        val swanExclusiveLayout = requireView().findViewById<View>(R.id.layout_swan_exclusive)
        if (swanExclusiveFromSaloon) swanExclusiveLayout.visible() else swanExclusiveLayout.gone()

        detailsViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner, Observer {
            if(!swanExclusiveFromSaloon) {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
            } else {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                if(it==null){
                    requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                } else {
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked = it
                }
            }
        })

        // A user toggle goes to the view model, and the observers above then react to the LiveData
        // value.
        requireView().findViewById<SwitchCompat>(R.id.switch_swan)
                .setOnCheckedChangeListener{ _, isChecked ->
                    detailsViewModel.setSwanExclusive(isChecked)
                }
    }

    /**
     * Sets back navigation and the collapsed tint, and hides the header name while keeping its
     * space. If the banner image is visible, the title follows scrolling through the offset
     * listener. Otherwise the bottom name is hidden and the service name is shown statically in
     * the header.
     */
    private fun setupToolbar() {
        val tintingToolbar = requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar)
        tintingToolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        tintingToolbar?.setTint(collapsedColor)
        val tvServiceName = requireView().findViewById<TextView>(R.id.tv_service_name)
        tvServiceName.invisible()
        val ivSaloonIcon = requireView().findViewById<ImageView>(R.id.iv_service)
        if (ivSaloonIcon.visibility == View.VISIBLE) {
            requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
                .addOnOffsetChangedListener(onOffsetChangedListener)
        } else {
            requireView().findViewById<TextView>(R.id.tv_service_name_bottom).gone()
            requireView().findViewById<TextView>(R.id.tv_service_name).text = selectedSaloon?.services?.localize("name")
            requireView().findViewById<TextView>(R.id.tv_service_name).visible()

        }
    }

    /**
     * Starts with apply enabled only when at least one custom pricing option is selected. For
     * plain services it then overrides that: an existing quantity disables apply until the picker
     * changes, and a new service enables it. The button text is Update or Add to cart from the
     * stored quantity, and the !! requires that quantity to be non-null.
     */
    private fun setUpApplyButton() {
        val selectedCount = selectedSaloon?.services?.customPricing?.let { services ->
            if (services.isEmpty()) 0 else services.count { it.isSelected }
        } ?: 0
        requireView().findViewById<MaterialButton>(R.id.applyButton).isEnabled = selectedCount > 0
        val quantity = selectedSaloon?.quantity
        val pricingType = selectedSaloon?.services?.pricingType
        when{
            quantity!! > 0 -> {
                with(requireView().findViewById<MaterialButton>(R.id.applyButton)){
                    text = getString(R.string.update)
                    if(pricingType != "custom" && selectedSaloon?.isBundle == false) isEnabled = false
                }
            }
            else ->{
                with(requireView().findViewById<MaterialButton>(R.id.applyButton)) {
                    text = getString(R.string.add_to_cart)
                    if(pricingType != "custom" && selectedSaloon?.isBundle == false) isEnabled = true
                }
            }
        }
    }

    /**
     * Created with the fragment. AppBarLayout reports verticalOffset as 0 when fully expanded and
     * more negative as it collapses.
     */
    private val onOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            invalidateToolbarTint(verticalOffset)
        }

    /**
     * Sends the bundle's or the service's name and id, with empty strings for missing values.
     */
    private fun sendAnalytics() {
        if (isBundle) {
            AnalyticsHelper.sendServiceDescriptionViewed(selectedSaloon?.bundles?.name ?: "", selectedSaloon?.bundles?.id ?: "")
        } else {
            AnalyticsHelper.sendServiceDescriptionViewed(selectedSaloon?.services?.name ?: "", selectedSaloon?.services?.id ?: "")
        }
    }

    /**
     * Treats the bar as collapsed when its visible height (height plus offset) falls below the
     * trigger while scrolled. For example, height 600 with offset -450 leaves 150, which counts as
     * collapsed if the trigger is larger than that. Collapsed shows the service name in the
     * toolbar and the rating if avgRating is positive, and expanded shows the salon name and the
     * bottom name.
     */
    private fun invalidateToolbarTint(verticalOffset: Int) {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.saloon_details_collapsing_toolbar)?.let { collapsingToolbar ->
            if (collapsingToolbar.height + verticalOffset < toolbarTintTrigger && verticalOffset < 0) {
                requireView().findViewById<TextView>(R.id.toolbar_title).apply {
                    text = selectedSaloon?.services?.localize("name")
                }
                requireView().findViewById<TextView>(R.id.tv_service_name_bottom).gone()
                if (avgRating > 0.0){
                    requireView().findViewById<LinearLayout>(R.id.venue_detail_rating_header).visible()
                    requireView().findViewById<View>(R.id.ratingDivider).visible()
                }
            } else {
                requireView().findViewById<TextView>(R.id.toolbar_title).apply {
                    text = saloonName
                    visible()
                }
                requireView().findViewById<TextView>(R.id.tv_service_name_bottom).visible()
            }
        }
    }

    /**
     * Registers the doOnApplyWindowInsets helper with an empty callback on each container. The
     * safe calls skip the collapsing toolbar and the toolbar if the layout lacks them.
     */
    private fun setupInsets() {
        requireView().findViewById<LinearLayout>(R.id.venue_details_root).doOnApplyWindowInsets { _, _, _ -> }
        requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout).doOnApplyWindowInsets { _, _, _ -> }
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).doOnApplyWindowInsets { _, _, _ -> }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.saloon_details_collapsing_toolbar)?.doOnApplyWindowInsets { _, _, _ -> }
        requireView().findViewById<TintingToolbar>(R.id.venue_details_toolbar)?.doOnApplyWindowInsets { _, _, _ -> }
    }

    /**
     * Without a genders list, it returns and leaves iv_service as the layout defines it. Otherwise
     * it makes the view visible and the first matching branch picks a url, hiding the view when
     * that url is blank. Multi-gender: men_women, then the user's selected gender, then women. For
     * example, with men and women, a blank men_women and "men" selected, the men url is tried.
     */
    private fun loadBannerImage() {
        val genders = selectedSaloon?.genders ?: return
        val ivService = requireView().findViewById<ImageView>(R.id.iv_service)
        ivService.visible()
        // Enum constant names are compared with the stored selectedGender string.
        val MEN = GenderCategoriesEnum.men.name
        val WOMEN = GenderCategoriesEnum.women.name
        val selectedGender = App.prefs.selectedGender

        // With a single gender, the service's own gender list decides which image is tried first
        when {
            genders.size > 1 && !selectedSaloon?.services?.genderWiseImageUrls?.men_women.isNullOrBlank() -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.men_women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }
            genders.size > 1 && selectedGender == MEN -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.men

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }
            genders.size > 1 && selectedGender == WOMEN -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }
            // Multi-gender with no combined image and no matching selected gender falls back to
            // the women url.
            genders.size > 1 -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }

            // A null services or genders list matches none of the single-gender branches.
            selectedSaloon?.services?.genders.orEmpty().contains(MEN) && !selectedSaloon?.services?.genderWiseImageUrls?.men.isNullOrBlank() -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.men

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }

            selectedSaloon?.services?.genders.orEmpty().contains(MEN) && selectedGender == WOMEN -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }

            // A men service with no men image and a selected gender other than women tries the
            // women url.
            selectedSaloon?.services?.genders.orEmpty().contains(MEN) -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }

            selectedSaloon?.services?.genders.orEmpty().contains(WOMEN) && !selectedSaloon?.services?.genderWiseImageUrls?.women.isNullOrBlank() -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }

            selectedSaloon?.services?.genders.orEmpty().contains(WOMEN) && selectedGender == MEN -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.men

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }
            // A women service with no women image and a selected gender other than men tries the
            // women url, which hides the view when it is blank.
            selectedSaloon?.services?.genders.orEmpty().contains(WOMEN) -> {
                val imgUrl = selectedSaloon?.services?.genderWiseImageUrls?.women

                if (!imgUrl.isNullOrBlank()) {
                    loadServiceImage(ivService,imgUrl)
                } else {
                    ivService.gone()
                }
            }
        }
    }

    /**
     * The image always goes into iv_service. The view argument only supplies the context whose
     * resources give the xs corner radius.
     */
    private fun loadServiceImage(view: View, imageUrl: String) {
        requireView().findViewById<ImageView>(R.id.iv_service).visible()
        requireView().findViewById<ImageView>(R.id.iv_service).loadImageWithRoundedCorners(
            link = imageUrl,
            placeholder = R.drawable.ic_store_picture_placeholder,
            cornersType = RoundedCornersTransformation.CornerType.ALL,
            cornersRadius = view.context.resources.getDimension(R.dimen.xs),
        )
    }

    /**
     * Tapping a pricing option stores it and reads its cart quantity from the view model before
     * updateServices toggles the selection. A known quantity shows Update and preloads the picker
     * with it, and no quantity shows Add to cart with the picker reset to 1.
     */
    private var customServiceAdapter = ServiceDetailCustomServiceAdapter()
        .setItemListener { info ->
            selectedCustomPricing = info
            val serviceQuantity = detailsViewModel.getQuantity(info)
            updateServices(info)
            if (serviceQuantity != null) {
                requireView().findViewById<MaterialButton>(R.id.applyButton).text = getString(R.string.update)
                 requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).number = serviceQuantity.toBigDecimal()
            } else {
                requireView().findViewById<MaterialButton>(R.id.applyButton).text = getString(R.string.add_to_cart)
                requireView().findViewById<HorizontalNumberPicker>(R.id.productNumberPicker).number = BigDecimal.ONE
            }
        }

    /**
     * Toggles the tapped option by _id and clears all others, so at most one option with a
     * distinct _id stays selected. Apply follows the tapped option's new state: tapping A selects
     * it and enables apply, and tapping A again clears it and disables apply. The same list object
     * is then given to both adapter setters.
     */
    fun updateServices(selectedPricing: CustomPricing) {
        selectedSaloon?.services?.customPricing?.let { customServices ->
            customServices.forEach {
                if (it._id == selectedPricing._id) {
                    it.isSelected = !(it.isSelected)
                    requireView().findViewById<MaterialButton>(R.id.applyButton).isEnabled = it.isSelected
                } else {
                    it.isSelected = false
                }
            }
            customServiceAdapter.setList(customServices)
            customServiceAdapter.setData(customServices)
        }
    }

}
