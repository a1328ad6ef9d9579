/*
 * Shows discounted products for one category across a set of stores, grouped into sections, with
 * subcategory chips, a store label and pickers for store and category. onCreate reads the
 * arguments, hands the category and store ids to the presenter, and requests nearby stores and the
 * first page of items before any view exists. Results arrive through the overridden View methods
 * below. selectedStore is the shared state: it sets the store label, whether store logos show, and
 * which stores are passed on when navigating. Picker results come back through onNavigationResult,
 * which updates the presenter's ids and refreshes the items.
 */
package com.cymevo.retail.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.general.contracts.CategoryDetailsFragmentContract
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.storelisting.adapter.SectionProductsAdapter
import com.cymevo.retail.home.grocery.storelisting.category.presenter.CategoryDetailsFragmentPresenter
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.CategoryViewStates
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toArrayList
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import com.google.android.material.chip.Chip
import kotlinx.android.synthetic.main.fragment_category_details.*

class CategoryDetailsFragment :
    BaseFragment<CategoryDetailsFragmentContract.View, CategoryDetailsFragmentContract.Presenter>(),
    CategoryDetailsFragmentContract.View, NavigationResult {

    // Initial store list from the arguments. It is never replaced after onCreate.
    private var stores: ArrayList<StoreListing>? = null
    // Stays null until setNearbyStores runs; until then the store dialog gets an empty list.
    private var nearbyStores: List<StoreListing>? = null
    private var category: Category? = null
    // The current store selection. It starts as the same list object as stores and is replaced by
    // the store picker result. With more than one entry the label reads "all stores" and the
    // adapter shows store logos.
    private var selectedStore: List<StoreListing>? = null

    // Arguments must carry a category with an id and a store list, because the !! calls throw
    // otherwise. The ids are set on the presenter before getCategoryItems, so the first request
    // already uses them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            CategoryDetailsFragmentArgs.fromBundle(it).apply {
                // Inside apply, stores and category refer to the argument values, so this@ is
                // needed to assign the fragment's own fields.
                this@CategoryDetailsFragment.stores = stores?.toArrayList()
                this@CategoryDetailsFragment.category = category
            }
            presenter.setCategoryIds(listOf(category?.id!!))
            // Outside apply, stores is the fragment field set just above, not the argument.
            selectedStore = stores
            presenter.setStoreIds(stores!!)
        }
        setHasOptionsMenu(true)
        presenter.getNearbyStores()
        presenter.getCategoryItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as PermissionGrantedActivity).analyticsManager.sendEvent(
            AnalyticsEvent("View_By_Category", AnalyticsProviderType.ADJUST).with(
                "adjustKey",
                getString(R.string.adjust_view_by_category)
            )
        )

        // The toolbar becomes the support action bar, so the home arrow is reported as
        // android.R.id.home in onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.category_menu)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mSubcategoryProductList.adapter = mSubCategoryProductAdapter

        // The elvis binds tighter than the comparison, giving (size ?: 0) > 1. With 3 stores the
        // label is "all stores". With 1 store it is that store's localized name. With null or an
        // empty list the text is null.
        mStoreName.text = selectedStore?.takeIf {
            selectedStore?.size ?: 0 > 1
        }?.run {
            getString(R.string.all_stores)
        } ?: run {
            selectedStore?.firstOrNull()?.localize("name")
        }

        tvTitle.text = category?.localize("name") ?: getString(R.string.category)

        // Opens the picker with the current selection. If nearby stores have not loaded yet, the
        // picker gets an empty list.
        mCategoryLayout.setOnClickListener {
            showStoreSelectionDialog(selectedStore, ArrayList(nearbyStores ?: listOf()))
        }

        presenter.populateSubCategories()

        val layoutManager = LinearLayoutManager(requireContext())
        mSubcategoryProductList.layoutManager = layoutManager
        // The page and count passed to onLoadMore are not forwarded; getCategoryItems is called
        // with no arguments each time the listener fires.
        mSubcategoryProductList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.getCategoryItems()
            }
        })
    }

    // Lets the presenter reapply its state once the restored view hierarchy is in place.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_category_details, container, false)
    }

    override fun initPresenter(): CategoryDetailsFragmentContract.Presenter {
        return CategoryDetailsFragmentPresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
    }

    // Returns true for every item, including ones it does not match, so all menu selections count
    // as handled.
    override fun onOptionsItemSelected(item: MenuItem) = item.run {
        when (itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }
            // Only the ids of the selected stores are sent, wrapped in a PotentialPromoRequest. If
            // selectedStore is null, the wrapped array is null.
            R.id.action_categories -> {
                val bundle = Bundle()
                bundle.putParcelable(
                    "stores", PotentialPromoRequest(
                        selectedStore?.map { it.id }?.toTypedArray()
                    )
                )
                bundle.putString("title", "")
                bundle.putInt("chainId", -1)
                bundle.putSerializable("flowType", AppFlowType.DISCOUNT)
                navigableActivity?.openBrowseCategoriesSelector(bundle)
            }
        }
        true
    }

    // Replaces the whole list and ends the progress shown for the NOTHING state.
    override fun populateResults(discounts: List<Pair<Category?, List<RecommendedProduct>>>) {
        hideModalProgress()
        mSubCategoryProductAdapter.setNeedToShowStoreLogo(selectedStore?.size ?: 0 > 1)
            .setList(discounts)
    }

    // Appends the pairs one at a time to the existing list and leaves the progress indicator as it
    // is. The logo flag is recomputed because the selection may have changed.
    override fun addToResults(discounts: List<Pair<Category?, List<RecommendedProduct>>>) {
        mSubCategoryProductAdapter.setNeedToShowStoreLogo(selectedStore?.size ?: 0 > 1)

        for (discount in discounts) {
            mSubCategoryProductAdapter.addItem(discount)
        }
    }

    override fun setNearbyStores(it: List<StoreListing>) {
        nearbyStores = it
    }

    // NOTHING shows modal progress. The other two states go through showEmptyList, which hides it.
    override fun setViewState(state: CategoryViewStates) {
        when (state) {
            CategoryViewStates.NOTHING -> showModalProgress()
            CategoryViewStates.EMPTY_LIST -> showEmptyList(true)
            CategoryViewStates.LOADED -> {
                showEmptyList(false)
            }
        }
    }

    // Clearing the adapter when the list is empty keeps sections from an earlier store or category
    // from showing again later.
    override fun showEmptyList(show: Boolean) {
        hideModalProgress()
        if (show) {
            mMainContainer.gone()
            mEmptyList.visible()
            mSubCategoryProductAdapter.clearList()
        } else {
            mMainContainer.visible()
            mEmptyList.gone()
        }
    }

    // BACK_RESULT tells which picker returned; any other value is ignored. For the store picker, a
    // missing BACK_SELECTED_STORES list makes setStoreIds(selectedStore!!) throw. Here the label
    // falls back to "" rather than null.
    override fun onNavigationResult(args: Bundle) {
        val result = args.getString("BACK_RESULT")
        if (result == CategoryBackResult.STORE_PICKER.name) {
            selectedStore = args.getParcelableArrayList<StoreListing>("BACK_SELECTED_STORES")
            mStoreName.text = selectedStore?.takeIf {
                selectedStore?.size ?: 0 > 1
            }?.run {
                getString(R.string.all_stores)
            } ?: run {
                selectedStore?.firstOrNull()?.localize("name") ?: ""
            }

            presenter.setStoreIds(selectedStore!!)
            presenter.refreshCategoryItems()
        } else if (result == CategoryBackResult.CATEGORY_PICKER.name) {
            // The category picker's result is read under the same CATEGORY key used for the
            // arguments. A missing category or id throws on the next line.
            category = args.getParcelable(CATEGORY)
            presenter.setCategoryIds(listOf(category?.id!!))
            tvTitle.text = category?.localize("name") ?: getString(R.string.category)
            presenter.refreshCategoryItems()
        }
    }

    // Created with the fragment, so it exists before onViewCreated attaches it. A section tap
    // opens the subcategory screen. A product tap navigates only when discountAmount is non-null;
    // otherwise nothing happens.
    private val mSubCategoryProductAdapter: SectionProductsAdapter<Category?> = SectionProductsAdapter<Category?>()
        .setSectionClickListener(
            SectionProductsAdapter.OnStoreProductClickListener(
                { category, _ ->
                    navigateToSubCategory(category)
                },
                { product ->
                    product.discountAmount?.let {
                        val type = SearchFlowType.DISCOUNT
                        // Only selected stores whose id matches the product's store are passed, so
                        // the array can be empty.
                        val stores = selectedStore?.filter { it.id == product.store?.id }?.toTypedArray()
                        findNavController().navigate(
                            TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                                type,
                                product,
                                stores
                            )
                        )
                    }
                })
        )

    // Passes every selected store, or an empty array when there is no selection. The category may
    // be null when a section header has none.
    private fun navigateToSubCategory(category: Category?) {
        val type = PickedForYouType.SUBCATEGORY
        val stores = selectedStore?.toTypedArray() ?: arrayOf()
        findNavController().navigate(
            CategoryDetailsFragmentDirections.actionCategoryDetailsFragmentToPickedForYouOnlineShoppingFragment2(
                type,
                stores,
                category
            )
        )

    }

    // Rebuilds the chip row from scratch. The divider and scroll row are shown for a non-empty
    // list but never hidden for an empty one. A null entry gets a chip with no text, and tapping
    // it throws on category!!.
    override fun populateSubCategories(subCategories: List<Category?>) {
        if (subCategories.isNotEmpty()) {
            subcategoriesDivider.visible()
            horizontalSubcategoriesScroll.visible()
        }
        mSubcategories.removeAllViews()
        for (category in subCategories) {
            val chip = Chip(mSubcategories.context)
            chip.apply {
                text = category?.localize("name")
                isClickable = true
                isCheckable = false
            }
            chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.N200)
            chip.setTextAppearanceResource(R.style.Body2)
            chip.setOnClickListener {
                navigateToSubCategory(category!!)
            }
            mSubcategories.addView(chip)
        }
    }

    // Appends chips to the existing row without clearing it or changing visibility. It relies on
    // populateSubCategories having already shown the row.
    override fun addSubCategories(subCategories: List<Category?>) {
        for (category in subCategories) {
            val chip = Chip(mSubcategories.context)
            chip.apply {
                text = category?.localize("name")
                isClickable = true
                isCheckable = false
            }
            chip.chipBackgroundColor = ContextCompat.getColorStateList(requireContext(), R.color.N200)
            chip.setTextAppearanceResource(R.style.Body2)
            chip.setOnClickListener {
                navigateToSubCategory(category!!)
            }
            mSubcategories.addView(chip)
        }
    }

    // The parameters shadow the fields of the same name. Multiple selection is on and closed
    // stores stay selectable.
    private fun showStoreSelectionDialog(
        selectedStore: List<StoreListing>?,
        nearbyStores: ArrayList<StoreListing>
    ) {
        val bundle = Bundle()
        bundle.putString("dialogTitle", getString(R.string.select_store_dialog_title))
        bundle.putParcelableArray("nearbyStores", nearbyStores.toTypedArray())
        bundle.putParcelableArray("selectedStore", selectedStore?.toTypedArray())
        bundle.putBoolean("disableClosedStores", false)
        bundle.putBoolean("multipleSelect", true)

        navigableActivity?.openBottomStoresSelector(bundle)
    }

    // CATEGORY serves both as the argument key and as the key for the category picker's result.
    companion object {
        const val STORES = "stores"
        const val CATEGORY = "category"

        /**
         * Builds a fragment whose arguments hold the store list and category under STORES and
         * CATEGORY.
         */
        @JvmStatic
        fun newInstance(stores: ArrayList<StoreListing>, category: Category): CategoryDetailsFragment {
            val instance = CategoryDetailsFragment()
            val args = Bundle()
            args.putParcelableArrayList(STORES, stores)
            args.putParcelable(CATEGORY, category)
            instance.arguments = args
            return instance
        }
    }
}
