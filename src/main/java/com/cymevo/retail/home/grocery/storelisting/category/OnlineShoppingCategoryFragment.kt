/*
 * Shows one online-shopping category of a store as a banner pager, a row of subcategory chips and
 * a vertical list of subcategory product sections. The store and category come from the navigation
 * args in onCreate. onViewCreated wires the views and observes the store graph's selected-category
 * pair, and that observer attaches categoryInfoObserver to the shared subcategory info.
 * categoryInfoObserver filters that info to this store and category, requests missing data, then
 * fills or extends the adapter and either opens a subcategory screen or shows chips. Quantity
 * changes pass deposit-water and age checks before updating both the store basket and the shared
 * view model, and each change restarts a 3000 ms ProductHandler timer whose runnable syncs the
 * cart with the server.
 */
package com.cymevo.retail.home.grocery.storelisting.category

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.general.CategoryDetailsFragment
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.assortmentdetails.OnlineShoppingAssortmentDetailsFragmentDirections
import com.cymevo.retail.home.grocery.storelisting.adapter.SectionProductsAdapter
import com.cymevo.retail.home.grocery.storelisting.subcategory.OnlineShoppingSubCategoryFragmentArgs
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.preloading.SubcategoryInfo
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.findProperCategory
import com.cymevo.retail.utils.getCategoryBanners
import com.cymevo.retail.utils.getSafeValue
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.safeFilterSubcategories
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.toPromotion
import com.cymevo.retail.utils.toStoreListing
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.cymevo.retail.views.showOrderOptionsDialog
import com.cymevo.retail.home.grocery.storelisting.deposit.DepositFragmentDirections
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.chip.Chip
import io.intercom.android.sdk.Intercom
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_category_details.*
import kotlinx.android.synthetic.main.fragment_category_details.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class OnlineShoppingCategoryFragment : BaseFragment2(), OnlineShoppingCategoryFragmentContract.View, NavigationResult {

    /**
     * Holds the stores array, category, deep link and subcategory id that onCreate copies into
     * fields.
     */
    private val args: OnlineShoppingCategoryFragmentArgs by navArgs()
    /**
     * Shared view model resolved through Koin; it owns the cached category and subcategory info
     * and the load and reload calls.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Activity-scoped home view model; only its bannerLiveData is used here, as the source for
     * getCategoryBanners.
     */
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()

    /**
     * Keyed by the id of the first store in the args, or -1 when none are passed, the same store
     * that `store` takes.
     */
    private val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(R.id.nested_store_landing_graph) {
        parametersOf(args.stores?.firstOrNull()?.id ?: -1)
    }
    /**
     * The first store in the args, or null. The product click uses store!! and the categories menu
     * uses store?.id!!, so both need a store.
     */
    private var store: StoreListing? = null
    private var category: Category? = null
    /**
     * Allows a single reset-and-reload of the category per fragment instance. It is cleared once
     * that reload is issued, or when a first product load starts because no subcategory had
     * products.
     */
    private var needToReload = true

    /**
     * When this is SUBCATEGORY_DEEP_LINK, categoryInfoObserver opens the subcategory whose id
     * equals subCategoryId once it appears with products. It then resets this to NONE so the jump
     * happens only once.
     */
    private var deepLink: DeepLinkEnum? = DeepLinkEnum.NONE
    private var subCategoryId: Int = -1

    /**
     * Drives the banner auto-scroll; its callbacks are cleared on touch down, on every page scroll
     * and in onDestroyView.
     */
    private val autoScrollHandler = Handler()

    /**
     * A section header click opens that subcategory with autoOpened false. A product click opens
     * details with a copy of the product and the current store. Stepper changes go through
     * onNumberChanged.
     */
    private var subCategoryProductAdapter = SectionProductsAdapter<Category?>()
       .setIsOnlineShopping(true)
        .setSectionClickListener(SectionProductsAdapter.OnStoreProductClickListener<Category?, RecommendedProduct>(
            { category, _ -> navigateToSubCategory(category, false) },
            { product ->
                findNavController().navigate(
                    TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(
                        SearchFlowType.ONLINE,
                        product.copy(),
                        arrayOf(store!!)
                    )
                )
            },
            { product, position, quantity -> onNumberChanged(product, position, quantity) }
        ))

    /**
     * addProductToCart restarts this with 3000 ms after every change; its runnable asks the store
     * graph to sync the cart with the server.
     */
    private val handler = ProductHandler(runnable = { storeGraphViewModel.syncCartWithServer() },
        handler = Handler())

    /**
     * Writes the quantity to both the store graph basket and the shared view model so the two
     * agree. With no store neither is updated, but the sync timer is still restarted.
     */
    private fun addProductToCart(product: RecommendedProduct, qty: BigDecimal) {
        if (store != null) {
            storeGraphViewModel.addProductToBasket(product = product, quantity = qty)
            sharedViewModel.updateProductQuantity(product = product, quantity = qty)
        }

        handler.restartTimer(3000L)
    }
    /**
     * Pauses auto-scroll while a finger is down and resumes it on release. Returning false leaves
     * the touch for the pager to handle.
     */
    private val bannerAdapter = BannerAdapter().setItemTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> autoScrollHandler.removeCallbacksAndMessages(null)
            MotionEvent.ACTION_UP -> bannerRV.autoScroll(autoScrollHandler)
        }
        return@setItemTouchListener false
    }.setItemListener {
        if (it is BannerData.PromotionBanner) {
            val action = OnlineShoppingAssortmentDetailsFragmentDirections.openPromoDetails(
                arrayOf(storeGraphViewModel.store),
                it.toPromotion)

            findNavController().navigate(action)
        } else if (it is BannerData.CleverTapBanner) {
            CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitClickedEventForID(it.unitId)
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Clearing pending callbacks before restarting means a manual swipe restarts the
            // auto-scroll countdown instead of adding a second one.
            autoScrollHandler.removeCallbacksAndMessages(null)
            bannerRV.autoScroll(autoScrollHandler)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The bounds check skips a selected position that lies outside the current banner
            // list.
            if (bannerAdapter.itemCount > 0 && position < bannerAdapter.itemCount) {
                val item = bannerAdapter.getItem(position)
                (item as? BannerData.CleverTapBanner)?.let {
                    // Reports a view event each time a CleverTap display unit page becomes the
                    // selected page.
                    CleverTapAPI.getDefaultInstance(requireContext())?.pushDisplayUnitViewedEventForID(it.unitId)
                }
            }
        }
    }

    /**
     * Runs on every change of the shared subcategory info while attached. It either renders cached
     * sections or asks the shared view model for the missing subcategories or products.
     */
    private val categoryInfoObserver: Observer<List<SubcategoryInfo>> = Observer { list ->
        val filteredList = list.filter { it.categoryId == category?.id && it.storeId == storeGraphViewModel.storeId }
        if (filteredList.isNotEmpty()) {
            // Pairs each subcategory with its products and keeps only pairs that have at least one
            // product.
            val subcategoriesAndProducts = filteredList.map { Pair(it.subcategory, it.products) }
                .filter { it.second.isNotEmpty() }
            if (subcategoriesAndProducts.isNotEmpty()) {
                val categoryInfo = sharedViewModel.onlineShoppingCategoryInfo
                    .findProperCategory(store?.id ?: -1, category?.id ?: -1)

                // The whole list is replaced when paging is on page 0 or every one of totalCount
                // sections has products, and only while needToReload holds; otherwise new sections
                // are appended. Example: totalCount 5 with 5 filled sections and needToReload true
                // gives populate.
                val isFirstPageReloading = categoryInfo?.pagingInfo?.page == 0
                val shouldPopulate: Boolean = (isFirstPageReloading ||
                        categoryInfo?.pagingInfo?.totalCount == subcategoriesAndProducts.count()) &&
                        needToReload

                // Once all totalCount sections are filled and page is not -1, the category is
                // reset and reloaded a single time. needToReload only turns false when a store is
                // present.
                if (categoryInfo?.pagingInfo?.totalCount == subcategoriesAndProducts.count() &&
                    categoryInfo.pagingInfo?.page != -1 &&
                    needToReload
                ) {
                    store?.let {
                        category?.let { cat ->
                            sharedViewModel.resetCategoryInfo(cat.id, it)
                            sharedViewModel.reloadSubcategoriesOfCategory(cat, it)
                        }
                        needToReload = false
                    }
                }

                if (shouldPopulate) {
                    populateResults(subcategoriesAndProducts)
                } else {
                    addResults(subcategoriesAndProducts)
                }

                if (deepLink == DeepLinkEnum.SUBCATEGORY_DEEP_LINK) {
                    val itemForDeepLink = subcategoriesAndProducts.find {
                        it.first.id == subCategoryId
                    }

                    // If the deep-linked subcategory has no products yet, the normal path runs and
                    // deepLink stays set, so a later emission can still open it.
                    if (itemForDeepLink != null && itemForDeepLink.first != null) {
                        navigateToSubCategory(itemForDeepLink.first, subcategoriesAndProducts.size == 1)
                        deepLink = DeepLinkEnum.NONE
                    } else {
                        processSubCategories(subcategoriesAndProducts, filteredList)
                    }
                } else {
                    processSubCategories(subcategoriesAndProducts, filteredList)
                }
            } else {
                // No subcategory has products yet, so load them
                needToReload = false
                store?.let {
                    // The chain id falls back from store.chain to chainInfo.id, then to -1.
                    sharedViewModel.loadSubcategoriesOfCategoryProducts(category?.id ?: -1,
                        it,
                        it.chain ?: (it.chainInfo?.id ?: -1))
                }
            }
            // Runs in both inner branches, so the main container is shown as soon as any matching
            // entry exists, even before products arrive.
            showEmptyList(false)

            val onlineBasket = storeGraphViewModel.onlineBasket
            // Pushes basket quantities into the adapter so the steppers show what is already in
            // the cart.
            onlineBasket.observe(viewLifecycleOwner, Observer { products ->
                subCategoryProductAdapter.setProductsQuantity(products)
            })
        } else {
            // Nothing is cached for this store and category, so the subcategory list itself is
            // requested.
            store?.let { inStore ->
                category?.let { cat ->
                    sharedViewModel.loadSubcategoriesOfCategory(cat, inStore)
                }
            }
        }
    }

    /**
     * A single filled section opens directly with autoOpened true. Otherwise chips are built from
     * filteredList, which also holds subcategories without products.
     */
    private fun processSubCategories(
        subcategoriesAndProducts: List<Pair<Category, List<RecommendedProduct>>>,
        filteredList: List<SubcategoryInfo>,
    ) {
        if (subcategoriesAndProducts.size == 1) {
            val firstSubcategory = subcategoriesAndProducts.first().first
            navigateToSubCategory(firstSubcategory, true)
        } else {
            val subCategories = filteredList.map { it.subcategory }
            populateSubCategories(subCategories)
        }
    }

    /**
     * Navigates only while this fragment is the current destination, so a second call after
     * leaving, such as a repeated observer emission or a double tap, does nothing. The current
     * category is passed as the parent and first as autoOpened.
     */
    private fun navigateToSubCategory(selectedCategory: Category?, first: Boolean) {
        val navController = findNavController()

        if (navController.currentDestination?.id == R.id.onlineShoppingCategoryFragment) {
            findNavController().navigate(
                R.id.onlineShoppingSubCategoryFragment, OnlineShoppingSubCategoryFragmentArgs(
                    selectedCategory = category,
                    autoOpened = first,
                    selectedSubCategory = selectedCategory,
                    uiType = PickedForYouType.SUBCATEGORY,
                    stores = store).toBundle()
            )
        }
    }

    /**
     * Deposit water first opens the deposit screen. Otherwise the age check decides: Unknown asks
     * through a dialog and Confirmed adds to the cart directly; any other result adds nothing.
     */
    private fun onNumberChanged(item: RecommendedProduct, position: Int, qty: BigDecimal) {
        storeGraphViewModel.checkDepositWater(item, qty) { isDepositWater ->
            if (isDepositWater) {
                findNavController().navigate(
                    DepositFragmentDirections.actionDepositeWaterFragment(item.copy().also {
                        it.quantity = qty
                    }, storeGraphViewModel.store.toStoreListing))
            } else {
                with(storeGraphViewModel) {
                    checkCategory(item) {
                        if (it is AgeRestriction.Unknown) {
                            // Confirming records the age check and adds to the cart. Declining
                            // sets the item back to zero and refreshes its row, which also closes
                            // the open stepper.
                            val listener = DialogClickListener(
                                onPositiveClicked = {
                                    storeGraphViewModel.setAgeChecked()
                                    addProductToCart(item, qty)
                                },
                                onNegativeClicked = {
                                    item.quantity = BigDecimal.ZERO
                                    notifyItem(position)
                                }
                            )
                            showAgeRestrictionDialog(listener)
                        } else if (it is AgeRestriction.Confirmed) {
                            addProductToCart(item, qty)
                        }
                    }
                }
            }
        }
    }

    /**
     * Args are read once per fragment instance, so the analytics event is sent per creation, not
     * per view. setHasOptionsMenu lets onCreateOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        store = args.stores?.firstOrNull()
        category = args.category
        deepLink = args.deepLink
        subCategoryId = args.subCategoryId
        setHasOptionsMenu(true)

        sendAnalyticsEvent()
    }

    /**
     * Same layout that onCreateView inflates.
     */
    override val layoutId = R.layout.fragment_category_details

    /**
     * The result listeners are set before the view exists. When the deposit or low-in-stock flow
     * returns while an order is being edited, the order options dialog is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setFragmentResultListener("DEPOSIT_REQUEST_KEY") { _, _ ->
            if (storeGraphViewModel.editableOrderId != null) {
                showOrderOptionsDialog()
            }
        }
        setFragmentResultListener("LOW_IN_STOCK_REQUEST_KEY") { _, _ ->
            if (storeGraphViewModel.editableOrderId != null) {
                showOrderOptionsDialog()
            }
        }
        return inflater.inflate(R.layout.fragment_category_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is made the support action bar, so the back arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        requireView().toolbar.inflateMenu(R.menu.category_menu)
        requireView().toolbar.title = ""
        requireView().toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(requireView().toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requireView().mSubcategoryProductList.adapter = subCategoryProductAdapter
        with(requireView().mStoreName) {
            gone()
        }

        // The blocking progress is shown only when the adapter is empty, i.e. not when coming back
        // to a list that is still filled.
        if (subCategoryProductAdapter.itemList.isEmpty()) {
            showModalProgress(true)
        }

        with(LinearLayoutManager(requireContext())) {
            requireView().mSubcategoryProductList.layoutManager = this
        }

        requireView().bannerRV.adapter = bannerAdapter
        requireView().bannerRV.autoScroll(autoScrollHandler)
        // Unregistering first keeps the same callback from being registered twice on this pager.
        requireView().bannerRV.unregisterOnPageChangeCallback(onPageChangeCallback)
        requireView().bannerRV.registerOnPageChangeCallback(onPageChangeCallback)

        // The rotation comes from an integer resource, so the pager indicator can be mirrored for
        // right-to-left layouts.
        requireView().pageIndicatorView.rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()

        showProgressView()

        // Remembers the last pair handled. It is local to this view, so a recreated view handles
        // the first emission again.
        var categoryStorePair: Pair<Int, Int> = Pair(-1, -1)

        // When the shared view model asks to show the cart, it navigates to the cart of this
        // graph's store.
        sharedViewModel.showCartLiveData.observe(viewLifecycleOwner) { showCart ->
            if (showCart) sharedViewModel.navigateToCart(storeGraphViewModel.storeId)
        }

        // A category picked in the browse dialog opened here arrives through selectedCategoryLiveData;
        // the dialog's navigation event is taken here, so that the next screen does not follow it.
        storeGraphViewModel.storeNavigation.observe(viewLifecycleOwner) {}

        // A repeated pair is ignored. The second component is matched against category ids to pick
        // the category and title, keeping the current category when there is no match.
        storeGraphViewModel.selectedCategoryLiveData.observe(viewLifecycleOwner) {
            if (categoryStorePair == it) return@observe
            categoryStorePair = it

            // Clears sections so the list built for the previous category does not mix with the
            // new one.
            subCategoryProductAdapter.clearList()

            val onlineCategoryInfo = sharedViewModel.onlineShoppingCategoryInfo.getSafeValue()
            category = onlineCategoryInfo.firstOrNull { categoryInfo -> categoryInfo.category.id == it.second }?.category ?: category
            requireView().tvTitle.text =
                sharedViewModel
                    .onlineShoppingCategoryInfo
                    .getSafeValue()
                    .firstOrNull { categoryInfo -> categoryInfo.category.id == it.second }
                    ?.category
                    ?.localize("name") ?: getString(R.string.category)
            // Attaching categoryInfoObserver here starts the subcategory loading and rendering for
            // the selected category.
            sharedViewModel.onlineShoppingSubcategoryInfo.observe(viewLifecycleOwner, categoryInfoObserver)
        }

        // A new Success event shows the low-in-stock popup for the product's barcode. An executed
        // event shows the order options dialog if the product still has a positive quantity and an
        // order is being edited.
        storeGraphViewModel.lowInStockShowPopUpEventLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!it.isExecuted) {
                    if (it is ResponseHandler.Success) {
                        showLowInStockPopUp(it.data?.barcode)
                    }
                } else {
                    val product = (it as ResponseHandler.Success<RecommendedProduct>).data
                    if (product != null && product.quantity.compareTo(BigDecimal.ZERO) > 0 &&
                        storeGraphViewModel.editableOrderId != null
                    ) {
                        showOrderOptionsDialog()
                    }
                }
            }
        }

        // Cached paging and subcategory state for this store and category, used to decide whether
        // a product load has to resume.
        val categoryInfo = sharedViewModel
            .onlineShoppingCategoryInfo
            .findProperCategory(store?.id ?: -1, category?.id ?: -1)
        val subcategoryInfoList = sharedViewModel
            .onlineShoppingSubcategoryInfo
            .safeFilterSubcategories(store?.id ?: -1, category?.id ?: -1)

        // Loading resumes when paging has passed page 0, some entries are cached and there are
        // fewer entries than totalCount. Example: page 1, totalCount 8, 3 entries triggers a load.
        if ((categoryInfo?.pagingInfo?.page ?: 0) > 0 &&
            subcategoryInfoList.isNotEmpty() &&
            subcategoryInfoList.map { it.products.isNotEmpty() }.count() < (categoryInfo?.pagingInfo?.totalCount ?: 0)
        ) {
            Log.d("SubcategoryProductsLoad", "RestartLoading")
            val store = store
            store?.let {
                sharedViewModel.loadSubcategoriesOfCategoryProducts(category?.id ?: -1,
                    it,
                    it.chain ?: (it.chainInfo?.id ?: -1))
            }
        }

        // Banners are chosen for this store, chain and category from the home banner data. The
        // layout is hidden when there are none.
        getCategoryBanners(
            storeGraphViewModel.storeId,
            storeGraphViewModel.chain ?: -1,
            category?.id ?: -1,
            sharedHomeViewModel.bannerLiveData)
            .observe(viewLifecycleOwner) { bannerData ->
                if (bannerData.isNullOrEmpty()) bannerLayout.gone() else bannerLayout.visible()
                bannerAdapter.setList(bannerData)
                // The page indicator is reattached on each update so its dot count follows the new
                // list.
                pageIndicatorView.attachToPager(view.findViewById<ViewPager2>(R.id.bannerRV), ViewPager2Attacher())
            }
    }

    /**
     * A missing category name is sent as -1 and a missing store name or address as "Unknown". The
     * event goes to Segment and Adjust.
     */
    private fun sendAnalyticsEvent() {
        App.analyticsManager.sendEvent(AnalyticsEventName.Event.SEGMENT_EVENT_CATEGORY_SELECT,
            AnalyticsEvent(eventName = AnalyticsEventName.Event.SEGMENT_EVENT_CATEGORY_SELECT.eventName,
                sendTo = arrayOf(AnalyticsProviderType.SEGMENT, AnalyticsProviderType.ADJUST))
                .with("adjustKey", getString(R.string.adjust_category_select))
                .with("category_id", category?.id ?: -1)
                .with("category", category?.name ?: -1)
                .with("store_name", store?.name ?: "Unknown")
                .with("store_address", store?.address ?: "Unknown"))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("ManageCategoriesTAG", "onViewStateRestored")
    }

    override fun onResume() {
        super.onResume()
        Log.d("ManageCategoriesTAG", "OnResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d("ManageCategoriesTAG", "OnPause")
        isVisible
    }

    override fun onDestroyView() {
        // Removing pending callbacks first keeps auto-scroll from touching the pager after its
        // view is destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Replaces the list and keeps only the first section for each subcategory id.
     */
    override fun populateResults(discounts: List<Pair<Category?, List<RecommendedProduct>>>) {
        hideProgressView()
        subCategoryProductAdapter.setNeedToShowStoreLogo(false).setList(discounts.distinctBy { it.first?.id })
    }

    /**
     * Appends every pair as is, without checking for ids already in the list.
     */
    override fun addToResults(discounts: List<Pair<Category?, List<RecommendedProduct>>>) {
        subCategoryProductAdapter.setNeedToShowStoreLogo(false)
        discounts.forEach {
            subCategoryProductAdapter.addItem(it)
        }
    }

    /**
     * Appends only sections whose subcategory id is not in the list yet. Example: existing ids 1,2
     * and incoming 2,3 add only 3.
     */
    override fun addResults(discounts: List<Pair<Category?, List<RecommendedProduct>>>) {
        hideProgressView()

        val listAlreadyAddedCategories = subCategoryProductAdapter.itemList.map { it.first?.id }

        val filtered = discounts.filterNot {
            listAlreadyAddedCategories.contains(it.first?.id)
        }

        subCategoryProductAdapter.setNeedToShowStoreLogo(false).addList(filtered)
    }

    /**
     * Adds chips after any existing ones without clearing them first.
     */
    override fun addSubCategories(subCategories: List<Category?>) {
        subCategories.forEach { category ->
            Chip(requireView().mSubcategories.context).apply {
                text = category?.localize("name")
                isClickable = true
                isCheckable = false
                chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.N200)
                setTextAppearanceResource(R.style.Body2)
                setOnClickListener {
                    navigateToSubCategory(category, false)
                }
                requireView().mSubcategories.addView(this)
            }
        }
    }

    override fun showError(errorMsg: String?) {
        PopupNotification.showError(requireActivity(), errorMsg)
    }

    override fun showProgressView() {
        showModalProgress()
    }

    override fun hideProgressView() {
        hideModalProgress()
    }

    /**
     * Rebuilds the chip row from scratch. The divider and scroll row are made visible for a
     * non-empty list but are not hidden here for an empty one.
     */
    override fun populateSubCategories(subCategories: List<Category?>) {
        if (subCategories.isNotEmpty()) {
            requireView().subcategoriesDivider.visible()
            requireView().horizontalSubcategoriesScroll.visible()
        }
        requireView().mSubcategories.removeAllViews()
        subCategories.forEach { category ->
            Chip(requireView().mSubcategories.context).apply {
                text = category?.localize("name")
                isClickable = true
                isCheckable = false
                chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.N200)
                setTextAppearanceResource(R.style.Body2)
                setOnClickListener {
                    navigateToSubCategory(category, false)
                }
                requireView().mSubcategories.addView(this)
            }
        }
    }

    /**
     * Shows either the main container or the empty-list view, never both.
     */
    override fun showEmptyList(show: Boolean) {
        if (show) {
            requireView().mMainContainer.gone()
            requireView().mEmptyList.visible()
        } else {
            requireView().mMainContainer.visible()
            requireView().mEmptyList.gone()
        }
    }

    override fun showLowInStockPopUp(bannerId: Long?) {
        subCategoryProductAdapter.findOpenedStepperAndCloseIt()
        bannerId?.let { (requireActivity() as MainActivity).showLowInStockPopUp(store, it) }
    }

    /**
     * The chat item uses an action view, so its click is handled on that view rather than in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
        menu.findItem(R.id.action_search).isVisible = true

        val menuItem = menu.findItem(R.id.action_chat)
        menuItem.actionView.setOnClickListener {
            Intercom.client().displayMessenger()
        }
    }

    /**
     * Opening the category selector removes categoryInfoObserver so updates meanwhile don't touch
     * this screen; it is attached again when selectedCategoryLiveData emits. The categories action
     * needs a store id. Every item returns true, including ones not listed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
            }
            R.id.action_categories -> {
                val bundle = Bundle().apply {
                    putParcelable("stores", PotentialPromoRequest(arrayOf(store?.id!!)))
                    putString("title", "")
                    putInt("chainId", store?.chain ?: -1)
                    putSerializable("flowType", AppFlowType.ONLINE)
                }
                sharedViewModel.onlineShoppingSubcategoryInfo.removeObserver(categoryInfoObserver)
                navigableActivity?.openBrowseCategoriesSelector(bundle)
                return true
            }
            R.id.action_chat -> {
                Intercom.client().displayMessenger()
                return true
            }
            R.id.action_search -> {
                val action = TabOnlineShoppingDirections.openSearch(intArrayOf(store?.id ?: -1), SearchFlowType.ONLINE, from = "Others")
                findNavController().navigate(action)
                return true
            }
        }
        return true
    }

    /**
     * Required by the interfaces; this screen does nothing with navigation results or nearby
     * stores.
     */
    override fun onNavigationResult(result: Bundle) {}

    override fun setNearbyStores(nearbyStores: MutableList<StoreListing>) {}

    /**
     * Refreshes one row and closes any open stepper, as done after a declined age check.
     */
    fun notifyItem(position: Int) {
        subCategoryProductAdapter.notifyItem(position)
        subCategoryProductAdapter.findOpenedStepperAndCloseIt()
    }

    /**
     * Used after the deposit and low-in-stock flows when an order is being edited.
     */
    private fun showOrderOptionsDialog() {
        // Adding to the order applies the edited order; a new order clears it.
        activity?.showOrderOptionsDialog(
            addToOrderCall = { storeGraphViewModel.applyEditableOrder() },
            createNewOrderCall = { storeGraphViewModel.clearEditableOrder() })
    }

    /**
     * newInstance builds a CategoryDetailsFragment with the stores list and category under the
     * "stores" and "category" keys.
     */
    companion object {
        private const val CATEGORY = "category"
        private const val STORES = "stores"

        @JvmStatic
        fun newInstance(stores: ArrayList<StoreListing>, category: Category): CategoryDetailsFragment {
            val fragment = CategoryDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(STORES, stores)
            bundle.putParcelable(CATEGORY, category)

            fragment.arguments = bundle
            return fragment
        }
    }
}
