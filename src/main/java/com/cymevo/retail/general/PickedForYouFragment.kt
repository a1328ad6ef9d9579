/*
 * Shows promoted products for a list of stores passed in through the fragment arguments, and lets
 * the user narrow the stores or open category browsing. onCreate reads the stores and starts with
 * all of them selected. onViewCreated sets up the toolbar, the list and the store label, then asks
 * the presenter for products for the selected stores. The store and category pickers are opened
 * through the hosting navigable activity, and their outcome arrives in onNavigationResult, which
 * either reloads products for the new selection or forwards to category details. The presenter's
 * answers come back through populatePromos and showEmptyList.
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
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.TabDiscountsGraphDirections
import com.cymevo.retail.architecture.BaseFragment
import com.cymevo.retail.architecture.NavigableActivity
import com.cymevo.retail.general.contracts.PickedForYouFragmentContract
import com.cymevo.retail.general.presenter.PickedForYouFragmentPresenter
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.enums.CategoryBackResult
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible

class PickedForYouFragment :
    BaseFragment<PickedForYouFragmentContract.View, PickedForYouFragmentContract.Presenter>(), PickedForYouFragmentContract.View, NavigationResult {

    /**
     * Full store list from the arguments. It never changes after onCreate, and it is both the pool
     * offered by the store picker and the list searched when opening product details.
     */
    private var stores: ArrayList<StoreListing>? = null
    /**
     * Stores whose products are currently loaded. It starts as the same list as stores and is
     * replaced by whatever list a store-picker result carries.
     */
    private var selectedStores: List<StoreListing>? = null
    /**
     * Tapping a product opens its details only when it has a discount amount; tapping a product
     * without one does nothing.
     */
    private val pickedForYouAdapter = ProductPromotionAdapter().isHomeScreen(false).isStoreVisible(true).setItemListener { singleProduct ->
        if (singleProduct.discountAmount != null) {
            val flowType = SearchFlowType.DISCOUNT
            // only the store that offers this product is passed on
            val action = TabDiscountsGraphDirections.actionGlobalProductDetailsFragment(
                flowType, singleProduct, stores?.filter { it.id == singleProduct.store?.id }?.toTypedArray()
            )
            findNavController().navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both lists stay null, so tapping the store row does nothing and the
        // presenter receives null.
        arguments?.let {
            stores = it.getParcelableArrayList(STORES)
            selectedStores = stores
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.category_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.picked_for_you_activity, container, false)
    }

    /**
     * The result is matched by comparing the BACK_RESULT string with enum names, so the sender
     * must put the CategoryBackResult name; any other value is ignored.
     */
    override fun onNavigationResult(result: Bundle) {
        val backResult = result.getString(BACK_RESULT)
        if (backResult == CategoryBackResult.STORE_PICKER.name) {
            // The picker's choice replaces only the selection, and the full stores list stays as
            // the pool for the next time the picker opens.
            selectedStores =
                result.getParcelableArrayList("BACK_SELECTED_STORES")
            // Two or more stores show the all-stores text, one store shows its localized name, and
            // an empty or null selection shows an empty label. For example, a result with three
            // stores shows all stores and reloads products for those three.
            requireView().findViewById<TextView>(R.id.mStoreName).text = if ((selectedStores?.size
                    ?: 0) > 1
            ) {
                getString(R.string.all_stores)
            } else {
                selectedStores?.firstOrNull()?.localize("name") ?: ""
            }
            presenter.getProductInfo(selectedStores)

        } else if (backResult == CategoryBackResult.CATEGORY_PICKER.name) {
            // The category picker's result bundle is passed unchanged as the arguments of the
            // category details destination.
            findNavController().navigate(
                R.id.CategoryDetailsFragment,
                result
            )
        }
    }

    /**
     * Returns true for every item, so no selection is passed on, even when neither branch matches.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                (activity as AppCompatActivity).onBackPressed()
            }

            R.id.action_categories -> {
                // The categories selector receives only the selected store ids, wrapped in a
                // PotentialPromoRequest; with no selection the id array is null.
                val bundle = Bundle().apply {
                    putParcelable("stores", PotentialPromoRequest(selectedStores?.map { it.id }
                        ?.toTypedArray()))
                    putString("title", getString(R.string.categories))
                    putInt("chainId", -1)
                    putSerializable("flowType", AppFlowType.DISCOUNT)
                }
                navigableActivity?.openBrowseCategoriesSelector(bundle)
            }

        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // make sure to set the toolbar
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.category_menu)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = ""
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        val actionBar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        requireView().findViewById<RecyclerView>(R.id.mPickedForYou).adapter = pickedForYouAdapter

        // Uses the full list here because on first creation the selection is the same list; an
        // empty or null list leaves the label without a store name.
        requireView().findViewById<TextView>(R.id.mStoreName).text =
            if ((stores?.size ?: 0) > 1) {
                getString(R.string.all_stores)
            } else {
                stores?.firstOrNull()?.localize("name")
            }

        // Tapping the store row opens the picker with the current selection preset.
        requireView().findViewById<LinearLayout>(R.id.mStoreLayout).setOnClickListener {
            stores?.let { list -> showStoreSelectionDialog(selectedStores, list) }
        }
        // First product load, for the stores the fragment was created with.
        presenter.getProductInfo(selectedStores)
    }

    override fun populatePromos(list: List<RecommendedProduct>) {
        // An empty list clears the adapter.
        pickedForYouAdapter.setList(list ?: arrayListOf())
    }

    /**
     * After each call exactly one of the product list and the empty-state layout is visible.
     */
    override fun showEmptyList(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou)
                .gone()
            requireView().findViewById<LinearLayout>(R.id.mEmptyList)
                .visible()
        } else {
            requireView().findViewById<RecyclerView>(R.id.mPickedForYou)
                .visible()
            requireView().findViewById<LinearLayout>(R.id.mEmptyList)
                .gone()
        }
    }

    override fun initPresenter(): PickedForYouFragmentContract.Presenter {
        return PickedForYouFragmentPresenter()
    }

    /**
     * The picker allows several stores to be chosen and keeps closed stores selectable.
     */
    private fun showStoreSelectionDialog(
        selectedStores: List<StoreListing>?,
        stores: ArrayList<StoreListing>
    ) {
        val bundle = Bundle().apply {
            putString("dialogTitle", getString(R.string.select_store_dialog_title))
            putParcelableArray("nearbyStores", stores.toTypedArray())
            putParcelableArray(
                "selectedStore", selectedStores?.toTypedArray()
            )
            putBoolean("disableClosedStores", false)
            putBoolean("multipleSelect", true)
        }
        this.navigableActivity?.openBottomStoresSelector(bundle)
    }

    companion object {
        const val STORES: String = "STORES"
        const val BACK_RESULT: String = "BACK_RESULT"

        @JvmStatic
        fun newInstance(stores: ArrayList<StoreListing>?): PickedForYouFragment {
            return PickedForYouFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(STORES, stores)
                }
            }
        }
    }

}
