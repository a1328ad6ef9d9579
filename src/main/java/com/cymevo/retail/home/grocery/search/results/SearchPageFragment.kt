/*
 * Shows one subcategory's search results as a two-column grid that loads more items on scroll,
 * inside a parent SearchResultsSeeAllFragment whose view model it shares. newInstance packs the
 * category and a "from" string into arguments, and onCreate reads them back. onCreateView reuses a
 * weakly cached root view. onViewCreated picks an adapter by the view model's flow type, observes
 * the product, basket, empty-screen and loading-more live data, and asks for the first page.
 * Quantity changes from the online adapter pass deposit and age checks before the product is added
 * to the basket and the sync timer restarts.
 */
package com.cymevo.retail.home.grocery.search.results

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.search.SearchFragmentDirections
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.home.grocery.search.results.viewmodel.SearchResultSeeAllViewModel
import com.cymevo.retail.home.grocery.storelisting.adapter.OnlineShoppingProductAdapter
import com.cymevo.retail.home.grocery.storelisting.deposit.DepositFragmentDirections
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.AgeRestriction
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.ProductHandler
import com.cymevo.retail.utils.attachEndlessScrollListener
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.CentralizedItemDecorator
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * The layout defaults to the search results page layout. Since it is a constructor parameter with
 * a default, the no-argument constructor needed for fragment recreation still exists.
 */
