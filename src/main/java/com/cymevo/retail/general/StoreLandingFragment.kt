/*
 * Shows one store's landing screen in the discounts flow: a logo header, a strip of categories, a
 * "picked for you" product row and category product sections that load more as the user scrolls.
 * onCreate takes the store from the fragment arguments, keeps it in a field and passes it to the
 * presenter. The contract methods further down receive the loaded lists and fill three adapters.
 * Two flags start true and are cleared when categories or picked products arrive. showEmptyScreen
 * shows the empty-state layout only while both flags are still true. Most click handlers pass the
 * store field into navigation, so it must be set before any click.
 */
package com.cymevo.retail.general

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.PermissionGrantedActivity
import com.cymevo.retail.general.contracts.StoreLandingFragmentContract
import com.cymevo.retail.general.presenter.StoreLandingFragmentPresenter
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.home.grocery.storelisting.adapter.SectionProductsAdapter
import com.cymevo.retail.home.grocery.storelisting.browsecategories.adapter.BrowseCategoriesAdapter
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.loadCircleImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.ItemOffsetDecoration
import com.cymevo.retail.views.listeners.EndlessNestedScrollListener
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar

class StoreLandingFragment :
    BaseFragment<StoreLandingFragmentContract.View, StoreLandingFragmentContract.Presenter>(),
    StoreLandingFragmentContract.View, NavigationResult {

    /**
     * Kept so the search action can be hidden. The menu can be created after onViewCreated, so
     * both onCreateOptionsMenu and onViewCreated hide it.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * Assigned in onCreate from the arguments; being lateinit, any read before that, or when
     * arguments are absent, throws UninitializedPropertyAccessException.
     */
    private lateinit var store: StoreListing

    /**
     * Both flags start true, so the empty state shows unless categories or picked products
     * actually arrive; only populateCategories clears this one.
     */
    private var emptyPromo = true
    private var emptyOffers = true

    /**
     * Taps on products with a null discountAmount do nothing; discounted products open product
     * details in the DISCOUNT flow, scoped to a one-element array holding this store.
     */
    private var pickedForYouProductAdapter = ProductPromotionAdapter()
        .isHomeScreen(false)
        .isStoreVisible(false)
        .setItemListener {
            if (it.discountAmount != null) {
                findNavController().navigate(
                    TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                        SearchFlowType.DISCOUNT, it, arrayOf(store)
                    )
                )
            }
        }

    /**
     * The first lambda handles a section header tap and opens that category's details for this
     * store; the second handles a product tap with the same discount-only rule as the
     * picked-for-you row.
     */
    private var storesProductAdapter = SectionProductsAdapter<Category?>()
        .setSectionClickListener(SectionProductsAdapter.OnStoreProductClickListener(
            { category, _ ->
                findNavController().navigate(
                    StoreLandingFragmentDirections.openCategoryDetails(
                        arrayOf(store), category = category
                    )
                )
            },
            {
                if (it.discountAmount != null) {
                    findNavController().navigate(
                        TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                            SearchFlowType.DISCOUNT, it, arrayOf(store)
                        )
                    )
                }
            }))
        .setNeedToShowStoreLogo(false)

    /**
     * Adapter for the horizontal category strip; tapping a category opens its details limited to
     * this store.
     */
    private var mHomePromotionAdapter: BrowseCategoriesAdapter =
        BrowseCategoriesAdapter(true)
            .setItemListener {
                findNavController().navigate(
                    StoreLandingFragmentDirections.openCategoryDetails(
                        arrayOf(store), category = it
                    )
                )
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are null, neither the store field nor the presenter gets a store, and the
        // first read of store in onViewCreated throws.
        arguments?.let {
            val args = StoreLandingFragmentArgs.fromBundle(it)
            store = args.store
            presenter.setStore(args.store)

        }
        // Without this the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        searchMenuItem?.gone()
    }

    /**
     * Returns true for any item id, so every menu event counts as handled even when no branch
     * matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> (activity as MainActivity).navigateUp()
            R.id.action_search -> findNavController().navigate(
                    TabDiscountsGraphDirections.openSearch(
                            intArrayOf(
                                    store.id
                            ),
                            SearchFlowType.DISCOUNT
                    )
            )
            R.id.action_categories -> {
                // The request is built with Array(1) { store.id }, so the categories selector is
                // limited to exactly this store; the same bundle is built for the "see all
                // categories" link.
                navigableActivity?.openBrowseCategoriesSelector(Bundle().apply {
                    putParcelable("stores", PotentialPromoRequest(Array(1) { store.id }))
                    putString("title", store.localize("name"))
                    putInt("chainId", -1)
                    putSerializable("flowType", AppFlowType.DISCOUNT)
                })
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store_landing, container, false)
    }

    /**
     * The adapters are fields, so they outlive the view; when the view is recreated, for example
     * on return from the back stack, they still hold earlier data, and the itemList checks below
     * re-show the headers that the fresh layout would otherwise leave hidden.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as PermissionGrantedActivity).analyticsManager.sendEvent(
            AnalyticsEvent(
                "View_By_Store",
                AnalyticsProviderType.ADJUST
            ).with("adjustKey", getString(R.string.adjust_view_by_store))
        )

        searchMenuItem?.gone()

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_back_arrow)

        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.title = store.localize("name")
        }

        // Runs here rather than in onCreate because populateActivity calls requireView, which
        // throws before a view exists.
        populateActivity(store)
        view.findViewById<LinearLayout>(R.id.storeHeaderLayout).setOnClickListener {

        }
        view.findViewById<RecyclerView>(R.id.mPickedForYou).adapter =
            pickedForYouProductAdapter

        view.findViewById<RecyclerView>(R.id.rvStoresProductList).adapter = storesProductAdapter
        view.findViewById<RecyclerView>(R.id.rvStoresProductList).isNestedScrollingEnabled = true
        // Snaps the horizontally scrolled category strip so an item aligns to the start edge after
        // a fling.
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(view.findViewById(R.id.rvCategories))
        view.findViewById<RecyclerView>(R.id.rvCategories).adapter = mHomePromotionAdapter
        // Adds no outer offset, only spacing between neighbouring category items.
        view.findViewById<RecyclerView>(R.id.rvCategories).addItemDecoration(
                ItemOffsetDecoration(
                        offset = 0.getPx(),
                        between = 4.getPx()
                )
        )

        if (mHomePromotionAdapter.itemList.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.mCategoriesHeader).visible()
        }

        // Clearing emptyOffers here keeps showEmptyScreen from showing the empty layout when
        // cached picked products are redisplayed.
        if (pickedForYouProductAdapter.itemList.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.mPickedForYouHeader).visible()
            emptyOffers = false
        }

        view.findViewById<LinearLayout>(R.id.search).setOnClickListener {
            findNavController().navigate(
                TabDiscountsGraphDirections.openSearch(
                    intArrayOf(store.id),
                    SearchFlowType.DISCOUNT
                )
            )
        }

        // Near the bottom of the scroll view, the presenter is asked for the next batch of
        // category items. The trigger distance is three product item heights, in pixels as
        // getDimension gives them.
        view.findViewById<NestedScrollView>(R.id.landing_scroll)?.viewTreeObserver?.let { observer ->
            observer.addOnScrollChangedListener(
                EndlessNestedScrollListener(
                    view.findViewById(R.id.landing_scroll),
                    threshold = 3.times(
                        resources.getDimension(
                            R.dimen.product_item_height
                        )
                    ),
                    action = {
                        presenter.getCategoryItems()
                    }
                )
            )
        }
        // Opens the same store-scoped category selector as the action_categories menu item.
        view.findViewById<TextView>(R.id.mSeeAllCategories).setOnClickListener {
            navigableActivity?.openBrowseCategoriesSelector(Bundle().apply {
                putParcelable("stores", PotentialPromoRequest(Array(1) { store.id }))
                putString("title", store.localize("name"))
                putInt("chainId", -1)
                putSerializable("flowType", AppFlowType.DISCOUNT)
            })
        }
        // On a recreated view with cached data no load may follow to hide the spinner, so it is
        // hidden here; otherwise hideLoading is left to the contract call.
        if (mHomePromotionAdapter.itemCount > 0 || pickedForYouProductAdapter.itemCount > 0 || storesProductAdapter.itemCount > 0) {
            hideLoading()
        }

        view.findViewById<TextView>(R.id.mSeeAllPickedForYou).setOnClickListener {
            findNavController().navigate(
                StoreLandingFragmentDirections.openPickedForYouScreen(
                    PickedForYouType.PICKED,
                    arrayOf(store),
                    null
                )
            )
        }
    }

    /**
     * The safe calls mean a null listing or missing chainInfo passes a null logo URL to
     * loadCircleImage instead of throwing here.
     */
    private fun populateActivity(listing: StoreListing?) {
        requireView().apply {
            findViewById<ImageView>(R.id.storeLogo).loadCircleImage(
                listing?.chainInfo?.logoUrl,
                suffix = ImageSuffixType.CHECKIN,
                placeholder = R.drawable.ic_store_logo_placeholder
            )
        }
    }

    override fun initPresenter(): StoreLandingFragmentContract.Presenter =
        StoreLandingFragmentPresenter()

    /**
     * An empty list leaves the strip and its header as they are, but the empty state is still
     * re-evaluated. For example, empty categories plus no picked products leave both flags true,
     * so mEmptyList becomes visible.
     */
    override fun populateCategories(promoList: List<Category>) {
        if (!promoList.isNullOrEmpty()) {
            emptyPromo = false
            requireView().findViewById<RecyclerView>(R.id.rvCategories).visible()
            requireView().findViewById<LinearLayout>(R.id.mCategoriesHeader).visible()
            mHomePromotionAdapter.setList(promoList)
        }

        showEmptyScreen()
    }

    /**
     * Replaces all sections at once, whereas addStoreProducts appends; neither changes the empty
     * flags.
     */
    override fun populateStoreProducts(promoList: List<Pair<Category?, List<RecommendedProduct>>>) {
        storesProductAdapter.setList(promoList)
    }

    /**
     * Same pattern as populateCategories: only a non-empty list clears emptyOffers and shows the
     * row, and the empty state is checked either way.
     */
    override fun setPopulateStoreProducts(products: List<RecommendedProduct>) {
        if (products.isNotEmpty()) {
            emptyOffers = false
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou).visible()
            requireView().findViewById<LinearLayout>(R.id.mPickedForYouHeader).visible()
            pickedForYouProductAdapter.setList(products)
        }
        showEmptyScreen()
    }

    /**
     * This is the only place the progress spinner is hidden.
     */
    override fun hideLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).gone()
    }

    /**
     * Example: categories arrived (emptyPromo false) but picked products did not (emptyOffers
     * true), so the condition fails and mEmptyList is hidden.
     */
    private fun showEmptyScreen() {
        if (emptyPromo && emptyOffers) {
            requireView().findViewById<LinearLayout>(R.id.mEmptyList).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.mEmptyList).gone()
        }
    }

    /**
     * Appends without changing visibility or the empty flags, so it relies on the row already
     * being shown.
     */
    override fun addPopulateStoreProducts(products: MutableList<RecommendedProduct>) {
        pickedForYouProductAdapter.addList(products)
    }

    /**
     * An empty page hides the header and row even if earlier pages filled them. Re-assigning the
     * adapter after addList makes the RecyclerView rebind the whole list.
     */
    override fun addRecommendedForYou(recommendedProducts: List<RecommendedProduct>) {
        if (!recommendedProducts.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.mPickedForYouHeader).visible()
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou).visible()
            pickedForYouProductAdapter.addList(recommendedProducts)
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou).adapter =
                pickedForYouProductAdapter
        } else {
            requireView().findViewById<LinearLayout>(R.id.mPickedForYouHeader).gone()
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou).gone()
        }
    }

    /**
     * Each category/product pair is appended on its own, adding one section per pair after the
     * existing ones.
     */
    override fun addStoreProducts(result: List<Pair<Category?, List<RecommendedProduct>>>) {
        result.forEach {
            storesProductAdapter.addItem(it)
        }
    }

    /**
     * Forwards the returned bundle unchanged as the arguments of the CategoryDetailsFragment
     * destination.
     */
    override fun onNavigationResult(result: Bundle) {
        findNavController().navigate(R.id.CategoryDetailsFragment, result)
    }

    companion object {
        /**
         * newInstance puts the listing under this key, the same name as the store argument
         * onCreate reads through StoreLandingFragmentArgs.
         */
        const val STORE = "store"

        @JvmStatic
        fun newInstance(stores: StoreListing) =
            StoreLandingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(STORE, stores)
                }
            }
    }
}
