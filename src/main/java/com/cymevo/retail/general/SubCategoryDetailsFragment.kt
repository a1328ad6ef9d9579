/*
 * Shows a paged grid of discounted products for one category, limited to the stores the user has
 * picked, with a presenter that fetches the items and the nearby stores. onCreate reads the
 * category and the first store list from the arguments, seeds the presenter's category and store
 * ids, then asks for nearby stores and the first page. The presenter answers through
 * setPopulateResults for a new first page, addPopulateResults for later pages and setNearbyStores.
 * Both the scroll listener and a store picker result can load pages, and they share
 * lastPageRequestCount so that one item count never triggers two page requests.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.general.contracts.SubCategoryDetailsFragmentContract
import com.cymevo.retail.general.presenter.SubCategoryDetailsFragmentPresenter
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible

class SubCategoryDetailsFragment :
    BaseFragment<SubCategoryDetailsFragmentContract.View, SubCategoryDetailsFragmentContract.Presenter>(), SubCategoryDetailsFragmentContract.View,
    NavigationResult {
    /**
     * Category from the arguments; its id is what the presenter filters on.
     */
    private var category: Category? = null
    /**
     * Store list from the arguments; it is also the first selection and the source of the first
     * store label.
     */
    private var stores: ArrayList<StoreListing>? = null
    /**
     * Stores that currently filter the results; it starts as stores and is replaced by each store
     * picker result.
     */
    private var selectedStores: List<StoreListing>? = null
    /**
     * Stays null until the presenter calls setNearbyStores; it feeds the choices in the store
     * picker.
     */
    private var nearbyStores: List<StoreListing>? = null
    /**
     * Item count at which scrolling last asked for a page; -1 means none yet, so any count can
     * trigger a request.
     */
    private var lastPageRequestCount = -1
    override fun initPresenter() = SubCategoryDetailsFragmentPresenter()

    /**
     * Grid adapter for products; tapping a product navigates only when its discountAmount is
     * non-null, and it passes just the selected stores whose id matches the product's store.
     */
    private var productPromotionAdapter = ProductPromotionAdapter()
        .isHomeScreen(true)
        .isStoreVisible(true)
        .setItemListener { product ->
            product.discountAmount?.let {
                // Open product details with only the store that offers this product
                findNavController().navigate(
                    TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                        SearchFlowType.DISCOUNT,
                        product,
                        selectedStores?.filter { it.id == product.store?.id }?.toTypedArray()
                    )
                )
            }
        }.isGridLayout(true)

    /**
     * Builds the bottom selector's arguments with the nearby stores as choices, the current
     * selection preselected, multiple selection on and closed stores left selectable.
     */
    private fun showStoreSelectionDialog(selectedStores: List<StoreListing>?, nearbyStores: ArrayList<StoreListing>) {

        val mBundle: Bundle = Bundle()
        mBundle.putString(
            "dialogTitle",
            getString(R.string.select_store_dialog_title)
        )
        mBundle.putParcelableArray("nearbyStores", nearbyStores.toTypedArray())
        // A null selection is stored as a null array, so nothing is preselected.
        mBundle.putParcelableArray("selectedStore", selectedStores?.toTypedArray())
        mBundle.putBoolean("disableClosedStores", false)
        mBundle.putBoolean("multipleSelect", true)

        // Nothing opens if navigableActivity is null.
        navigableActivity?.openBottomStoresSelector(mBundle)
    }

    override fun setPopulateResults(discounts: List<RecommendedProduct>) {
        hideModalProgress()
        // A fresh first page may have as many items as the list it replaces.
        lastPageRequestCount = -1
        // Store names show on items only when more than one store is selected; a null or one-store
        // selection counts as 0 or 1 and hides them.
        productPromotionAdapter.isStoreVisible(selectedStores?.size ?: 0 > 1)
        productPromotionAdapter.setList(discounts)
    }

    /**
     * Later pages are appended, so the list keeps growing while paging continues.
     */
    override fun addPopulateResults(discounts: List<RecommendedProduct>) {
        productPromotionAdapter.addList(discounts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` calls need a category and a store list in the arguments and throw when either
        // is missing.
        arguments?.let {
            category = it.getParcelable(CATEGORY)
            stores = it.getParcelableArrayList(STORES)
            selectedStores = stores
            presenter.setCategoryIds(listOf(category?.id!!))
            presenter.setStoreIds(stores!!)
        }
        setHasOptionsMenu(true)

        // Both requests run on every creation; their results come back through setNearbyStores and
        // setPopulateResults.
        presenter.getNearbyStores()
        presenter.getCategoryItems()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sub_category_details, container, false)
    }

    /**
     * Handles results from the pickers this screen opens, matched on the BACK_RESULT name.
     */
    override fun onNavigationResult(bundle: Bundle) {

        val backResult = bundle.getString("BACK_RESULT")
        when (backResult) {
            CategoryBackResult.STORE_PICKER.name -> {
                selectedStores = bundle.getParcelableArrayList("BACK_SELECTED_STORES")

                // The label reads "all stores" for two or more stores, the localized name for one,
                // and stays empty for none.
                requireView().findViewById<TextView>(R.id.mStoreName).text =
                    if (this.selectedStores?.size ?: 0 > 1) getString(R.string.all_stores) else selectedStores?.firstOrNull()?.localize("name")
                        ?: ""
                presenter.setStoreIds(selectedStores!!)
                // Paging restarts at page 0 and the guard is cleared, so the first page of the new
                // store set can load and later pages are not blocked by an old count.
                presenter.setCurrentPage(0)
                lastPageRequestCount = -1
                presenter.getCategoryItems()
            }
            // A category choice passes the whole result bundle on to CategoryDetailsFragment.
            CategoryBackResult.CATEGORY_PICKER.name -> findNavController().navigate(R.id.CategoryDetailsFragment, bundle)
        }
    }

    /**
     * Returns true for every item, so the menu event counts as handled even when no case matches.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> (activity as AppCompatActivity).onBackPressed()
            R.id.action_categories -> {

                val mBundle = Bundle()

                // Sends the ids of the selected stores, or null when there is no selection.
                val potentialPromoRequest = PotentialPromoRequest(
                    selectedStores?.map { it.id }?.toTypedArray()
                )

                mBundle.putParcelable(
                    "stores",
                    potentialPromoRequest
                )

                mBundle.putString(
                    "title",
                    getString(R.string.categories)
                )

                mBundle.putInt(
                    "chainId",
                    -1
                )

                mBundle.putSerializable(
                    "flowType",
                    AppFlowType.DISCOUNT
                )

                navigableActivity?.openBrowseCategoriesSelector(mBundle)
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sends the analytics event each time the view is created, including when returning to
        // this screen.
        super.onViewCreated(view, savedInstanceState)

        (activity as PermissionGrantedActivity).analyticsManager
            .sendEvent(
                AnalyticsEvent("View_By_Sub_Category", AnalyticsProviderType.ADJUST)
                    .with("adjustKey", getString(R.string.adjust_view_by_sub_category))
            )

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.inflateMenu(R.menu.category_menu)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).adapter = productPromotionAdapter

        // The first label comes from the argument store list; after that, the picker result
        // updates it.
        view.findViewById<TextView>(R.id.mStoreName).text =
            if (this.stores?.size ?: 0 > 1) getString(R.string.all_stores) else this.stores?.firstOrNull()
                ?.localize("name")

        view.findViewById<TextView>(R.id.tvTitle).text =
            this.category?.localize("name") ?: getString(R.string.category)

        view.findViewById<LinearLayout>(R.id.mCategoryLayout).setOnClickListener {
            // If nearby stores have not arrived yet, the picker opens with an empty list.
            showStoreSelectionDialog(selectedStores, ArrayList(nearbyStores ?: listOf()))
        }
        // The modal progress shows only while no items are loaded; setPopulateResults hides it.
        if (productPromotionAdapter.itemList.isEmpty()) {
            showModalProgress(true)
        }

        showEmptyList(productPromotionAdapter.itemList.isEmpty())

        // Load the next page when the list is scrolled close to its end
        view.findViewById<RecyclerView>(R.id.mSubcategoryProductList).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    val manager = layoutManager as LinearLayoutManager
                    val lastSeenProductVisible: Int =
                        manager.findLastVisibleItemPosition()
                    val count = productPromotionAdapter.itemCount
                    // With fewer than five items the threshold is negative, so scrolling never
                    // requests another page.
                    val lastDiscountVisible = count - 5
                    // Paging trigger. With 40 items the next page is requested once position 35
                    // or a later one is visible, and only once for that item count.
                    if (lastDiscountVisible >= 0 && lastSeenProductVisible >= lastDiscountVisible &&
                        count != lastPageRequestCount
                    ) {
                        // The count is saved before the request, so further scroll events while
                        // that page loads do not request it again.
                        lastPageRequestCount = count
                        presenter.getCategoryItems()
                    }
                }
            }
        )
    }

    /**
     * Shows either the product list or the empty message, never both.
     */
    override fun showEmptyList(showEmptyList: Boolean) {
        if (showEmptyList) {
            requireView().findViewById<RecyclerView>(R.id.mSubcategoryProductList).gone()
            requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
        } else {
            requireView().findViewById<RecyclerView>(R.id.mSubcategoryProductList).visible()
            requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
        }
    }

    override fun setNearbyStores(nearbyStores: List<StoreListing>) {
        // Only stored here; it is read when the store picker opens.
        this.nearbyStores = nearbyStores
    }

    companion object {

        const val CATEGORY = "CATEGORY"
        const val SUBCATEGORY = "SUBCATEGORY"
        const val ITEMS = "ITEMS"
        const val STORES = "STORES"

        /**
         * Puts the category and stores under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(category: Category, stores: ArrayList<StoreListing>?) =
            SubCategoryDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CATEGORY, category)
                    putParcelableArrayList(STORES, stores)
                }
            }
    }
}