class SearchPageFragment(@LayoutRes override val layoutId: Int = R.layout.fragment_search_results_page) :
    BaseFragment2() {

    /**
     * Set only in onCreate, from arguments. If arguments are null it stays unset, and the first
     * read in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var subCategory: Category

    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Held weakly so a later onCreateView can hand back the same inflated hierarchy without this
     * field keeping it alive.
     */
    private var mRootView: WeakReference<View>? = null

    /**
     * Resolved on first access by casting the parent fragment. A different parent type throws
     * ClassCastException, so this fragment only works nested in SearchResultsSeeAllFragment.
     */
    val viewModel: SearchResultSeeAllViewModel by lazy {
        (parentFragment as SearchResultsSeeAllFragment).viewModel
    }

    var storeIds: MutableList<Int> = mutableListOf()

    /**
     * Forwarded unchanged to every loadCategoryItems call.
     */
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing argument or a parcelable of another type both become null through the safe
            // cast and end in the exception below.
            val subCategory = it.getParcelable<Parcelable>(ARG_SUBCATEGORY) as? Category
            if (subCategory != null) {
                this.subCategory = subCategory
            } else {
                throw RuntimeException("Category should be defined")
            }
            // A missing ARG_FROM gives null, and toString turns that into the literal text "null"
            // rather than an empty string.
            from = it.getString(ARG_FROM).toString()
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Try get view from cache
        val viewFromCache = mRootView?.get()
        // A view can have only one parent. The cached view is detached from its old container
        // first, or attaching it again would throw IllegalStateException.
        if (viewFromCache != null) {

            // Remove view from its parent if it future parent not null
            (viewFromCache.parent as? ViewGroup)?.removeView(viewFromCache)
            return viewFromCache
        }

        // Inflate view from XML
        val viewFromXml = inflater.inflate(layoutId, container, false)

        // And cache it for later use
        mRootView = WeakReference(viewFromXml)
        return viewFromXml
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reused cached view already carries the decorator, and adding a second one would apply
        // the spacing twice.
        if (view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).itemDecorationCount == 0)
            view.findViewById<RecyclerView>(R.id.mSubcategoryProductList)
                .addItemDecoration(CentralizedItemDecorator(requireContext()))
        // DISCOUNT gets the promotion adapter. ONLINE, ONLINE_GLOBAL and ONLINE_SEARCH all share
        // the online shopping adapter.
        view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).adapter =
            when (viewModel.flowType) {
                SearchFlowType.DISCOUNT -> {
                    productPromotionAdapterDiscount
                }

                SearchFlowType.ONLINE -> {
                    productPromotionAdapterOnlineShopping
                }

                SearchFlowType.ONLINE_GLOBAL,
                SearchFlowType.ONLINE_SEARCH,
                -> {
                    productPromotionAdapterOnlineShopping
                }
            }

        // Each emission sets store labels before the list. With more than one selected store, say
        // two, labels show and the online number picker is removed. With one store both are off.
        // ONLINE_GLOBAL always shows labels and removes the picker.
        viewModel
            .getProductsLiveDataForCategory(subCategory).observe(viewLifecycleOwner) {
                when (viewModel.flowType) {
                    SearchFlowType.DISCOUNT -> {
                        productPromotionAdapterDiscount.isStoreVisible(
                            viewModel.selectedStores.size > 1
                        )
                        productPromotionAdapterDiscount.setList(it.products)
                    }

                    SearchFlowType.ONLINE -> {
                        productPromotionAdapterOnlineShopping.isStoreVisible(
                            viewModel.selectedStores.size > 1
                        )
                        productPromotionAdapterOnlineShopping.setRemoveNumberPicker(
                            viewModel.selectedStores.size > 1
                        )
                        productPromotionAdapterOnlineShopping.setList(it.products)
                    }

                    SearchFlowType.ONLINE_GLOBAL -> {
                        productPromotionAdapterOnlineShopping.isStoreVisible(true)
                        productPromotionAdapterOnlineShopping.setRemoveNumberPicker(
                            true
                        )
                        productPromotionAdapterOnlineShopping.setList(it.products)
                    }

                    SearchFlowType.ONLINE_SEARCH -> {
                        productPromotionAdapterOnlineShopping.isStoreVisible(
                            viewModel.selectedStores.size > 1
                        )
                        productPromotionAdapterOnlineShopping.setRemoveNumberPicker(
                            viewModel.selectedStores.size > 1
                        )
                        productPromotionAdapterOnlineShopping.setList(it.products)
                    }
                }
                // This only reveals the list. Hiding it on empty results is left to showEmptyList
                // through showEmptyScreen.
                if (it.products.isNotEmpty()) {
                    view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).visible()
                }
                hideModalProgress()
            }
        // Installs a two-column GridLayoutManager. When the scroll nears the end within the
        // threshold of 3, it requests the next page with the same arguments as the initial load.
        endlessScrollListener =
            view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).attachEndlessScrollListener(
                layoutManager = GridLayoutManager(requireContext(), 2),
                threshold = 3
            ) {
                viewModel.loadCategoryItems(
                    subCategory,
                    false,
                    from,
                    getString(R.string.adjust_search), false
                )
            }

        // Pull-to-refresh only stops the spinner and does not reload data.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            hideLoading()
        }

        // Pushes basket quantities into the online adapter so steppers reflect the current basket.
        viewModel.onlineBasket.observe(viewLifecycleOwner) {
            productPromotionAdapterOnlineShopping.setProductsQuantity(it)
        }

        viewModel.showEmptyScreen.observe(viewLifecycleOwner) {
            hideModalProgress()
            showEmptyList(it)
        }

        // A negative category id skips the initial load. Only scroll-triggered loads can then
        // fetch items.
        if (subCategory.id >= 0) {
            viewModel.loadCategoryItems(
                subCategory,
                false,
                from,
                getString(R.string.adjust_search), false
            )
        }
        // The swipe container's spinner doubles as the loading-more indicator.
        viewModel.showLoadingMore.observe(viewLifecycleOwner) {
            if (it) showLoading() else hideLoading()
        }
    }

    /**
     * Switches between the product list and the empty-state layout. The empty message is filled
     * with the view model's current productName.
     */
    fun showEmptyList(showEmpty: Boolean) {
        if (showEmpty) {
            requireView().findViewById<RecyclerView>(R.id.mSubcategoryProductList).gone()
            requireView().findViewById<LinearLayout>(R.id.lvEmptyList).visible()
            requireView().findViewById<TextView>(R.id.tvEmptyScreenProductName).text =
                getString(
                    R.string.no_results_found_for,
                    viewModel.productName
                )
        } else {
            requireView().findViewById<RecyclerView>(R.id.mSubcategoryProductList).visible()
            requireView().findViewById<LinearLayout>(R.id.lvEmptyList).gone()
        }
    }

    /**
     * Built during construction, before any view exists. A tap navigates to details only when the
     * product has a discountAmount, so other taps do nothing.
     */
    private val productPromotionAdapterDiscount =
        ProductPromotionAdapter()
            .isHomeScreen(true)
            .isStoreVisible(true)
            .setItemListener {
                if (it.discountAmount != null) {
                    val action =
                        TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                            searchFlowType = SearchFlowType.DISCOUNT,
                            product = it,
                            stores = null
                        )
                    findNavController().navigate(action)
                }
            }

    /**
     * A tap passes a copy of the product and, if it has a store, a one-element listings array.
     * Stepper changes go to onNumberChanged with the adapter position and new quantity.
     */
    private val productPromotionAdapterOnlineShopping =
        OnlineShoppingProductAdapter()
            .isHomeScreen(true)
            .setOnItemCLickListener(OnlineShoppingProductAdapter.OnProductClickListener({ product ->
                val action =
                    SearchFragmentDirections.actionGlobalProductDetailsFragment(
                        searchFlowType = viewModel.flowType,
                        product = product.copy(),
                        listings = if (product.store != null) arrayOf(product.store!!) else null
                    )
                findNavController().navigate(action)
            }, { recommendedProduct, position, newQuantity ->
                onNumberChanged(
                    recommendedProduct,
                    position,
                    newQuantity
                )
            }))
            .isGridLayout(true)

    /**
     * Calls syncCartWithServer when its timer fires. onNumberChanged restarts it with 3000 after
     * every basket addition.
     */
    val handler = ProductHandler({
        viewModel.syncCartWithServer()
    }, Handler())

    /**
     * Rebinds one row, for example to show a reverted quantity, and collapses any open quantity
     * stepper.
     */
    fun notifyItem(position: Int) {
        productPromotionAdapterOnlineShopping.notifyItemChanged(position)
        productPromotionAdapterOnlineShopping.findOpenedStepperAndCloseIt()
    }

    /**
     * Water deposit products go to the deposit screen. Everything else goes through the age
     * restriction check, and only then is the product added to the basket.
     */
    private fun onNumberChanged(
        product: RecommendedProduct,
        position: Int,
        newQuantity: BigDecimal,
    ) {
        viewModel.checkDepositWater(product, newQuantity) { isDeposit ->
            if (isDeposit) {
                // The copy carries the new quantity to the deposit screen without changing the
                // item the adapter is showing.
                val selectedCopy = product.copy()
                selectedCopy.quantity = newQuantity
                val action = DepositFragmentDirections.actionDepositeWaterFragment(
                    selectedCopy,
                    product.store ?: StoreListing()
                )
                findNavController().navigate(action)
            } else {
                viewModel.checkAgeRestriction(product) { age ->
                    when (age) {
                        is AgeRestriction.Unknown -> {
                            // Confirming marks the age as checked, adds the product and restarts
                            // the sync timer. Declining sets the quantity back to zero and rebinds
                            // the row so the stepper shows it.
                            showAgeRestrictionDialog(DialogClickListener(onPositiveClicked = {
                                viewModel.setAgeChecked()
                                viewModel.addProductToBasket(product, newQuantity)
                                handler.restartTimer(3000)
                            }, onNegativeClicked = {
                                product.quantity = BigDecimal.ZERO
                                notifyItem(position)
                            }))
                        }

                        is AgeRestriction.Confirmed -> {
                            // Age was already confirmed, so the product is added without a dialog.
                            viewModel.addProductToBasket(product, newQuantity)
                            handler.restartTimer(3000)
                        }
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    /**
     * The open stepper closes first. The popup appears only when both product and barcode are
     * non-null and the host activity is MainActivity.
     */
    fun showLowInStockPopUp(product: RecommendedProduct?) {
        productPromotionAdapterOnlineShopping.findOpenedStepperAndCloseIt()

        product?.barcode?.let { barcode ->
            (activity as? MainActivity)?.showLowInStockPopUp(
                product.store,
                barcode.toLong()
            )
        }
    }

    private fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = true
    }

    companion object {

        private const val ARG_SUBCATEGORY = "sub_category"
        private const val ARG_FROM = "from"

        /**
         * Use this factory so onCreate finds the category and "from" values in arguments.
         */
        @JvmStatic
        fun newInstance(subCategory: Category, from: String) =
            SearchPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SUBCATEGORY, subCategory)
                    putString(ARG_FROM, from)
                }
            }
    }

}
