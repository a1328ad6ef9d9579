/*
 * Shows a grocery store's landing page, combining a presenter with two view models.
 * MainActivityViewModel, shared with the activity, supplies categories, on-sale and recommended
 * products and the cart bar. StoreLandingGraphViewModel, scoped to the nested graph, holds the
 * store, basket, edit-order state and navigation events. onCreate asks for the store, and its
 * arrival in onStoreLoaded first starts the product loads, the order checks and the deep link. The
 * presenter answers through the contract's populate and add methods. A quantity change runs the
 * deposit check, then the age check, then addProductToCart, which restarts a three-second cart
 * sync timer. The adapters are fields, so their rows survive view re-creation.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabOnlineShoppingDirections
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.home.grocery.storelisting.adapter.CategoriesAdapter
import com.cymevo.retail.home.grocery.storelisting.adapter.OnlineShoppingProductAdapter
import com.cymevo.retail.home.grocery.storelisting.adapter.SectionProductsAdapter
import com.cymevo.retail.home.grocery.storelisting.adapter.TagsAdapter
import com.cymevo.retail.home.grocery.storelisting.viewmodel.OnlineShoppingStoreLandingPresenter
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.Tag
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.getStoreTags
import com.cymevo.retail.utils.getToStoreListing
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.listeners.EndlessNestedScrollListener
import com.cymevo.retail.views.showOrderOptionsDialog
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * The grocery store's landing page, start of the nested store landing graph: the store header,
 * its categories, the on-sale and daily essential products and the store's products by category,
 * paged as the page is scrolled.
 */
