/*
 * Shows one product's details inside a parent fragment and lets the user set a quantity and add it
 * to the basket. Navigation arguments give the store list and search flow type in onCreate. The
 * parent's ProductDetailsViewModel is the shared state: each product it emits is forwarded to a
 * fragment-local ProductNavigationViewModel, and that view model's loadedProductDetailsLiveData
 * observer runs populateProduct and fills the recommendation lists. Tapping a recommended item
 * resets the views and pushes that product into the same loop. A state machine created in onCreate
 * is bound to the apply button in populateProduct, driven by cart-state events, and detached in
 * onDestroyView.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.general.nearbyStores.OnNearbyStoresClickListener
import com.cymevo.retail.home.grocery.storelisting.adapter.OnlineShoppingProductAdapter
import com.cymevo.retail.home.grocery.storelisting.product.adapter.ImagePagerAdapter
import com.cymevo.retail.home.grocery.storelisting.product.adapter.PromoDetailsStoreStoreAdapter
import com.cymevo.retail.home.grocery.storelisting.product.statemachine.OnlineProductDetailsStateMachine
import com.cymevo.retail.home.grocery.storelisting.product.statemachine.ProductDetailsStates
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductCounterState
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductCounterState.StateItemRemoveFromCart
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductCounterState.StateProductInCart
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel.ProductCounterState.StateQuantityChanged
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductNavigationViewModel
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.Location
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.enums.WeightedProductsSellingBy
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.directions
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.formatNumberTwoDigits
import com.cymevo.retail.utils.formatWeight
import com.cymevo.retail.utils.getDisclaimer
import com.cymevo.retail.utils.getProductsApproxSize
import com.cymevo.retail.utils.getWeightedDiscountAmount
import com.cymevo.retail.utils.getWeightedProductEstimatedPrice
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.isEquals
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.pureWeightedPrice
import com.cymevo.retail.utils.px
import com.cymevo.retail.utils.retailerPrice
import com.cymevo.retail.utils.getSafeIncrementalStep
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.showPairOfViews
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.toRounded2Double
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.weightedProductPrice
import com.cymevo.retail.views.HorizontalNumberPicker
import com.cymevo.retail.views.MotionSafeViewPager
import com.cymevo.retail.views.decorators.ItemOffsetDecoration
import com.cymevo.retail.views.showOrderOptionsDialog
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_product_details_int.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * layoutId overrides the base class's layout resource and defaults to the product details layout.
 */
