/*
 * Shows a two-column grid of discounted products, either a picked-for-you list or the items of one
 * subcategory, with a store label and a store picker above it. onCreate reads the navigation
 * arguments and hands the stores to the presenter. For a subcategory it also requests the first
 * page of items. onViewCreated builds the grid and starts the flow that matches the type. The
 * presenter answers through setProducts, setNearbyStores and manageListVisibility, while picker
 * results come back through onNavigationResult, which updates the store label and reloads the
 * products.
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.NavigableActivity
import com.cymevo.retail.general.contracts.PickedAndSubcategoryContract
import com.cymevo.retail.general.presenter.PickedAndSubcategoryPresenter
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.PickedForYouType
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.buildWithBaseLayoutManagerAndAnimator
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.toArrayList
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.CentralizedItemDecorator
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import kotlinx.android.synthetic.main.fragment_subcategory_picked_for_you.view.*

class PickedAndSubcategoryFragment : BaseFragment<PickedAndSubcategoryContract.View,
        PickedAndSubcategoryContract.Presenter>(), PickedAndSubcategoryContract.View,
    NavigationResult {

    // Built once when the fragment is constructed and shared by both flows. It starts as a grid
    // with store names visible, and setProducts may later hide those names for subcategories.
    private val pickedForYouAdapter: ProductPromotionAdapter =
        ProductPromotionAdapter().isHomeScreen(false)
            .isStoreVisible(true).setItemListener {
                // Passes only the selected stores whose id matches the product's store. A product
                // with no store gives an empty array.
                findNavController().navigate(
                    TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                        SearchFlowType.DISCOUNT, it, selectedStores?.filter { s -> s.id == it.store?.id }?.toTypedArray()
                    )
                )
            }.isGridLayout(true)
    // Chooses which flow onCreate, onViewCreated and onNavigationResult follow. Any value other
    // than PICKED or SUBCATEGORY starts no flow.
    private var type: PickedForYouType? = null
    private var category: Category? = null
    // Filled only by setNearbyStores, and read when the store label is tapped.
    private var nearbyStores: List<StoreListing>? = null
    // Starts as the argument stores and is replaced by each store-picker result. Product clicks,
    // the category menu and the picker dialog all read it.
    private var selectedStores: List<StoreListing>? = null
    // Assigned only when arguments are present, so the fragment must be opened with arguments
    // before onCreate passes this to the presenter.
    private lateinit var stores: MutableList<StoreListing>



    private fun initListeners() {
        // nearbyStores is filled by setNearbyStores once the presenter answers. A click before
        // then does nothing.
        requireView().mStoreLayout.setOnClickListener { nearbyStores?.let { showStoreSelectionDialog(selectedStores, ArrayList(it)) } }
    }

    // The bundle keys are the ones the bottom store selector reads. Multiple selection is on and
    // closed stores stay selectable. A null selection puts a null array under "selectedStore".
    private fun showStoreSelectionDialog(selectedStores: List<StoreListing>?, nearbyStores: ArrayList<StoreListing>) {
        val args = Bundle()
        args.putString("dialogTitle", getString(R.string.select_store_dialog_title))
        args.putParcelableArray("nearbyStores", nearbyStores.toTypedArray())
        args.putParcelableArray("selectedStore", selectedStores?.toTypedArray())
        args.putBoolean("disableClosedStores", false)
        args.putBoolean("multipleSelect", true)

        navigableActivity?.openBottomStoresSelector(args)
    }

    // Requests products for the current selection. Results arrive through setProducts, which also
    // hides the modal progress.
    private fun startPickedFlow() {
        presenter.getProductInfo(selectedStores)
    }

    // The first page was already requested in onCreate, so this only sets the empty state from
    // what the adapter holds now and attaches endless scrolling.
    private fun startSubcategoryFlow() {
        manageListVisibility(pickedForYouAdapter.itemList.isEmpty())

        // This cast needs the GridLayoutManager that onViewCreated installs before it starts this
        // flow.
        val layoutManager = requireView().mPickedForYou.layoutManager as GridLayoutManager
        requireView().mPickedForYou.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager, 3) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page arguments are ignored. Paging is left to the presenter, which
                // onNavigationResult resets with setCurrentPage(0).
                presenter.getCategoryItems()
            }
        })
    }

    // Exactly one of the grid and the empty-list view is visible after each call.
    override fun manageListVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().mPickedForYou.gone()
            requireView().mEmptyList.visible()
        } else {
            requireView().mPickedForYou.visible()
            requireView().mEmptyList.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must be read first, because the presenter calls below use stores and
        // category.
        arguments?.let {
            PickedAndSubcategoryFragmentArgs.fromBundle(it).apply {
                this@PickedAndSubcategoryFragment.type = this.type
                this@PickedAndSubcategoryFragment.stores = this.stores.toArrayList()
                selectedStores = this@PickedAndSubcategoryFragment.stores
                this@PickedAndSubcategoryFragment.category = this.category
            }
        }

        setHasOptionsMenu(true)

        // Stays on until the first setProducts call.
        showModalProgress()

        presenter.setStoreList(stores)

        if (type == PickedForYouType.SUBCATEGORY) {
            // A SUBCATEGORY type must carry a category, or this throws.
            presenter.setCategoryIds(listOf(category!!.id))
            presenter.getCategoryItems()
        }

        // Requested for both types so that the store picker has a list to show.
        presenter.getNearbyStores()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subcategory_picked_for_you, container, false)
    }

    // Handles bundles returned by the bottom selectors, keyed by BACK_RESULT. Any other value is
    // ignored.
    override fun onNavigationResult(result: Bundle) {
        if (result.getString("BACK_RESULT") == CategoryBackResult.STORE_PICKER.name) {
            when (type) {
                PickedForYouType.PICKED -> {
                    selectedStores = result.getParcelableArrayList("BACK_SELECTED_STORES")
                    // More than one store shows the "all stores" label. A single store shows its
                    // localized name, and a null or empty list shows empty text.
                    requireView().mStoreName.text = if ((selectedStores?.size ?: 0) > 1) getString(R.string.all_stores) else selectedStores?.firstOrNull()?.localize("name") ?: ""

                    // PICKED reloads everything for the new selection. Because setProducts
                    // replaces or appends, the presenter decides whether the old cards are kept.
                    presenter.getProductInfo(selectedStores)
                }
                PickedForYouType.SUBCATEGORY -> {
                    selectedStores = result.getParcelableArrayList("BACK_SELECTED_STORES")
                    requireView().mStoreName.text = if ((selectedStores?.size ?: 0) > 1) getString(R.string.all_stores) else selectedStores?.firstOrNull()?.localize("name") ?: ""

                    // The picker must return a list here. The page resets to 0 before fetching, so
                    // the grid restarts from the first page for the new stores.
                    presenter.setStoreList(selectedStores!!)
                    presenter.setCurrentPage(0)
                    presenter.getCategoryItems()
                }
            }
        } else if(result.getString("BACK_RESULT") == CategoryBackResult.CATEGORY_PICKER.name) {
            // A category-picker result is forwarded unchanged as the arguments of the category
            // details screen.
            findNavController().navigate(R.id.CategoryDetailsFragment, result)
        }
    }

    // Every item is reported as handled, including unknown ones, so nothing reaches the default
    // handling.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
                true
            }
            R.id.action_categories -> {

                val args = Bundle()
                args.apply {
                    // Only the selected store ids are sent, wrapped in a PotentialPromoRequest. If
                    // no stores are selected, this holds a null array.
                    putParcelable("stores", PotentialPromoRequest(selectedStores?.map { it.id }?.toTypedArray()))
                    putString("title", getString(R.string.categories))
                    putInt("chainId", -1)
                    putSerializable("flowType", AppFlowType.DISCOUNT)
                }

                navigableActivity?.openBrowseCategoriesSelector(args)
                true
            }
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().toolbar.inflateMenu(R.menu.category_menu)
        // Falls back to the picked-for-you title when no category was passed.
        requireView().tvTitle.text = category?.localize("name") ?: getString(R.string.picked_for_you)

        requireView().toolbar.title = ""
        requireView().toolbar.setNavigationIcon(R.drawable.ic_back_arrow)

        (activity as AppCompatActivity).setSupportActionBar(requireView().toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout manager and adapter are set here, before either flow starts, because
        // startSubcategoryFlow casts this layout manager.
        requireView().mPickedForYou.buildWithBaseLayoutManagerAndAnimator(GridLayoutManager(context, 2)) {
            addItemDecoration(CentralizedItemDecorator(requireContext()))
            adapter = pickedForYouAdapter
        }

        // Assumes at least one argument store, because first() throws on an empty list. For
        // example, 3 stores show "all stores", and 1 store shows that store's name.
        requireView().mStoreName.text = if (stores.size > 1) getString(R.string.all_stores) else stores.first().localize("name")

        initListeners()

        // The flows start last, after the grid, the label and the click listener exist.
        when (type) {
            PickedForYouType.PICKED -> {
                startPickedFlow()
            }
            PickedForYouType.SUBCATEGORY -> {
                startSubcategoryFlow()
            }
        }
    }

    // Only stored here. The store label opens the picker with this list once it has arrived.
    override fun setNearbyStores(nearbyStores: List<StoreListing>) {
        this.nearbyStores = nearbyStores
    }


    // replace=true swaps the whole list, for example after a store change, while false appends the
    // next page loaded by endless scrolling.
    override fun setProducts(products: List<RecommendedProduct>, replace: Boolean) {
        hideModalProgress()

        if (replace)
            pickedForYouAdapter.setList(products)
        else
            pickedForYouAdapter.addList(products)

        if (type == PickedForYouType.SUBCATEGORY) {
            // For subcategories, store names on the cards show only when more than one store is
            // selected. For example, 1 store hides them and 2 stores show them. PICKED keeps the
            // visibility set when the adapter was built.
            pickedForYouAdapter.isStoreVisible((selectedStores?.size ?: 0) > 1)
        }
    }

    // Supplies the presenter that BaseFragment exposes as presenter.
    override fun initPresenter(): PickedAndSubcategoryContract.Presenter = PickedAndSubcategoryPresenter()
}