class OnlineShoppingStoreLandingFragment :
    BaseFragment<OnlineShoppingStoreLandingContract.View, OnlineShoppingStoreLandingContract.Presenter>(),
    OnlineShoppingStoreLandingContract.View {

    private val args: OnlineShoppingStoreLandingFragmentArgs by navArgs()
    /**
     * Koin's sharedViewModel resolves this from the activity's scope, so its lists hold several
     * stores' data and are filtered by store id below.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Shared by the screens of the store landing graph and keyed by the store id of the args.
     */
    internal val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(R.id.nested_store_landing_graph) {
        // The store id from the args is the view model's only constructor parameter.
        parametersOf(args.storeId)
    }

    /**
     * Set once the store's info has arrived; until then no list is loaded.
     */
    private var store: OnlineShoppingStore? = null

    /**
     * The deep link of the args is followed once, when the store has loaded.
     */
    private var deepLinkHandled = false

    /**
     * Cart changes restart this handler's timer instead of syncing the cart on each change.
     */
    private val handler = ProductHandler({ storeGraphViewModel.syncCartWithServer() }, Handler())

    /**
     * A section header tap opens its category (a null category is ignored), a product tap opens
     * its details, and a stepper change goes through onNumberChanged.
     */
    internal val storesProductsAdapter = SectionProductsAdapter<Category?>()
        .setIsOnlineShopping(true)
        .setNeedToShowStoreLogo(false)
        .setSectionClickListener(SectionProductsAdapter.OnStoreProductClickListener<Category?, RecommendedProduct>(
            { category, _ -> category?.let { openCategory(it) } },
            { product -> openProduct(product) },
            { product, position, quantity -> onNumberChanged(product, position, quantity) }
        ))

    /**
     * The adapter's own see-all opens the same list as the on-sale header's see-all link.
     */
    private val onSaleAdapter = OnlineShoppingProductAdapter()
        .setOnItemCLickListener(OnlineShoppingProductAdapter.OnProductClickListener(
            onProductClicked = { openProduct(it) },
            onNumberChanged = { product, position, quantity -> onNumberChanged(product, position, quantity) },
            seeAllEssentials = { openProductList(Category.CategoryEnum.OnSale, PickedForYouType.ON_SALE) }
        ))

    private val dailyEssentialsAdapter = OnlineShoppingProductAdapter()
        .setOnItemCLickListener(OnlineShoppingProductAdapter.OnProductClickListener(
            onProductClicked = { openProduct(it) },
            onNumberChanged = { product, position, quantity -> onNumberChanged(product, position, quantity) },
            seeAllEssentials = { openProductList(Category.CategoryEnum.DailyEssentials, PickedForYouType.DAILY_ESSENTIAL) }
        ))

    private val categoriesAdapter = CategoriesAdapter().setItemListener { openCategory(it) }

    private val tagsAdapter = TagsAdapter().setItemListener { openTag(it) }

    override fun initPresenter(): OnlineShoppingStoreLandingContract.Presenter =
        OnlineShoppingStoreLandingPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so the store is requested once per fragment instance; the result
        // arrives through storeLiveData, which is observed from onViewCreated.
        storeGraphViewModel.loadStoreInfo()
        // Returning from the deposit or low-in-stock screens while an order is being edited asks
        // whether to add to that order.
        setFragmentResultListener("DEPOSIT_REQUEST_KEY") { _, _ ->
            if (storeGraphViewModel.editableOrderId != null) showOrderOptionsDialog()
        }
        // This result is handled the same way as the deposit result above: the dialog shows only
        // while an editable order id is set.
        setFragmentResultListener("LOW_IN_STOCK_REQUEST_KEY") { _, _ ->
            if (storeGraphViewModel.editableOrderId != null) showOrderOptionsDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_online_shopping_store_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        view.findViewById<RecyclerView>(R.id.rvCategories).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoriesAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvTags).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = tagsAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvOnSale).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = onSaleAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvDailyEssentials).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = dailyEssentialsAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvStoresProductList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = storesProductsAdapter
            // With nested scrolling off, the outer NestedScrollView does all the scrolling, and
            // that outer scroll is what the paging listener below watches.
            isNestedScrollingEnabled = false
        }

        view.findViewById<TextView>(R.id.mSeeAllOnSale).setOnClickListener {
            openProductList(Category.CategoryEnum.OnSale, PickedForYouType.ON_SALE)
        }
        view.findViewById<TextView>(R.id.mSeeAllDailyEssentials).setOnClickListener {
            openProductList(Category.CategoryEnum.DailyEssentials, PickedForYouType.DAILY_ESSENTIAL)
        }
        // The browse dialog reports the picked category through storeNavigation.
        view.findViewById<TextView>(R.id.mSeeAllCategories).setOnClickListener {
            navigableActivity?.openBrowseCategoriesSelector(Bundle().apply {
                putParcelable("stores", PotentialPromoRequest(arrayOf(args.storeId)))
                putString("title", store?.localize("name"))
                // Before the store has loaded, the chain id is -1 and the title is null.
                putInt("chainId", store?.chain ?: -1)
                putSerializable("flowType", AppFlowType.ONLINE)
            })
        }
        view.findViewById<LinearLayout>(R.id.search).setOnClickListener {
            // The search is limited to this store's id and is tagged as coming from the store.
            findNavController().navigate(
                TabOnlineShoppingDirections.openSearch(intArrayOf(args.storeId), SearchFlowType.ONLINE, from = "Store")
            )
        }
        view.findViewById<View>(R.id.storeHeaderLayout).setOnClickListener {
            // Taps are ignored until the store has loaded.
            store?.let { findNavController().navigate(OnlineShoppingStoreLandingFragmentDirections.openStoreDetails(it)) }
        }

        // Near the bottom of the page the next page of the store's products is asked for.
        view.findViewById<NestedScrollView>(R.id.landing_scroll).viewTreeObserver.addOnScrollChangedListener(
            EndlessNestedScrollListener(
                view.findViewById(R.id.landing_scroll),
                threshold = 3 * resources.getDimension(R.dimen.product_item_height),
                action = {
                    if (store != null) presenter.getStoreOffers()
                }
            )
        )

        // The adapters outlive the view, so a page restored from the back stack keeps its lists.
        if (storesProductsAdapter.itemCount > 0) hideLoading()

        // Null values are skipped. Every non-null store refreshes the header and tags, but
        // onStoreLoaded starts the loads only on the first one.
        storeGraphViewModel.storeLiveData.observe(viewLifecycleOwner) { loadedStore ->
            loadedStore?.let { onStoreLoaded(it) }
        }

        sharedViewModel.onlineShoppingCategoryInfo.observe(viewLifecycleOwner) { list ->
            val categories = list.filter { it.storeId == args.storeId }.map { it.category }
            // An empty result for this store leaves the categories already shown in place.
            if (categories.isNotEmpty()) {
                // handleDeepLink looks categories up here. If they have not arrived by then, it
                // falls back to a placeholder.
                presenter.categories = categories
                populateCategories(categories)
            }
        }

        sharedViewModel.onlineShoppingSubcategoryInfo.observe(viewLifecycleOwner) { list ->
            val storeInfo = list.filter { it.storeId == args.storeId }
            // On sale and daily essentials come from the same list, picked out by their fixed
            // category ids. A store with no entry for one of them leaves that row unchanged.
            storeInfo.firstOrNull { it.categoryId == Category.CategoryEnum.OnSale.id }?.let {
                populateOnSale(it.products)
            }
            storeInfo.firstOrNull { it.categoryId == Category.CategoryEnum.DailyEssentials.id }?.let {
                populateDailyEssentialProducts(it.products)
            }
        }

        // Each basket change refreshes the quantities in all three product lists, so every stepper
        // shows the cart's count.
        storeGraphViewModel.onlineBasket.observe(viewLifecycleOwner) { products ->
            storesProductsAdapter.setProductsQuantity(products)
            onSaleAdapter.setProductsQuantity(products)
            dailyEssentialsAdapter.setProductsQuantity(products)
        }

        storeGraphViewModel.storeNavigation.observe(viewLifecycleOwner) {
            if (it is StoreLandingGraphViewModel.StoreNavigation.NavigateCategory) {
                openCategory(it.category)
            } else if (it is StoreLandingGraphViewModel.StoreNavigation.StoreNotLoaded) {
                hideLoading()
                findNavController().navigateUp()
            }
        }

        // Entering a store while one of its orders can still be edited asks whether to add to it.
        storeGraphViewModel.showEditOrderDialog.observe(viewLifecycleOwner) {
            // A null value counts as false.
            if (it == true) showOrderOptionsDialog()
        }

        storeGraphViewModel.lowInStockShowPopUpEventLiveData.observe(viewLifecycleOwner) {
            if (it != null && !it.isExecuted && it is ResponseHandler.Success) {
                // The event is marked executed before the popup shows, so a re-delivered value
                // after the view is rebuilt does not show it again. Only Success results are acted
                // on.
                storeGraphViewModel.setLowInStockPopUpExecuted()
                showLowInStockPopUp(it.data?.barcode)
            }
        }

        // The floating cart bar's tap, as on the store's category screens.
        sharedViewModel.showCartLiveData.observe(viewLifecycleOwner) { showCart ->
            if (showCart) sharedViewModel.navigateToCart(storeGraphViewModel.storeId)
        }
    }

    private fun onStoreLoaded(loadedStore: OnlineShoppingStore) {
        // This must be read before the field is assigned, since it is the only record of whether a
        // store has arrived before.
        val firstLoad = store == null
        store = loadedStore
        // The graph view model and the presenter get the store before any load below starts. The
        // scroll paging also waits on the store field.
        storeGraphViewModel.store = loadedStore
        presenter.store = loadedStore
        fillStoreHeader(loadedStore)
        // Newly added, on sale and trending products and the store's own tags, each opening its list.
        getStoreTags(loadedStore, sharedViewModel.onlineShoppingTagInfo).observe(viewLifecycleOwner) { tagsAdapter.setList(it) }
        // Later deliveries, such as the one LiveData repeats when the view is re-created, only
        // redraw the header and tags.
        if (firstLoad) {
            // The check-in sends the loaded store, so it waits for it.
            storeGraphViewModel.checkOrderFlow(args.orderFlow, args.storeId)
            // Either check may end in showEditOrderDialog, which the observer above turns into the
            // order options dialog.
            storeGraphViewModel.checkOrderOptions()
            // A page restored from the back stack keeps the products already loaded.
            if (storesProductsAdapter.itemCount == 0) {
                // The spinner is hidden again through the contract's hideLoading or a
                // StoreNotLoaded event.
                showLoading()
                presenter.loadProducts()
            }
            // The chain id falls back from chain to chainInfo's id, then to -1.
            sharedViewModel.loadOnlineCategories(loadedStore.id, loadedStore.chain ?: loadedStore.chainInfo?.id ?: -1)
            sharedViewModel.loadOnlineShoppingOnSaleOfTheStore(loadedStore)
            sharedViewModel.loadOnlineShoppingRecommendedProductsOfTheStore(loadedStore)
            // This runs last, after the store is set, because every deep link target is given this
            // store's listing.
            handleDeepLink()
        }
    }

    private fun fillStoreHeader(loadedStore: OnlineShoppingStore) {
        requireView().apply {
            // The toolbar and the header both show the localized store name.
            findViewById<Toolbar>(R.id.toolbar).title = loadedStore.localize("name")
            findViewById<TextView>(R.id.storeName).text = loadedStore.localize("name")
            findViewById<TextView>(R.id.storeAddress).text = loadedStore.localize("address")
            findViewById<ImageView>(R.id.storeImage).loadImage(
                loadedStore.imageUrl,
                ImageSuffixType.LANDING,
                R.drawable.ic_store_picture_placeholder
            )
            findViewById<ImageView>(R.id.storeLogo).loadCircleImage(
                loadedStore.chainInfo?.logoUrl,
                ImageSuffixType.CHECKIN,
                R.drawable.ic_store_logo_placeholder
            )
        }
    }

    /**
     * Follows the deep link the page was opened with: a category or sub-category opens the
     * category screen, on sale the on-sale list, a search the search screen with its product
     * name and a product its details.
     */
    private fun handleDeepLink() {
        // The flag is set before the bundle is checked, so a fragment without arguments also
        // counts as handled and never tries again.
        if (deepLinkHandled) return
        deepLinkHandled = true
        val arguments = arguments ?: return
        when (args.deepLink) {
            DeepLinkEnum.CATEGORY_DEEP_LINK,
            DeepLinkEnum.SUBCATEGORY_DEEP_LINK -> {
                // The extras are read by key from the raw bundle, with -1 when a key is absent.
                val categoryId = arguments.getInt("categoryId", -1)
                // Example: categoryId 42 before the categories have arrived gives a Nonexistent
                // placeholder whose id is set to 42, so the category screen still receives id 42.
                val category = presenter.categories.firstOrNull { it.id == categoryId }
                    ?: Category.mockedCategory(Category.CategoryEnum.Nonexistent).apply { id = categoryId }
                // As in openCategory, the graph's selected category is set before navigating.
                storeGraphViewModel.updateSelectedCategoryLiveData(args.storeId, categoryId)
                findNavController().navigate(
                    OnlineShoppingStoreLandingFragmentDirections.openCategoryDetails(
                        arrayOf(store.getToStoreListing()),
                        category,
                        args.deepLink,
                        arguments.getInt("subCategoryId", -1)
                    )
                )
            }
            DeepLinkEnum.ON_SALE_DEEP_LINK -> openProductList(Category.CategoryEnum.OnSale, PickedForYouType.ON_SALE)
            // The product name may be null when the link carries none.
            DeepLinkEnum.SEARCH_DEEP_LINK -> findNavController().navigate(
                TabOnlineShoppingDirections.openSearch(
                    intArrayOf(args.storeId),
                    SearchFlowType.ONLINE,
                    arguments.getString("productName")
                )
            )
            // No product object is passed, only the barcode from the bundle, which is -1 when
            // absent.
            DeepLinkEnum.PRODUCT_DEEP_LINK -> findNavController().navigate(
                TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(
                    SearchFlowType.ONLINE,
                    null,
                    arrayOf(store.getToStoreListing()),
                    productBarcode = arguments.getLong("productBarcode", -1)
                )
            )
            else -> {}
        }
    }

    /**
     * store is nullable here; getToStoreListing is called on it as a nullable receiver, so a tap
     * before the store has loaded still navigates.
     */
    private fun openCategory(category: Category) {
        // The category screen loads the category selected in the graph's view model.
        storeGraphViewModel.updateSelectedCategoryLiveData(args.storeId, category.id)
        findNavController().navigate(
            OnlineShoppingStoreLandingFragmentDirections.openCategoryDetails(
                arrayOf(store.getToStoreListing()),
                category
            )
        )
    }

    private fun openProduct(product: RecommendedProduct) {
        // The details screen gets a copy of the row's product, not the instance the adapter holds.
        findNavController().navigate(
            TabOnlineShoppingDirections.actionGlobalProductDetailsFragment(
                SearchFlowType.ONLINE,
                product.copy(),
                arrayOf(store.getToStoreListing())
            )
        )
    }

    /** A list of the store's products: the sub category is the list's own (a tag's for a tag's list). */
    private fun openProductList(
        categoryEnum: Category.CategoryEnum,
        type: PickedForYouType,
        subCategory: Category = Category.mockedCategory(categoryEnum)
    ) {
        // Without a sub category, both category arguments are the same placeholder built from
        // categoryEnum.
        findNavController().navigate(
            OnlineShoppingStoreLandingFragmentDirections.storeOpenProductList(
                Category.mockedCategory(categoryEnum),
                false,
                subCategory,
                type,
                store.getToStoreListing()
            )
        )
    }

    /**
     * The three fixed tag ids open their own list types. Any other id is a store tag, whose
     * Category, built from the tag's id and names, becomes the list's sub category.
     */
    private fun openTag(tag: Tag) = when (tag.id) {
        Category.CategoryEnum.NewlyAdded.id -> openProductList(Category.CategoryEnum.NewlyAdded, PickedForYouType.NEWLY_ADDED)
        Category.CategoryEnum.TopTrending.id -> openProductList(Category.CategoryEnum.TopTrending, PickedForYouType.TOP_TRENDING)
        Category.CategoryEnum.OnSale.id -> openProductList(Category.CategoryEnum.OnSale, PickedForYouType.ON_SALE)
        else -> openProductList(
            Category.CategoryEnum.Tag, PickedForYouType.STORE_TAG,
            Category(tag.id, name = tag.name, nameLocalized = tag.nameLocalized)
        )
    }

    /**
     * Deposit water opens the deposit screen; any other product goes through the age check.
     */
    private fun onNumberChanged(product: RecommendedProduct, position: Int, quantity: BigDecimal) {
        // The action carries the product, this fragment, the row position and the quantity, so the
        // check that follows can call back into this fragment.
        storeGraphViewModel.checkDepositWater(product, quantity, NumberChangedAction(product, this, position, quantity))
    }

    /**
     * An unknown age asks the user first: accepting records the check and adds the product,
     * declining resets the row and runs code. A confirmed age adds the product at once.
     */
    fun checkAgeRestriction(
        product: RecommendedProduct,
        position: Int,
        quantity: BigDecimal,
        code: () -> Unit
    ) {
        // Any result other than Unknown or Confirmed adds nothing.
        storeGraphViewModel.checkCategory(product) {
            if (it is AgeRestriction.Unknown) {
                showAgeRestrictionDialog(
                    DialogClickListener(
                        onPositiveClicked = CheckAgeRestrictionConfirm(this, product, quantity),
                        onNegativeClicked = CheckAgeRestrictionReset(product, this, position, code)
                    )
                )
            } else if (it is AgeRestriction.Confirmed) {
                addProductToCart(product, quantity)
            }
        }
    }

    fun addProductToCart(product: RecommendedProduct, quantity: BigDecimal) {
        // The quantity goes to both view models: the graph basket drives the steppers, and the
        // activity copy is updated with it.
        storeGraphViewModel.addProductToBasket(product, quantity)
        sharedViewModel.updateProductQuantity(product, quantity)
        // Each change pushes the sync back by 3000 ms. Example: taps at 0 s, 1 s and 2 s give one
        // sync at about 5 s.
        handler.restartTimer(3000L)
    }

    /**
     * Redraws the on-sale row at position and closes any open stepper.
     */
    fun notifyOnSaleItems(position: Int) {
        // Only the on-sale list is redrawn, at that single position.
        onSaleAdapter.notifyItemChanged(position)
        onSaleAdapter.findOpenedStepperAndCloseIt()
    }

    private fun showOrderOptionsDialog() {
        // Accepting applies the editable order and declining clears it; without an activity
        // nothing happens.
        activity?.showOrderOptionsDialog(
            { storeGraphViewModel.applyEditableOrder() },
            { storeGraphViewModel.clearEditableOrder() }
        )
    }

    private fun showLoading() {
        // requireView throws without a view; this is only reached from onStoreLoaded, which runs
        // inside a view-lifecycle observer.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visible()
    }

    override fun showError(message: String) {
        PopupNotification.showError(requireActivity(), message)
    }

    /**
     * Sections come back in the same order; a page restored with other products is reloaded.
     */
    override fun checkDataEquals(products: List<Pair<Category?, List<RecommendedProduct>>>) {
        // The list is filled only while it is empty; rows already shown are left as they are,
        // whatever the new products hold.
        if (products.isNotEmpty() && storesProductsAdapter.itemCount == 0) {
            populateStoreProducts(products)
        }
    }

    override fun hideLoading() {
        // Presenter callbacks can arrive after the view is gone; the safe call then does nothing.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
    }

    override fun populateStoreProducts(products: List<Pair<Category?, List<RecommendedProduct>>>) {
        storesProductsAdapter.setList(products)
        // The empty message shows only when the store's products, on sale and daily essentials are
        // all empty at this moment. Two on-sale products with no store products show no message.
        showEmptyList(products.isEmpty() && onSaleAdapter.itemCount == 0 && dailyEssentialsAdapter.itemCount == 0)
    }

    override fun addStoreProducts(products: List<Pair<Category?, List<RecommendedProduct>>>) {
        // Each page's sections are appended after the ones already shown.
        products.forEach { storesProductsAdapter.addItem(it) }
    }

    override fun showLowInStockPopUp(maxQuantity: Long?) {
        // Every open stepper in the three lists is closed before the popup.
        storesProductsAdapter.findOpenedStepperAndCloseIt()
        onSaleAdapter.findOpenedStepperAndCloseIt()
        dailyEssentialsAdapter.findOpenedStepperAndCloseIt()
        // A null maximum, or an activity that is not MainActivity, closes the steppers without
        // showing a popup.
        maxQuantity?.let { (requireActivity() as? MainActivity)?.showLowInStockPopUp(store.getToStoreListing(), it) }
    }

    override fun populateDailyEssentialProducts(dailyEssentialProducts: List<RecommendedProduct>) {
        view?.findViewById<LinearLayout>(R.id.dailyEssentialsLayout)?.apply {
            // The whole section, header included, is hidden while the list is empty.
            if (dailyEssentialProducts.isEmpty()) gone() else visible()
        }
        dailyEssentialsAdapter.setList(dailyEssentialProducts)
    }

    override fun populateCategories(categories: List<Category>) {
        view?.findViewById<LinearLayout>(R.id.mCategoriesHeader)?.apply {
            if (categories.isEmpty()) gone() else visible()
        }
        categoriesAdapter.setList(categories)
    }

    override fun populateOnSale(onSaleProducts: List<RecommendedProduct>?) {
        view?.findViewById<LinearLayout>(R.id.onSaleLayout)?.apply {
            // Null is treated like an empty list: the section is hidden and the adapter is
            // cleared.
            if (onSaleProducts.isNullOrEmpty()) gone() else visible()
        }
        onSaleAdapter.setList(onSaleProducts ?: emptyList())
    }

    private fun showEmptyList(show: Boolean) {
        // This is a no-op once the view is gone.
        view?.findViewById<TextView>(R.id.mEmptyList)?.apply {
            if (show) visible() else gone()
        }
    }
}
