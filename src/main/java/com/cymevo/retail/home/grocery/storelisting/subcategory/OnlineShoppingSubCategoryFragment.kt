/*
 * Shows one store's products in a two-column grid for a subcategory, a store tag or a store-wide
 * list (on sale, daily essentials, newly added, top trending), chosen by the PickedForYouType
 * argument. Unfiltered products come from cached entries in
 * MainActivityViewModel.onlineShoppingSubcategoryInfo, read through the getStore* helpers.
 * Filtered products come from StoreLandingGraphViewModel.filteredSubcategories, which is driven by
 * its filters LiveData. Both paths end in setProducts, which fills the adapter and the item count
 * label. Quantity edits go through checkDepositWater into the store basket, and a ProductHandler
 * timer syncs the cart with the server. onCreate reads the arguments and clears filters before
 * onViewCreated attaches observers, and the destination listener added in onViewCreated is removed
 * in onDestroyView.
 */
package com.cymevo.retail.home.grocery.storelisting.subcategory

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.storelisting.adapter.OnlineShoppingProductAdapter
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.SavedFilter
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.preloading.PagingInfo
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.getStoreDailyEssentialForYou
import com.cymevo.retail.utils.getStoreNewlyAdded
import com.cymevo.retail.utils.getStoreOnSale
import com.cymevo.retail.utils.getStoreSubcategory
import com.cymevo.retail.utils.getStoreTopTrending
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.safeValue
import com.cymevo.retail.utils.setTextColorByResource
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.toStoreListing
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.CentralizedItemDecorator
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import com.cymevo.retail.views.showOrderOptionsDialog
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment implements NavigationResult so a back result from the category picker can be
 * forwarded to the category screen in onNavigationResult.
 */