class ProductDetailsFragment(
    override val layoutId: Int = R.layout.fragment_product_details_int
) : BaseFragment2() {

    /**
     * Created in onCreate, so it outlives each view; populateProduct binds it to applyButton, the
     * cart-state observer moves it between states, and onDestroyView detaches it.
     */
    private lateinit var machine: OnlineProductDetailsStateMachine

    /**
     * Two activity-scoped view models: this Koin one shows the low-in-stock popup and saves the
     * store id, while the androidx one below supplies available store ids for ONLINE_GLOBAL
     * suggestions.
     */
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()

    /**
     * DISCOUNT is only the value before onCreate overwrites it from the arguments; it picks which
     * sections populateProduct shows and whether recommendations are fetched.
     */
    private var appFlowType: SearchFlowType = SearchFlowType.DISCOUNT
    /**
     * Set in onCreate, before onViewCreated reads it; it becomes an empty list when the arguments
     * carry no stores.
     */
    private lateinit var stores: List<StoreListing>
    /**
     * Makes the product-view analytics event fire once per fragment instance, so only the first
     * product rendered is reported, not products reached through recommendations.
     */
    private var analyticsEventSent = false

    /**
     * Built with a plain constructor rather than a ViewModel provider, so each fragment instance
     * gets its own navigation state over the products viewed in this screen.
     */
    private val innerNavigationViewModel = ProductNavigationViewModel()

    // Taken from the parent fragment so that both share the same instance
    internal val localViewModel: ProductDetailsViewModel by lazy {
        // The lazy delegate defers requireParentFragment until first use, which must happen while
        // the fragment is attached or the call throws.
        requireParentFragment().getViewModel<ProductDetailsViewModel>()
    }

    /**
     * Scoped to the nested store landing navigation graph, so it is shared with the other
     * destinations of that graph; the factory receives a store id.
     */
    private val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(R.id.nested_store_landing_graph) {
        parametersOf(
            arguments?.let {
                // Takes the id of the first store in the arguments, falling back to -1 when there
                // is no stores array or no id, and throws when the fragment has no arguments at
                // all.
                ProductDetailsBottomSheetDialogArgs.fromBundle(it).stores?.get(0)?.id ?: -1
            } ?: throw Exception("You should have storeId")
        )
    }

    /**
     * Lists the nearby stores shown in rvPromoStores; "go to map" starts the activity built by
     * directions for the store's location, and selecting a store does nothing here.
     */
    private var storesAdapter = PromoDetailsStoreStoreAdapter().setNearbyStoresListener(object : OnNearbyStoresClickListener {
        override fun onGoToMap(location: Location?) {
            startActivity(directions(location))
        }

        override fun onSelectStore(item: StoreListing) {
            //Do nothing
        }
    })

    /**
     * ProductHandler gets a callback that syncs the cart with the server and a Handler, created
     * during fragment construction on the main thread and so bound to the main Looper.
     */
    internal val handler = ProductHandler(
        { localViewModel.syncCartWithServer() },
        Handler()
    )

    /**
     * Reads the navigation arguments before any view exists, which is why stores and appFlowType
     * are safe to use in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without arguments throws here instead of rendering with no stores and
        // the default flow type.
        arguments?.let {
            ProductDetailsBottomSheetDialogArgs.fromBundle(it).apply {
                // Copies the argument array into a list; a null array becomes an empty list.
                this@ProductDetailsFragment.stores = this.stores?.toList() ?: listOf<StoreListing>()
                appFlowType = searchFlowType
            }
        } ?: throw Exception("You should define parameters for fragments")

        // One machine per fragment instance, so it keeps its state across view recreation.
        machine = OnlineProductDetailsStateMachine()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The machine holds view references set in populateProduct, and they must not outlive the
        // destroyed view.
        machine.detachViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws the image pager above its siblings, then invalidates the coordinator so the new
        // drawing order is shown.
        view.findViewById<MotionSafeViewPager>(R.id.pager).bringToFront()
        view.findViewById<CoordinatorLayout>(R.id.coordinator).invalidate()

        // Listeners are wired before the observers, so any data the observers deliver at once
        // lands on an interactive screen.
        initListeners()
        initLiveDataObservers()

        // Every product the shared view model emits is forwarded to the local navigation view
        // model; the actual rendering happens in the loadedProductDetailsLiveData observer.
        localViewModel.product.observe(viewLifecycleOwner) { product ->
            innerNavigationViewModel.setProduct(product)
            // A null or single-image list hides the page indicator; for example, one image hides
            // it and three images show it.
            if ((product.imageUrls?.size ?: 0) < 2) {
                view.findViewById<ScrollingPagerIndicator?>(R.id.pageIndicatorView)?.gone()
            } else {
                view.findViewById<ScrollingPagerIndicator?>(R.id.pageIndicatorView)?.visible()
            }
        }

        // The store list adapter is attached once here, and populateStores only swaps its data.
        view.findViewById<RecyclerView?>(R.id.rvPromoStores)?.apply {
            adapter = storesAdapter
        }

        // Nested scrolling is off so the list scrolls with the outer NestedScrollView. The item
        // decoration is added once per view, because adding it again would stack the offsets.
        view.findViewById<RecyclerView?>(R.id.rvSimilarItems)?.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(
                ItemOffsetDecoration(
                    20.px,
                    10.px
                )
            )
        }

        // Same setup as the similar-items list, for the same reasons.
        view.findViewById<RecyclerView?>(R.id.rvYouMayAlsoLike)?.apply {
            isNestedScrollingEnabled = false
            addItemDecoration(
                ItemOffsetDecoration(
                    20.px,
                    10.px
                )
            )
        }

        // An empty store list leaves the adapter with no data rather than passing it an empty
        // model.
        if (stores.isNotEmpty())
            populateStores(stores)

        // Fade the content in
        view.findViewById<NestedScrollView>(R.id.scroll)?.apply {
            // The content starts transparent and fades to full opacity over 300 ms after a 300 ms
            // delay.
            alpha = 0f
            animate()?.alpha(1f)?.setDuration(300)?.setStartDelay(300)?.start()
        }
    }

    /**
     * Wires the toolbar back button, the quantity picker and the apply button to the shared view
     * model.
     */
    private fun initListeners() {
        toolbar.setNavigationOnClickListener { goBack() }
        productNumberPicker.setEventListener(object : HorizontalNumberPicker.SimpleNumberChangeListener() {
            override fun onChangeNumber(
                haveSelected: Boolean,
                number: BigDecimal,
                quantityChange: BigDecimal
            ) {
                // Every picker change is written to the view model at once. For weighted products
                // the estimated price label is also recomputed for the new amount.
                localViewModel.setProductQuantity(number)
                localViewModel.product.value?.let {
                    if (it.isWeighted) {
                        tvEstimatedPrice.text =
                            it.getWeightedProductEstimatedPrice(requireContext(), number)
                    }
                }
            }

            // The delete action sets the quantity to zero rather than to the picker's minimum.
            override fun onDeleteClicked(haveSelected: Boolean) {
                localViewModel.setProductQuantity(BigDecimal.ZERO)
            }
        })
        applyButton.setOnClickListener {
            // Without a deposit screen, the age check runs, then the product goes to the basket.
            localViewModel.checkDeposit(InitListenersCategoryHandler(this))
        }
    }

    private fun initLiveDataObservers() {
        localViewModel.apply {

            // Maps cart events to machine states through the small setters below; any other
            // counter state leaves the machine unchanged.
            stateOfTheProductInCartLiveData.observe(viewLifecycleOwner) { state: ProductCounterState ->
                when (state) {
                    is StateItemRemoveFromCart -> setRemoveProduct()
                    is StateQuantityChanged -> setQuantityChanged()
                    is StateProductInCart -> setProductInCart()
                    else -> {
                    }
                }
            }

            /**
             * The image on the carousel has changed
             */
            imagePositionLiveData.observe(viewLifecycleOwner) { position: Int ->
                pager.setCurrentItem(position, false)
            }
        }

        innerNavigationViewModel.apply {

            // Renders each loaded product. The same two RecyclerViews show either similar and
            // recommended items or alternatives and other-store offers, depending on availability.
            loadedProductDetailsLiveData.observe(viewLifecycleOwner) { loadedProduct ->

                loadedProduct.product?.let { productDetails ->
                    coordinator.setMargins(bottom = numberPickerLayout.height)
                    val similarItems = productDetails.similarItems
                    val youMayAlsoItems = productDetails.youMayAlsoLikeItems

                    // 1. Populate product, the one the buttons act on (after the back arrow, the one before)
                    localViewModel.setProduct(productDetails.product)
                    // Runs before the list handling below, because the divider logic reads the
                    // visibility of the description and country-of-origin views that
                    // populateProduct sets.
                    populateProduct(productDetails.product)

                    // Available products use the similar and you-may-also-like adapters, and the
                    // progress bar is hidden at once.
                    if (productDetails.product.available) {

                        circleProgressbar.gone()
                        // 2. Change adapter corresponding to the item availability
                        rvSimilarItems.adapter = similarItemsAdapter
                        rvYouMayAlsoLike.adapter = youMayAlsoLikeItemsAdapter
                        tvSimilarItemsHeader.text = context?.getString(R.string.similar_items)
                        tvYouMayAlsoLikeItemsHeader.text = context?.getString(R.string.you_may_also_like)
                        // 3. Populate lists of recommendations and similar products
                        if(similarItems != null && youMayAlsoItems != null) {
                            if (similarItems.isNotEmpty()) {
                                showPairOfViews(rvSimilarItems to tvSimilarItemsHeader)
                                similarItemsAdapter.setList(similarItems)
                                rvSimilarItems.scrollToPosition(0)
                                dividerAfterSimilar.visible()
                            } else {
                                dividerAfterSimilar.gone()
                                rvSimilarItems.gone()
                                tvSimilarItemsHeader.gone()
                            }

                            if (youMayAlsoItems.isNotEmpty()) {
                                showPairOfViews(rvYouMayAlsoLike to tvYouMayAlsoLikeItemsHeader)
                                youMayAlsoLikeItemsAdapter.setList(youMayAlsoItems)
                                rvYouMayAlsoLike.scrollToPosition(0)

                                // The divider is shown if either country of origin or the
                                // description is visible, since something then sits above the
                                // recommendations.
                                if (tvDetailsCountryOfOrigin.visibility == View.VISIBLE) {
                                    dividerAfterCountryOfOrigin.visible()
                                } else if (tvDetails.visibility == View.VISIBLE) {
                                    dividerAfterCountryOfOrigin.visible()
                                } else {
                                    dividerAfterCountryOfOrigin.gone()
                                }

                                // With recommendations below it, the divider needs only a 20 px
                                // gap.
                                dividerAfterCountryOfOrigin.setMargins(bottom = 20.px)
                            } else {
                                rvYouMayAlsoLike.gone()
                                tvYouMayAlsoLikeItemsHeader.gone()
                                dividerAfterCountryOfOrigin.gone()
                                // Without recommendations, the divider's bottom margin becomes the
                                // picker height, so the last content is not covered by the
                                // quantity picker.
                                dividerAfterCountryOfOrigin.setMargins(bottom = numberPickerLayout.height)
                            }
                        } else {
                            loadSimilarAndRecommendedIfOnline(productDetails.product)
                        }
                    } else {
                        // Unavailable products reuse the same lists for alternatives and for the
                        // product in other stores.
                        rvSimilarItems.adapter = viewAlternativesAdapter
                        rvYouMayAlsoLike.adapter = productInOtherStoresAdapter
                        // The progress bar stays visible only while suggestions are being
                        // searched, that is, when either list has not been loaded yet.
                        if(similarItems != null && youMayAlsoItems != null)
                            circleProgressbar.gone()
                        else {
                            circleProgressbar.visible()
                            loadSuggestions(productDetails.product)
                        }

                        // A missing list is shown as an empty one
                        setAlternativesProduct(similarItems ?: listOf())
                        setProductsInOtherStores(youMayAlsoItems ?: listOf())

                        tvSimilarItemsHeader.text = context?.getString(R.string.view_alternatives)
                        tvYouMayAlsoLikeItemsHeader.text =
                            context?.getString(R.string.products_other_stores)
                    }
                }

                /**
                 * Toolbar icon
                 */
                context?.let {
                    toolbar.navigationIcon =
                        if (loadedProduct.size == 1)
                            ContextCompat.getDrawable(it, R.drawable.ic_close_custom_black)
                        else ContextCompat.getDrawable(it, R.drawable.ic_back_arrow_custom)
                }
            }
        }

        localViewModel.productDetailsEventLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailsViewModel.ProductState.ShowLowInStock -> {
                    // Responses already marked as executed are skipped, so a stored event
                    // delivered again to a new observer is not handled twice; only a Success
                    // response that carries data shows the popup.
                    if (!state.response.isExecuted) {
                        when (state.response) {
                            is ResponseHandler.Success -> {
                                state.response.data?.let {
                                    showLowInStock(it)
                                }
                            }
                        }
                    }
                }
                is ProductDetailsViewModel.ProductState.CartSynced -> {
                    // Once the cart has synced with the server, the whole details dialog is closed
                    // through the shared view model.
                    localViewModel.closeDialog()
                }
            }
        }
    }

    /**
     * Fetches similar and recommended items only in the ONLINE flow and only when a first store
     * exists; otherwise the lists stay as they are.
     */
    private fun loadSimilarAndRecommendedIfOnline(product: RecommendedProduct) {
        if(appFlowType == SearchFlowType.ONLINE) {
            stores.firstOrNull()?.let { store ->
                innerNavigationViewModel.getSimilarAndMightAlsoLikeProducts(
                    product,
                    store
                )
            }
        }
    }

    /**
     * Store ids from the home view model limit the search only in ONLINE_GLOBAL; every other flow
     * passes null.
     */
    private fun loadSuggestions(product: RecommendedProduct) {
        val storeIds = if(appFlowType == SearchFlowType.ONLINE_GLOBAL) {
            (sharedHomeViewModel.availableStoreIdsLiveData.value)?.toList()
        } else null

        innerNavigationViewModel.searchProduct(product, storeIds)
    }

    /**
     * Resets and fills every section for one product. It runs for each product shown, so each view
     * is set explicitly, both shown and hidden.
     */
    private fun populateProduct(
        product: RecommendedProduct
    ) {
        // Leaves without changes once the fragment is detached, because the code below needs
        // requireContext and resources.
        if (this.context == null || this.activity == null) return

        // A new pager adapter is built per product; tapping an image opens the full-screen
        // carousel at that position with the tapped view.
        pager.adapter = ImagePagerAdapter(requireContext(), product.imageUrls, false, product.available) { position, sharedView ->
            localViewModel.openFullScreenCarousel(position, sharedView)
        }
        pageIndicatorView.attachToPager(pager)
        // Restores the image position kept in the shared view model, without animation.
        pager.setCurrentItem(localViewModel.imagePosition, false)
        val isWeighted = product.isWeighted
        // Selling mode is compared with the enum constant's name string, since sellingBy is stored
        // as text.
        val isSellingByWeight = product.sellingBy == WeightedProductsSellingBy.WEIGHT.name

        machine.setViews(applyButton)

        // The picker's step comes from getSafeIncrementalStep; swan size and dimensions feed its
        // weight labels.
        productNumberPicker
            .setIsWeightedProduct(isWeighted && isSellingByWeight)
            .setProductsSwanSize(product.swanSize)
            .setChangeSize(product.getSafeIncrementalStep())
            .setDimensions(product.localize("dimensions") ?: "")
            .setRoundedDesign()

        if (product.isWeighted && isSellingByWeight) {
            productNumberPicker.setIsSellingByWeighted(true)
        }

        // A zero quantity means the product is not in the cart: the picker starts at 1 with values
        // below one disabled, the view model quantity is set to 1, and the machine enters
        // NOT_IN_CART.
        if (product.quantity.isEquals(BigDecimal.ZERO)) {
            productNumberPicker.setDisableValuesLessThanOne(true)
            productNumberPicker.setNumber(BigDecimal.ONE)
            localViewModel.setProductQuantity(BigDecimal.ONE)

            if (isWeighted && isSellingByWeight) {
                productNumberPicker.setWeight(
                    BigDecimal.ONE.formatWeight(
                        product.swanSize,
                        product.localize("dimensions") ?: ""
                    )
                )
            }

            machine.setState(ProductDetailsStates.NOT_IN_CART)
        } else {
            // For a product already in the cart, values below one are allowed so the quantity can
            // reach zero, and the current quantity becomes the view model's initial quantity.
            productNumberPicker.setDisableValuesLessThanOne(false)
            productNumberPicker.setNumber(product.quantity)
            localViewModel.setInitialQuantity(product.quantity)
            if (isWeighted && isSellingByWeight) {
                productNumberPicker.setWeight(
                    product.quantity.formatWeight(
                        product.swanSize,
                        product.localize("dimensions") ?: ""
                    )
                )
            }
        }

        /**
         * Prices
         */
        tvRetailerPrice.gone()
        // All price views start hidden, because the same views are reused across products; the
        // branches below show only the ones that apply.
        mOldPrice.gone()
        mDiscount.gone()
        blockWeightedProductEstimatedPrice.gone()

        val countryOrOrigin = product.localize("origin")
        // A null or empty origin hides both the country-of-origin header and its value.
        if (countryOrOrigin == null) {
            hideCountryOfOrigin()
        } else {
            if (countryOrOrigin.isEmpty()) {
                hideCountryOfOrigin()
            } else {
                tvDetailsCountryOfOrigin.text = countryOrOrigin
                showCountryOfOrigin()
            }
        }

        if (!isWeighted) {
            // Non-weighted products show the size unit, followed by the dimensions when present,
            // for example "Pack" becoming "Pack 6".
            product.localize("sizeUnit")?.let { sizeType ->
                tvApproxWeight.visible()
                tvApproxWeight.text = sizeType
                product.localize("dimensions")?.let { dimensions ->
                    tvApproxWeight.text = "$sizeType $dimensions"
                }
            }
        } else {
            tvApproxWeight.text = product.getProductsApproxSize(requireContext())
        }

        // Out-of-stock products show the label above the pager, dim the title to half opacity, and
        // hide the prices, the picker, the store list and all detail sections.
        if (!product.available) {
            tvOos.visible()
            tvOos.text = getString(R.string.out_of_stock)
            tvOos.bringToFront()
            pageIndicatorView.bringToFront()
            productTitle.animate().alpha(0.5f)
            productTitle.text = product.localize("name")
            tvRetailerPrice.gone()
            tvPrice.gone()
            tvWeightedProductDisclaimer.gone()
            blockWeightedProductEstimatedPrice.gone()
            tvAvailableAt.gone()
            numberPickerLayout.gone()
            rvPromoStores.gone()
            hideDetails()
            hideIngredients()
            hideCountryOfOrigin()
        } else {
            productTitle.animate().alpha(1f)
            productTitle.text = product.localize("name")
            tvPrice.visible()
            numberPickerLayout.visible()
            if (!isWeighted) {
                // Non-weighted products show the plain price here; the discount block below may
                // overwrite it.
                tvPrice.text = getString(R.string.money_aed, product.price?.formatNumber())
            } else {
                tvRetailerPrice.gone()
                // The retailer price is shown only when the swan size differs from the retailer
                // size.
                if (product.swanSize != product.retailerSize) {
                    tvRetailerPrice.visible()
                    tvRetailerPrice.text = product.retailerPrice(requireContext())
                }
                tvPrice.text = product.pureWeightedPrice(requireContext())
                tvWeightedProductDisclaimer.visible()
                tvWeightedProductDisclaimer.text = product.getDisclaimer(requireContext())
                blockWeightedProductEstimatedPrice.visible()
                // When the quantity is zero, the estimate uses 1, matching the picker's starting
                // value.
                tvEstimatedPrice.text = product.getWeightedProductEstimatedPrice(
                    requireContext(),
                    if (product.quantity.isEquals(BigDecimal.ZERO)) BigDecimal.ONE else product.quantity
                )
            }

            /**
             * Product Details
             */
            with(product.localize("description")) {
                // A null or blank description hides the section; for example, a description of
                // only spaces is hidden.
                if (this == null) {
                    hideDetails()
                } else if (!isNullOrBlank()) {
                    tvDetails.text = this
                    showDetails()
                } else {
                    hideDetails()
                }
            }

            /**
             * Product Ingredients
             */
            with(product.localize("ingredients")) {
                // Same null-or-blank rule for ingredients.
                if (this == null) {
                    hideIngredients()
                } else if (!isNullOrBlank()) {
                    tvIngredients.text = this
                    showIngredients()
                } else {
                    hideIngredients()
                }
            }
            product.discountEndDate?.let { discountEndDate ->
                tvValid.visible()
                tvValidHeader.visible()
                // diff is now minus the parsed end time in milliseconds. Taking its absolute value
                // counts time on either side of the end date.
                val diff = Calendar.getInstance().time.time -
                    discountEndDate.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time
                // Whole days are truncated. For example, 30 hours gives 1 day, so the days plural
                // is used.
                val daysLeft = Math.abs(diff).let { absValue ->
                    TimeUnit.DAYS.convert(absValue, TimeUnit.MILLISECONDS)
                }
                // Hours are floored at 1, so 10 minutes gives "1" hour rather than 0. This is used
                // only when daysLeft is 0, for example 5 hours.
                val hoursLeft = Math.abs(diff).let { absValue ->
                    max(TimeUnit.HOURS.convert(absValue, TimeUnit.MILLISECONDS), 1L)
                }
                val daysLeftText = if (daysLeft > 0) {
                    resources.getQuantityString(
                            R.plurals.daysLeft,
                            daysLeft.toInt(),
                            daysLeft.toInt()
                        )
                } else {
                    resources.getQuantityString(
                        R.plurals.hoursLeft,
                        hoursLeft.toInt(),
                        hoursLeft.toInt()
                    )
                }
                // Builds "start - end (time left)", with both dates reformatted as "MMM dd".
                tvValid.text = "${product.discountStartDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("MMM dd")} - " +
                        "${product.discountEndDate.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").simpleUIFormat("MMM dd")} " +
                        "($daysLeftText)"
            }

            // Strike-through is set on every render, but the old price becomes visible only in the
            // discount branch.
            mOldPrice.paintFlags = mOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            product.discountAmount?.let { discount ->
                mDiscount.visible()
                mOldPrice.visible()
                mDiscount.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.H300))
                // For percent discounts the badge shows the discount value; for value discounts
                // weighted products use getWeightedDiscountAmount and others use the raw amount;
                // any other type gives an empty badge.
                mDiscount.text = when (product.discountType) {
                    DiscountType.percent -> getString(
                        R.string.percent_discount_off_text,
                        discount.formatNumber(true)
                    )
                    DiscountType.valueType -> getString(
                        R.string.save_aed_text, if (isWeighted) product.getWeightedDiscountAmount()
                            .formatNumberTwoDigits(true) else discount.formatNumber()
                    )
                    else -> ""
                }
                // For example, with a price of 20, a percent discount of 25 gives 20 × 75 / 100 =
                // 15, and a value discount of 5 gives 20 − 5 = 15. Weighted products use
                // weightedProductPrice instead.
                tvPrice.text = if (!isWeighted) {
                    when (product.discountType) {
                        DiscountType.percent -> getString(
                            R.string.money_aed,
                            product.price?.times((100.0 - discount) / 100.0)?.formatNumber()
                        )
                        DiscountType.valueType -> getString(
                            R.string.money_aed,
                            product.price?.minus(discount)?.formatNumber()
                        )
                        else -> ""
                    }
                } else {
                    product.weightedProductPrice(requireContext())
                }
                // The struck-through old price is the undiscounted price, or the plain weighted
                // price for weighted products.
                mOldPrice.text = if (!isWeighted) {
                    getString(R.string.money_aed, product.price?.formatNumber())
                } else {
                    product.pureWeightedPrice(requireContext())
                }
            }
        }

        // Flow-specific visibility is applied last, so it overrides what the branches above set.
        when (appFlowType) {
            // In ONLINE the store logo and name are filled, though the store section is hidden; a
            // discounted price gets the H300 colour.
            SearchFlowType.ONLINE -> {
                tvAvailableAt.gone()
                rvPromoStores.gone()
                tvValid.gone()
                storeSection.gone()
                product.store?.let {
                    ivStoreImage.loadCircleImage(
                        it.chainInfo?.logoUrl,
                        ImageSuffixType.REGULAR,
                        R.drawable.ic_store_logo_placeholder
                    )
                    tvStoreName.text = it.localize("name")
                }
                tvValidHeader.gone()
                if (product.discountAmount != null) {
                    tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                }
            }

            // The DISCOUNT flow hides the quantity picker and the store section, so nothing can be
            // added to the cart from here.
            SearchFlowType.DISCOUNT -> {
                numberPickerLayout.gone()
                storeSection.gone()
                if (product.discountAmount != null) {
                    tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                }
            }

            // ONLINE_GLOBAL shows the selling store under a "sold by" label, since products can
            // come from different stores.
            SearchFlowType.ONLINE_GLOBAL -> {
                rvPromoStores.gone()
                storeSection.visible()
                tvValid.gone()
                tvValidHeader.gone()
                tvAvailableAt.text = getString(R.string.sold_by)
                product.store?.let { store ->
                    ivStoreImage.loadCircleImage(
                        store.chainInfo?.logoUrl,
                        ImageSuffixType.REGULAR,
                        R.drawable.ic_store_logo_placeholder
                    )
                    tvStoreName.text = store.localize("name")
                }
            }
        }
        // Sent after the views are filled; the flag inside lets only the first product through.
        sendAnalyticsEvent(product)

        // The same resource angle is applied to the pager, to each page through the transformer
        // and to the indicator, so all three stay in step.
        pager.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        pager.setPageTransformer(false) { page, _ ->
            page.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        }

        pageIndicatorView.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
    }

    /**
     * These helpers always toggle a header together with its body, so the two never get out of
     * step.
     */
    private fun hideCountryOfOrigin() {
        tvProductCountryOfOriginHeader.gone()
        tvDetailsCountryOfOrigin.gone()
    }

    private fun showCountryOfOrigin() {
        tvProductCountryOfOriginHeader.visible()
        tvDetailsCountryOfOrigin.visible()
    }

    private fun hideDetails() {
        tvProductDetailsHeader.gone()
        tvDetails.gone()
    }

    private fun showDetails() {
        tvProductDetailsHeader.visible()
        tvDetails.visible()
    }

    private fun hideIngredients() {
        tvProductIngredientsHeader.gone()
        tvIngredients.gone()
    }

    private fun showIngredients() {
        tvProductIngredientsHeader.visible()
        tvIngredients.visible()
    }

    private fun populateStores(stores: List<StoreListing>) {
        // The adapter receives a mutable copy, not the fragment's list.
        storesAdapter.setModel(stores.toMutableList())
    }

    private fun sendAnalyticsEvent(product: RecommendedProduct) {
        // The early return keeps the event to one per fragment instance.
        if (analyticsEventSent) return

        // Missing values fall back to "Unknown" or 0; for example, a null barcode is sent as "0",
        // and the price is rounded to two decimals.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_VIEW,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_PRODUCT_VIEW.eventName,
                AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
            ).with("adjustKey", getString(R.string.adjust_product_view))
                .with("name", product.name ?: "Unknown")
                .with("product_id", (product.barcode ?: 0L).toString())
                .with("brand_id", product.brand ?: 0)
                .with("brand", App.brandsAndCategoriesDataSource.brandById(product.brand))
                .with("category_id", product.category ?: 0)
                .with(
                    "category",
                    App.brandsAndCategoriesDataSource.categoryById(product.category)
                )
                .with("subcategory_id", product.subCategory ?: 0)
                .with(
                    "subcategory",
                    App.brandsAndCategoriesDataSource.categoryById(product.subCategory)
                )
                .with("price", product.price?.toRounded2Double() ?: 0.0)
                .with("store_name", product.store?.name ?: "Unknown")
                .with("store_address", product.store?.address ?: "Unknown")
        )
        analyticsEventSent = true
    }

    private fun goBack() {
        // On the first page the whole dialog closes; otherwise the navigation view model steps
        // back one screen.
        when(innerNavigationViewModel.isProductsDescriptionFirstPage()) {
            true -> localViewModel.closeDialog()
            false -> innerNavigationViewModel.decreaseScreensCount()
        }
    }

    /**
     * These setters translate cart events from the view model into the states of the apply-button
     * machine.
     */
    private fun setProductInCart() {
        machine.setState(ProductDetailsStates.IN_CART)
    }

    private fun setQuantityChanged() {
        machine.setState(ProductDetailsStates.CHANGED)
    }

    private fun setRemoveProduct() {
        machine.setState(ProductDetailsStates.REMOVE)
    }

    private fun showLowInStock(product: RecommendedProduct) {
        // The back stack is popped first; the low-in-stock popup follows only for flagged products
        // when a store exists, using barcode 0 when it is missing.
        findNavController().popBackStack()
        if(product.isLowInStock) {
            if(stores.isNotEmpty())
                sharedViewModel.showLowInStockPopUp(product.barcode ?: 0, stores.first())
        }
    }

    private fun setAlternativesProduct(products: List<RecommendedProduct>) {
        // An empty list hides both the header and the RecyclerView instead of showing an empty
        // section.
        if (products.isNotEmpty()) {
            tvSimilarItemsHeader.visible()
            rvSimilarItems.visible()
            viewAlternativesAdapter.setList(products)
        } else {
            tvSimilarItemsHeader.gone()
            rvSimilarItems.gone()
        }
    }

    private fun setProductsInOtherStores(products: List<RecommendedProduct>) {
        // Same empty-list rule for the other-stores list.
        if (products.isNotEmpty()) {
            tvYouMayAlsoLikeItemsHeader.visible()
            rvYouMayAlsoLike.visible()
            productInOtherStoresAdapter.setList(products)
        } else {
            tvYouMayAlsoLikeItemsHeader.gone()
            rvYouMayAlsoLike.gone()
        }
    }

    internal fun showOrderOptionsDialog() {
        // When an editable order exists outside ONLINE_GLOBAL, the apply-or-clear dialog is shown
        // only while the current destination is the online details screen; otherwise nothing
        // happens. In every other case the product's store id is saved.
        if (appFlowType != SearchFlowType.ONLINE_GLOBAL &&
            storeGraphViewModel.editableOrderId != null
        ) {
            if (findNavController().currentDestination?.id == R.id.onlineShoppingProductDetailsFragment) {
                activity?.let {
                    it.showOrderOptionsDialog({
                        storeGraphViewModel.applyEditableOrder()
                    }, {
                        storeGraphViewModel.clearEditableOrder()
                    })
                }
            }
        } else {
            sharedViewModel.saveStoreId(localViewModel.product.value?.store?.id)
        }
    }

    /**
     * Clears the old product's lists and scroll position first, then sets the product in the
     * shared view model, which starts the render loop again through the observer in onViewCreated.
     */
    private val productClickListener: (RecommendedProduct) -> Unit = { product ->
        resetProductView()
        localViewModel.setProduct(product)
    }

    /**
     * Note the order: the lambda receives (product, quantity, number), but ProductCountAgeHandler is
     * given number before quantity.
     */
    private val productCountListener: (RecommendedProduct, Int, BigDecimal) -> Unit = { product, quantity, number ->
        localViewModel.checkCategory { category ->
            ProductCountAgeHandler(this@ProductDetailsFragment, product, number, quantity)(category)
        }
    }

    /**
     * Property initializers run in declaration order, so the two listeners above must be declared
     * before these adapters or they would still be null here. The four adapters share the same
     * listeners.
     */
    internal val similarItemsAdapter = OnlineShoppingProductAdapter()
        .isHomeScreen(true)
        .setOnItemCLickListener(
            OnlineShoppingProductAdapter.OnProductClickListener(
                productClickListener, productCountListener
            )
        )

    internal val youMayAlsoLikeItemsAdapter = OnlineShoppingProductAdapter()
        .isHomeScreen(true)
        .setOnItemCLickListener(
            OnlineShoppingProductAdapter.OnProductClickListener(
                productClickListener, productCountListener
            )
        )

    internal val viewAlternativesAdapter = OnlineShoppingProductAdapter()
        .isHomeScreen(true)
        .setOnItemCLickListener(
            OnlineShoppingProductAdapter.OnProductClickListener(
                productClickListener, productCountListener
            )
        )

    /**
     * Unlike the other three adapters, this one shows each item's store, because its items come
     * from other stores.
     */
    internal val productInOtherStoresAdapter = OnlineShoppingProductAdapter()
        .isHomeScreen(true)
        .isStoreVisible(true)
        .setOnItemCLickListener(
            OnlineShoppingProductAdapter.OnProductClickListener(
                productClickListener, productCountListener
            )
        )

    /**
     * Clears all four lists, scrolls to the top, expands the app bar and restores the default N600
     * price colour in place of the discount colour, hiding the list sections until the next
     * product's data arrives.
     */
    private fun resetProductView() {
        similarItemsAdapter.clearList()
        youMayAlsoLikeItemsAdapter.clearList()
        viewAlternativesAdapter.clearList()
        productInOtherStoresAdapter.clearList()
        scroll.smoothScrollTo(0, 0)
        app_bar_layout.setExpanded(true)
        tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
        rvYouMayAlsoLike.gone()
        rvSimilarItems.gone()
        tvOos.gone()
        tvSimilarItemsHeader.gone()
        dividerAfterCountryOfOrigin.gone()
        tvYouMayAlsoLikeItemsHeader.gone()
    }
}