class OnlineShoppingSubCategoryFragment :
    BaseFragment2(), NavigationResult {

    /**
     * This points at the same layout that onCreateView inflates directly.
     */
    override val layoutId: Int
        get() = R.layout.fragment_online_shopping_picked_for_you_in_sale

    private val args: OnlineShoppingSubCategoryFragmentArgs by navArgs()
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * The view model is shared by every fragment in the nested store landing graph and is keyed by
     * the store id, or by -1 when the store argument is null.
     */
    val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(R.id.nested_store_landing_graph) {
        parametersOf(args.store?.id ?: -1)
    }

    /**
     * This is assigned in onCreateOptionsMenu.
     */
    private var categoryItem: MenuItem? = null
    /**
     * It stays null until listenListScroll runs. It is reset whenever a fresh list is shown, so
     * paging restarts from the first page.
     */
    private var endlessListener: EndlessRecyclerViewScrollListener? = null
    /**
     * These three lateinit fields are set only in onCreate, and only when arguments is non-null.
     * Reading one before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var subCategory: Category
    private lateinit var parentCategory: Category
    private lateinit var type: PickedForYouType
    /**
     * When true, navigateBack pops through onlineShoppingCategoryFragment as well, instead of
     * popping just this screen.
     */
    private var inclusiveBack: Boolean = false
    /**
     * The instance is kept so that onDestroyView can remove exactly the listener that
     * onViewCreated added.
     */
    private lateinit var destinationListener: NavController.OnDestinationChangedListener

    /**
     * The adapter is a fragment property, so it outlives view recreation and can still hold items
     * when a new view is created. That is why the progress check in onViewCreated looks at
     * itemCount.
     */
    private val pickedForYouAdapter = OnlineShoppingProductAdapter()
        .isHomeScreen(false)
        .setOnItemCLickListener(
            OnlineShoppingProductAdapter.OnProductClickListener({
                // A product click disables the filter section and the clear-filters control before
                // navigating to details. onResume and onViewCreatedNavListener enable them again
                // when this screen is back in front.
                requireView().findViewById<LinearLayout>(R.id.filterSection).disable()
                requireView().findViewById<TextView>(R.id.tvClearFilters).disable()
                // The details action gets a copy of the clicked product and a one-element array
                // holding the current store as a store listing.
                val action =
                    TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(
                        SearchFlowType.ONLINE,
                        it.copy(), arrayOf(storeGraphViewModel.store.toStoreListing)
                    )
                findNavController().navigate(action)
            }, { recommendedProduct: RecommendedProduct, position: Int, decimal: BigDecimal ->
                onNumberChanged(recommendedProduct, position, decimal)
            })
        )
        .isGridLayout(true)

    /**
     * The basket update and row refresh live in the lambda handed to checkDepositWater, so whether
     * and when they run is up to that call. The position identifies the adapter row to redraw.
     */
    private fun onNumberChanged(
        product: RecommendedProduct,
        position: Int,
        newCount: BigDecimal
    ) = storeGraphViewModel.checkDepositWater(product, newCount) {
        addProductToCart(product, newCount)
        notifyItem(position)
    }

    /**
     * The callback syncs the cart with the server, and every basket change restarts its timer.
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    private val handler = ProductHandler({
        storeGraphViewModel.syncCartWithServer()
    }, Handler())


    /**
     * The local basket is updated first, then the 3000 ms timer is restarted. Rapid taps therefore
     * keep pushing the server sync back.
     */
    internal fun addProductToCart(product: RecommendedProduct, decimal: BigDecimal) {
        storeGraphViewModel.addProductToBasket(product, decimal)
        handler.restartTimer(3000L)
    }

    /**
     * The changed row is redrawn so it shows the new quantity, and then any quantity stepper still
     * open is closed.
     */
    fun notifyItem(position: Int) {
        pickedForYouAdapter.notifyItemChanged(position)
        pickedForYouAdapter.findOpenedStepperAndCloseIt()
    }

    /**
     * The arguments must be read here, before the analytics event and onViewCreated use
     * subCategory, parentCategory and type. Filters are cleared so that each opening starts
     * unfiltered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = args.type
            subCategory = args.subCategory
                ?: throw RuntimeException("Sub category should be defined.")
            parentCategory = args.category ?: throw RuntimeException("Category should be defined.")
            inclusiveBack = args.inclusiveBack
        }
        setHasOptionsMenu(true)
        // This runs before any observer is attached in onViewCreated. The filters observer
        // therefore sees only the cleared state, not a filter left over from an earlier screen.
        storeGraphViewModel.clearFilters()

        // Missing names and address fall back to "Unknown", so every key is always present in the
        // event sent to both providers.
        val event = AnalyticsEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_SUB_CATEGORY_SELECT.eventName,
            AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST
        ).with(
            "adjustKey",
            getString(R.string.adjust_sub_category_select)
        ).with("category_id", parentCategory.id).with(
            "category", parentCategory.name ?: "Unknown"
        ).with("subcategory_id", subCategory.id).with(
            "subcategory", subCategory.name ?: "Unknown"
        ).with("store_name", storeGraphViewModel.storeName ?: "Unknown").with(
            "store_address", storeGraphViewModel.storeAddress ?: "Unknown"
        )
        App.analyticsManager.sendEvent(AnalyticsEventName.Event.SEGMENT_EVENT_SUB_CATEGORY_SELECT, event)

        // The callback is tied to this fragment's lifecycle, so it intercepts system back only
        // while the fragment is active. It sends back through the same navigateBack as the toolbar
        // Up button.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            }
        )
    }


    // No saved filters at all counts as empty.
    private fun checkIfFiltersAreEmpty(): Boolean = storeGraphViewModel.filters.value == null ||
        storeGraphViewModel.filters.value?.isEmpty() == true

    /**
     * An inclusive pop to onlineShoppingCategoryFragment also removes that destination; otherwise
     * only the top entry is popped. Filters are cleaned after navigation in both cases.
     */
    private fun navigateBack() {
        if (inclusiveBack) {
            findNavController().popBackStack(R.id.onlineShoppingCategoryFragment, true)
        } else {
            findNavController().popBackStack()
        }
        storeGraphViewModel.cleanFilters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both result keys get the same handling: the order options dialog appears only while
        // storeGraphViewModel holds an editable order id. The key and bundle are not read.
        setFragmentResultListener("DEPOSIT_REQUEST_KEY") { key: String, bundle: Bundle ->
            storeGraphViewModel.editableOrderId?.let { showOrderOptionsDialog() }
        }
        setFragmentResultListener("LOW_IN_STOCK_REQUEST_KEY") { key: String, bundle: Bundle ->
            storeGraphViewModel.editableOrderId?.let { showOrderOptionsDialog() }
        }
        return inflater.inflate(R.layout.fragment_online_shopping_picked_for_you_in_sale, container, false)
    }

    /**
     * The first lambda applies the editable order and the second clears it. With no attached
     * activity, nothing is shown.
     */
    private fun showOrderOptionsDialog() {
        activity?.showOrderOptionsDialog({ storeGraphViewModel.applyEditableOrder() }) {
            storeGraphViewModel.clearEditableOrder()
        }
    }

    /**
     * Each time the navigation controller lands back on this fragment's destination, the filter
     * controls disabled by a product click are enabled again. Other destinations leave them
     * unchanged.
     */
    private fun onViewCreatedNavListener(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.onlineShoppingSubCategoryFragment) {
            requireView().findViewById<LinearLayout>(R.id.filterSection).enable()
            requireView().findViewById<TextView>(R.id.tvClearFilters).enable()
        }
    }

    /**
     * The NavController outlives this view. Without removal, the listener would keep firing and
     * call requireView on a destroyed view, which throws IllegalStateException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        findNavController().removeOnDestinationChangedListener(destinationListener)
    }

    /**
     * Setup runs in this order: toolbar, destination listener, view model observers, a per-type
     * branch that sets the title, scroll paging and source LiveData, then the support action bar,
     * the adapter and the click handlers. The type branch must set the layout manager before the
     * adapter is attached below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.category_menu)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = ""

        findNavController().addOnDestinationChangedListener(
            NavController.OnDestinationChangedListener(this::onViewCreatedNavListener)
                .also { destinationListener = it }
        )

        // When the shared view model asks to show the cart, this navigates to the cart for the
        // current store id. A false value does nothing.
        sharedViewModel.showCartLiveData.observe(viewLifecycleOwner) { active ->
            if (active) {
                sharedViewModel.navigateToCart(
                    storeId = storeGraphViewModel.storeId
                )
            }
        }

        // Only NavigateCategory events are handled here. They open the category screen for the
        // chosen category within the current store.
        storeGraphViewModel.storeNavigation.observe(viewLifecycleOwner) {
            if (it is StoreLandingGraphViewModel.StoreNavigation.NavigateCategory) {
                val action = OnlineShoppingSubCategoryFragmentDirections.openCategory(
                    arrayOf(storeGraphViewModel.store.toStoreListing),
                    it.category
                )
                findNavController().navigate(action)
            }
        }

        storeGraphViewModel.filteredSubcategories
            .observe(viewLifecycleOwner
            ) {
                // Every result replaces the list. A non-empty Success resets paging, shows the
                // grid and fills it. An empty Success or an Error shows the empty state with a
                // count of zero, and an Error also shows a popup.
                when (it) {
                    is StoreLandingGraphViewModel.FiltersState.Success -> {
                        pickedForYouAdapter.clearList()
                        if (it.products.isNotEmpty()) {
                            endlessListener?.resetState()
                            manageListVisibility(true)
                            setProducts(it.products, it.pagingInfo)
                        } else {
                            manageListVisibility(false)
                            requireView().findViewById<TextView>(R.id.tvFilteredItemsCont).text =
                                resources.getQuantityString(R.plurals.itemsCount, 0, 0)
                        }
                    }
                    is StoreLandingGraphViewModel.FiltersState.Error -> {
                        pickedForYouAdapter.clearList()

                        PopupNotification.showError(requireActivity(), getString(R.string.filter_error_text_oops))
                        manageListVisibility(false)
                        requireView().findViewById<TextView>(R.id.tvFilteredItemsCont).text =
                            resources.getQuantityString(R.plurals.itemsCount, 0, 0)
                    }
                }
            }
        // A null filter is ignored. Otherwise the filter page restarts at 0. An empty filter
        // reloads unfiltered data through getSubcategoryProducts and greys the filter label with
        // N600. A non-empty one starts a filtered load and colours the label P300.
        storeGraphViewModel.filters.observe(viewLifecycleOwner) { filter ->
            if (filter != null) {
                storeGraphViewModel.filterPage = 0
                if (filter.isEmpty()) {
                    getSubcategoryProducts()
                    requireView().findViewById<TextView>(R.id.tvFilter)
                        .setTextColorByResource(R.color.N600)
                } else {
                    // SUBCATEGORY and STORE_TAG filter by subCategory.id, and tags use
                    // loadFilteredTags. The store-wide lists use a fixed CategoryEnum id, so
                    // filtering ON_SALE calls loadFilteredSubcategory with OnSale.id.
                    when (type) {
                        PickedForYouType.SUBCATEGORY -> {
                            storeGraphViewModel.loadFilteredSubcategory(
                                subCategory.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                        PickedForYouType.ON_SALE -> {
                            storeGraphViewModel.loadFilteredSubcategory(
                                Category.CategoryEnum.OnSale.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                        PickedForYouType.DAILY_ESSENTIAL -> {
                            storeGraphViewModel.loadFilteredSubcategory(
                                Category.CategoryEnum.DailyEssentials.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                        PickedForYouType.STORE_TAG -> {
                            storeGraphViewModel.loadFilteredTags(
                                subCategory.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                        PickedForYouType.NEWLY_ADDED -> {
                            storeGraphViewModel.loadFilteredSubcategory(
                                Category.CategoryEnum.NewlyAdded.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                        PickedForYouType.TOP_TRENDING -> {
                            storeGraphViewModel.loadFilteredSubcategory(
                                Category.CategoryEnum.TopTrending.id,
                                storeGraphViewModel.store.toStoreListing,
                                filter
                            )
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tvFilter)
                        .setTextColorByResource(R.color.P300)
                }
            }
        }

        // Basket changes update the quantities shown on the product cards.
        storeGraphViewModel.onlineBasket.observe(viewLifecycleOwner) {
            pickedForYouAdapter.setProductsQuantity(it)
        }


        // A Success event that has not yet been executed opens the low-in-stock popup for its
        // barcode. Once executed, it is read as a Success, and a quantity above zero (null counts
        // as zero) offers the order options dialog when an editable order exists.
        storeGraphViewModel.lowInStockShowPopUpEventLiveData.observe(viewLifecycleOwner) { event ->
            event?.let {
                if (!event.isExecuted) {
                    if (event is ResponseHandler.Success) {
                        showLowInStockPopUp(event.data?.barcode)
                    }
                } else {
                    if ((event as ResponseHandler.Success).data?.quantity ?: BigDecimal.ZERO
                        > BigDecimal.ZERO
                    ) {
                        storeGraphViewModel.editableOrderId?.let { showOrderOptionsDialog() }
                    }
                }
            }
        }

        // Each branch sets the title, installs scroll paging, shows the filter section and
        // observes the cached info for this store. A non-empty page goes to setProducts, while
        // empty or missing data triggers a load or ends the screen.
        when (type) {
            // For daily essentials, a null info is ignored. An empty product list starts a fresh
            // load of recommended products.
            PickedForYouType.DAILY_ESSENTIAL -> {
                requireView().findViewById<TextView>(R.id.tvTitle)
                    .setText(getString(R.string.recommended_for_you))
                startPickedFlow()
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreDailyEssentialForYou(
                    storeGraphViewModel.storeId, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (info != null) {
                            if (info.products.isNotEmpty()) {
                                setProducts(info.products, info.pagingInfo)
                            } else {
                                sharedViewModel.loadOnlineShoppingRecommendedProductsOfTheStore(
                                    storeGraphViewModel.store
                                )
                            }
                        }
                    }
            }
            // For on-sale products, an empty result with page above 0 requests another page. An
            // empty result on page 0 means the store has nothing on sale, so the progress view is
            // hidden and the screen pops back.
            PickedForYouType.ON_SALE -> {
                requireView().findViewById<TextView>(R.id.tvTitle).setText(getString(R.string.on_sale))
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreOnSale(
                    storeGraphViewModel.storeId, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (info != null) {
                            if (info.products.isNotEmpty()) {
                                setProducts(info.products, info.pagingInfo)
                            } else {
                                if (info.pagingInfo.page > 0) {
                                    sharedViewModel.loadOnlineShoppingOnSaleOfTheStore(
                                        storeGraphViewModel.store
                                    )
                                } else {
                                    hideProgressView()
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                // The on-sale scroll listener is installed after the observer is registered. This
                // is still before the adapter is attached below, which is the ordering that
                // matters.
                startOnSaleFlow()
            }
            PickedForYouType.SUBCATEGORY -> {
                // The title uses the localized name field of the subcategory, and an empty string
                // when none is found.
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    subCategory.localize("name").orEmpty()
                startSubcategoryFlow()
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreSubcategory(
                    subCategory.id,
                    storeGraphViewModel.storeId,
                    parentCategory.id, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (info != null) {
                            // Cached data is applied only while no filter is active. With a
                            // filter, the filteredSubcategories observer owns the list, so this
                            // only hides the progress view.
                            if (checkIfFiltersAreEmpty()) {
                                if (info.products.isNotEmpty()) {
                                    setProducts(info.products, info.pagingInfo)
                                } else {
                                    sharedViewModel.loadSubcategory(
                                        subCategory.id,
                                        storeGraphViewModel.store.toStoreListing,
                                        parentCategory.id
                                    )
                                }
                            } else {
                                hideProgressView()
                            }
                        }
                    }
            }
            // Tags read the same cached subcategory source but call loadTag when no entry exists
            // yet. An empty tag list shows the empty state instead of popping back.
            PickedForYouType.STORE_TAG -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    subCategory.localize("name").orEmpty()
                startTagFlow()
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreSubcategory(
                    subCategory.id,
                    storeGraphViewModel.storeId,
                    parentCategory.id, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (checkIfFiltersAreEmpty()) {
                            if (info == null) {
                                sharedViewModel.loadTag(
                                    subCategory.id,
                                    storeGraphViewModel.store.toStoreListing,
                                    parentCategory.id
                                )
                            } else {
                                if (info.products.isEmpty()) {
                                    hideProgressView()
                                    manageListVisibility(false)
                                } else {
                                    setProducts(info.products, info.pagingInfo)
                                }
                            }
                        } else {
                            hideProgressView()
                        }
                    }
            }
            // For newly added products, a null info starts the first load. An empty page above 0
            // loads again, and an empty page 0 hides progress and pops back.
            PickedForYouType.NEWLY_ADDED -> {
                requireView().findViewById<TextView>(R.id.tvTitle).setText(getString(R.string.newly_added))
                listenStoreListScroll(Category.CategoryEnum.NewlyAdded.id) {
                    sharedViewModel.loadOnlineShoppingNewlyAddedOfTheStore(storeGraphViewModel.store)
                }
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreNewlyAdded(
                    storeGraphViewModel.storeId, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (info == null) {
                            sharedViewModel.loadOnlineShoppingNewlyAddedOfTheStore(
                                storeGraphViewModel.store
                            )
                        } else {
                            if (info.products.isNotEmpty()) {
                                setProducts(info.products, info.pagingInfo)
                            } else {
                                if (info.pagingInfo.page > 0) {
                                    sharedViewModel.loadOnlineShoppingNewlyAddedOfTheStore(
                                        storeGraphViewModel.store
                                    )
                                } else {
                                    hideProgressView()
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
            }
            // Top trending follows the same null, empty-page and page-0 rules as newly added, but
            // uses its own loader and CategoryEnum id.
            PickedForYouType.TOP_TRENDING -> {
                requireView().findViewById<TextView>(R.id.tvTitle).setText(getString(R.string.top_trending))
                listenStoreListScroll(Category.CategoryEnum.TopTrending.id) {
                    sharedViewModel.loadOnlineShoppingTopTrendingOfTheStore(storeGraphViewModel.store)
                }
                requireView().findViewById<LinearLayout>(R.id.filterSection).visible()
                getStoreTopTrending(
                    storeGraphViewModel.storeId, sharedViewModel.onlineShoppingSubcategoryInfo
                )
                    .observe(viewLifecycleOwner) { info ->
                        if (info == null) {
                            sharedViewModel.loadOnlineShoppingTopTrendingOfTheStore(
                                storeGraphViewModel.store
                            )
                        } else {
                            if (info.products.isNotEmpty()) {
                                setProducts(info.products, info.pagingInfo)
                            } else {
                                if (info.pagingInfo.page > 0) {
                                    sharedViewModel.loadOnlineShoppingTopTrendingOfTheStore(
                                        storeGraphViewModel.store
                                    )
                                } else {
                                    hideProgressView()
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
            }
        }
        // The toolbar becomes the support action bar with an Up arrow. Up then arrives in
        // onOptionsItemSelected as android.R.id.home and goes through navigateBack.
        with(activity as AppCompatActivity) {
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The adapter is attached after the type branch has set the GridLayoutManager and scroll
        // listener on the same RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rvFlowProducts).adapter = pickedForYouAdapter

        // The progress view is shown only when nothing is listed and no empty state is visible. A
        // recreated view whose adapter still holds items skips the spinner.
        if (pickedForYouAdapter.itemCount <= 0 && requireView().findViewById<LinearLayout>(
                R.id.mEmptyList
            ).visibility == View.GONE
        ) {
            showProgressView()
        }

        // Navigation happens only when the current destination is this fragment. A second tap
        // arriving after the dialog opened would otherwise navigate from the wrong destination.
        requireView().findViewById<LinearLayout>(R.id.filterSection).setOnClickListener {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.onlineShoppingSubCategoryFragment) {
                val action = OnlineShoppingSubCategoryFragmentDirections.openFilterDialog(
                    subCategory.id, type
                )
                navController.navigate(action)
            }
        }

        // The reset is done by the view model. The filters observer above reacts to whatever value
        // it then publishes.
        requireView().findViewById<TextView>(R.id.tvClearFilters).setOnClickListener {
            storeGraphViewModel.clearFilters()
        }
    }

    private fun hideProgressView() {
        hideModalProgress()
    }

    private fun showProgressView() {
        showModalProgress(true)
    }

    /**
     * Showing makes the grid visible and hides whichever empty container was up: mEmptyList is
     * checked first, and containerEmptyFilter only when mEmptyList was not visible. Hiding picks
     * the empty container from the filter state, for example containerEmptyFilter when a filter
     * matched no products.
     */
    private fun manageListVisibility(show: Boolean) {
        if (show) {
            requireView().findViewById<RecyclerView>(R.id.rvFlowProducts).visible()
            if (requireView().findViewById<LinearLayout>(R.id.mEmptyList).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
            } else {
                if (requireView().findViewById<LinearLayout>(R.id.containerEmptyFilter).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.containerEmptyFilter).gone()
                }
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvFlowProducts).gone()
            if (checkIfFiltersAreEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.containerEmptyFilter).visible()
            }
        }
    }

    // Shows the cached products of this subcategory in this store, or loads them when the cache is empty.
    private fun getSubcategoryProducts() {
        // The list and paging are reset first, so cached products never append to a previous
        // filtered list.
        pickedForYouAdapter.clearList()
        endlessListener?.resetState()
        // The cache entry must match the parent category, store and subcategory ids together. When
        // no entry matches, nothing is shown or loaded here.
        sharedViewModel.onlineShoppingSubcategoryInfo.safeValue.firstOrNull {
            it.categoryId == parentCategory.id && it.storeId == storeGraphViewModel.storeId && it.subcategory.id == subCategory.id
        }?.let { info ->
            if (info.products.isNotEmpty()) {
                // Quantities are synced from the basket before display, so the cards show current
                // amounts.
                storeGraphViewModel.updateProductQuantity(info.products)
                manageListVisibility(true)
                setProducts(info.products, info.pagingInfo)
            } else {
                // For an empty cached entry, the loader for the screen's type is chosen. Its
                // result comes back through the LiveData observed in onViewCreated.
                when (type) {
                    PickedForYouType.DAILY_ESSENTIAL -> {
                        sharedViewModel.loadOnlineShoppingRecommendedProductsOfTheStore(
                            storeGraphViewModel.store
                        )
                    }
                    PickedForYouType.ON_SALE -> {
                        sharedViewModel.loadOnlineShoppingOnSaleOfTheStore(
                            storeGraphViewModel.store
                        )
                    }
                    PickedForYouType.SUBCATEGORY -> {
                        sharedViewModel.loadSubcategory(
                            subCategory.id,
                            storeGraphViewModel.store.toStoreListing,
                            parentCategory.id
                        )
                    }
                    PickedForYouType.STORE_TAG -> {
                        sharedViewModel.loadTag(
                            subCategory.id,
                            storeGraphViewModel.store.toStoreListing,
                            parentCategory.id
                        )
                    }
                    PickedForYouType.NEWLY_ADDED -> {
                        sharedViewModel.loadOnlineShoppingNewlyAddedOfTheStore(
                            storeGraphViewModel.store
                        )
                    }
                    PickedForYouType.TOP_TRENDING -> {
                        sharedViewModel.loadOnlineShoppingTopTrendingOfTheStore(
                            storeGraphViewModel.store
                        )
                    }
                }
            }
        }
    }

    /**
     * This is the common sink for cached and filtered products. It hides the progress view, fills
     * the adapter and shows the total count from the paging info rather than the size of the list.
     */
    private fun setProducts(
            list: List<RecommendedProduct>,
            pagingInfo: PagingInfo
    ) {
        hideProgressView()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvFlowProducts)
        // The decoration is added only while none is present, so repeated calls do not stack extra
        // spacing on every page.
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(CentralizedItemDecorator(requireContext()))
        }
        pickedForYouAdapter.setList(list)
        // The plural form is chosen from pagingInfo.totalCount, so a total of 1 uses the singular
        // form and 0 uses the zero or other form. The label is rewritten only when the text
        // actually changes.
        val containString =
            resources.getQuantityString(R.plurals.itemsCount, pagingInfo.totalCount, pagingInfo.totalCount)
        requireView().findViewById<TextView>(R.id.tvFilteredItemsCont).apply {
            if (text != containString) {
                text = containString
            }
        }
    }

    /**
     * The chat item gets a click listener on its action view, because a menu item with an action
     * view does not reach onOptionsItemSelected when tapped. Search is made visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
        categoryItem = menu.findItem(R.id.action_categories)

        val chatItem = menu.findItem(R.id.action_chat)
        chatItem.actionView.setOnClickListener {
            Intercom.client().displayMessenger()
        }
        menu.findItem(R.id.action_search)
                .isVisible = true

    }

    /**
     * Every branch returns true, so every item is reported as handled, including ids this method
     * does not match.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_categories -> {
                // The category selector gets this store in a PotentialPromoRequest, the store name
                // as title, the chain id or -1 when null, and the ONLINE flow type. Without a
                // navigable activity nothing opens.
                val bundle = Bundle()
                bundle.putParcelable("stores", PotentialPromoRequest(arrayOf(storeGraphViewModel.storeId)))
                bundle.putString("title", storeGraphViewModel.storeName)
                bundle.putInt("chainId", storeGraphViewModel.chain ?: -1)
                bundle.putSerializable("flowType", AppFlowType.ONLINE)
                val activity = navigableActivity ?: return true
                activity.openBrowseCategoriesSelector(bundle)
            }
            R.id.action_chat -> {
                Intercom.client().displayMessenger()
            }
            android.R.id.home -> navigateBack()
            R.id.action_search -> {
                // Search is limited to the current store and tagged as coming from "Others".
                val action =
                    TabOnlineShoppingDirections.openSearch(intArrayOf(storeGraphViewModel.storeId), SearchFlowType.ONLINE, from = "Others")
                findNavController().navigate(action)
            }
        }
        return true
    }

    /**
     * On-sale paging uses the store-wide helper with the OnSale id for filtered pages.
     */
    private fun startOnSaleFlow() {
        listenStoreListScroll(Category.CategoryEnum.OnSale.id) {
            sharedViewModel.loadOnlineShoppingOnSaleOfTheStore(storeGraphViewModel.store)
        }
    }

    /**
     * Subcategories page through listenListScroll directly, because the unfiltered loader needs
     * both the subcategory and parent ids. The filtered loader uses subCategory.id instead of a
     * fixed CategoryEnum id.
     */
    private fun startSubcategoryFlow() {
        listenListScroll {
            if (checkIfFiltersAreEmpty()) {
                sharedViewModel.loadSubcategory(
                    subCategory.id,
                    storeGraphViewModel.store.toStoreListing,
                    parentCategory.id

                )
            } else {
                // If filters turn null between the emptiness check and this read, a default
                // SavedFilter is passed.
                storeGraphViewModel.loadFilteredSubcategory(
                    subCategory.id,
                    storeGraphViewModel.store.toStoreListing,
                    storeGraphViewModel.filters.value ?: SavedFilter()
                )
            }
        }
    }

    /**
     * Tag paging uses the same filter test as subcategories, but calls loadTag and
     * loadFilteredTags.
     */
    private fun startTagFlow() {
        listenListScroll {
            if (checkIfFiltersAreEmpty()) {
                sharedViewModel.loadTag(
                    subCategory.id,
                    storeGraphViewModel.store.toStoreListing,
                    parentCategory.id

                )
            } else {
                storeGraphViewModel.loadFilteredTags(
                    subCategory.id,
                    storeGraphViewModel.store.toStoreListing,
                    storeGraphViewModel.filters.value
                        ?: SavedFilter()
                )
            }
        }
    }

    /**
     * Daily-essential paging uses the recommended-products loader when no filter is set, and the
     * DailyEssentials id when one is.
     */
    private fun startPickedFlow() {
        listenStoreListScroll(Category.CategoryEnum.DailyEssentials.id) {
            sharedViewModel.loadOnlineShoppingRecommendedProductsOfTheStore(storeGraphViewModel.store)
        }
    }

    /**
     * Returning to the screen enables the filter controls again after a product click disabled
     * them before navigating away.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<LinearLayout>(R.id.filterSection).enable()
        requireView().findViewById<TextView>(R.id.tvClearFilters).enable()
    }

    /**
     * Load-more for a store-wide list: the unfiltered loader without filters, and the filtered
     * loader under categoryId otherwise. The SavedFilter() fallback covers a value that is null by
     * the time it is read.
     */
    private fun listenStoreListScroll(categoryId: Int, loadUnfiltered: () -> Unit) {
        listenListScroll {
            if (checkIfFiltersAreEmpty()) {
                loadUnfiltered()
            } else {
                storeGraphViewModel.loadFilteredSubcategory(
                    categoryId,
                    storeGraphViewModel.store.toStoreListing,
                    storeGraphViewModel.filters.value ?: SavedFilter()
                )
            }
        }
    }

    /**
     * Each call creates a new two-column GridLayoutManager and scroll listener for the current
     * RecyclerView. The page and totalItemsCount passed to onLoadMore are ignored; the callback
     * reads the filter state at scroll time to decide what to load.
     */
    private fun listenListScroll(onLoadMore: () -> Unit) {
        val layoutManager = GridLayoutManager(requireContext(), 2)
        endlessListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                onLoadMore.invoke()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvFlowProducts).layoutManager = layoutManager
        endlessListener?.let {
            requireView().findViewById<RecyclerView>(R.id.rvFlowProducts).addOnScrollListener(it)
        }
    }

    /**
     * Any open stepper is closed first. A null barcode shows no popup, and the host activity must
     * be a MainActivity for the cast to succeed.
     */
    private fun showLowInStockPopUp(barcode: Long?) {
        pickedForYouAdapter.findOpenedStepperAndCloseIt()
        barcode?.let {
            (requireActivity() as MainActivity)
                .showLowInStockPopUp(storeGraphViewModel.store.toStoreListing, it)
        }
    }

    /**
     * Only the CATEGORY_PICKER back result is acted on. It opens the category screen with the
     * received bundle as its arguments; every other result is ignored.
     */
    override fun onNavigationResult(bundle: Bundle) {
        if (bundle.getString("BACK_RESULT") == CategoryBackResult.CATEGORY_PICKER.name) {
            findNavController().navigate(R.id.onlineShoppingCategoryFragment, bundle)
        }
    }
}
