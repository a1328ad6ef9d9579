/*
 * Shows a grid of store categories in a bottom-sheet dialog and, in the online flow, hands a
 * tapped category to the store landing graph's view model. Navigation arguments are copied into
 * fields in onCreate, and the same arguments also build the view model. In the online flow the
 * view first asks for cached categories for the first store id; only when that list is empty does
 * it call the view model and attach an endless scroll listener. The view model's loading, category
 * and store live data then drive the progress overlay, the adapter and the store array.
 */
package com.cymevo.retail.home.grocery.storelisting.browsecategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.storelisting.browsecategories.adapter.BrowseCategoriesAdapter
import com.cymevo.retail.home.grocery.storelisting.browsecategories.presenter.BrowseCategoriesVieModel
import com.cymevo.retail.home.grocery.storelisting.viewmodel.StoreLandingGraphViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.enums.AppFlowType
import com.cymevo.retail.model.request.PotentialPromoRequest
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.getPxFloat
import com.cymevo.retail.utils.getStoreCategories
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.views.decorators.GridItemDecorator
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BrowseStoreCategoriesDialog : BaseBottomSheetDialog2(true) {

    val args: BrowseStoreCategoriesDialogArgs by navArgs()

    private val viewModel: BrowseCategoriesVieModel by viewModel {
        parametersOf(args.flowType, args.stores)
    }

    /**
     * Stays DISCOUNT until onCreate copies the argument. The item listener reads it at tap time,
     * so it always sees the copied value.
     */
    private var flowType: AppFlowType = AppFlowType.DISCOUNT

    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    private var stores: PotentialPromoRequest? = null
    private var chainId: Int? = null


    /**
     * Filled only from storeLiveData through setStores. Until that arrives, a tap sends -1 as the
     * store id.
     */
    private var storeList: Array<StoreListing>? = null
    private var title: String? = null

    private val storeGraphViewModel: StoreLandingGraphViewModel by sharedGraphViewModel(R.id.nested_store_landing_graph)

    /**
     * Every tap dismisses the dialog. Only the ONLINE flow then navigates and records the
     * selection, using the first store's id, or -1 when storeList is null or empty. Other flow
     * types do nothing more.
     */
    private val categoriesAdapter: BrowseCategoriesAdapter =
        BrowseCategoriesAdapter()
            .setItemListener {
                dismiss()
                when (flowType) {
                    AppFlowType.ONLINE -> {
                        storeGraphViewModel.navigateToCategory(it)
                        storeGraphViewModel.updateSelectedCategoryLiveData(
                            storeList?.firstOrNull()?.id ?: -1,
                            it.id
                        )
                    }
                    else -> {
                    }
                }
            }

    private fun setStores(stores: List<StoreListing>) {
        this.storeList = stores.toTypedArray()
    }

    private fun showCategories(categories: List<Category>) {
        categoriesAdapter.setList(categories)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or it would not apply to
        // this dialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
        this.stores = args.stores
        this.title = args.title
        this.flowType = args.flowType
        this.chainId = args.chainId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window feature is requested before the inflated content is attached to the dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.browse_categories_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)

        view.findViewById<RecyclerView>(R.id.mBrowseCategories).adapter = categoriesAdapter

        view.findViewById<RecyclerView>(R.id.mBrowseCategories)
            .addItemDecoration(GridItemDecorator(requireContext(), getPxFloat(11), 3))

        view.findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            dismiss()
        }

        when (flowType) {
            AppFlowType.ONLINE -> {
                // For example, storeIds [42, 7] gives 42, while a null request or no ids gives -1.
                val storeId: Int = stores?.storeIds?.firstOrNull() ?: -1
                getStoreCategories(
                    storeId,
                    sharedViewModel.onlineShoppingCategoryInfo
                ).observe(this.viewLifecycleOwner) {
                    if (it.isNotEmpty()) {
                        showCategories(it)
                    } else {
                        // No cached categories for the store: load them page by page instead
                        viewModel.loadCategories(stores ?: PotentialPromoRequest(emptyArray()), chainId)
                        // The listener is added only on this branch, so paging happens only when
                        // nothing was cached.
                        requireView().findViewById<RecyclerView>(R.id.mBrowseCategories).addOnScrollListener(
                            object : EndlessRecyclerViewScrollListener(
                                requireView().findViewById<RecyclerView>(R.id.mBrowseCategories)
                                    .layoutManager as GridLayoutManager, 3,
                            ) {
                                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                                    // Each further page repeats the call with the same stores and
                                    // chain id. The page number is not passed on.
                                    viewModel.loadCategories(stores!!, chainId)
                                }
                            },
                        )
                        // Resets the outer scroll view to the top once loading starts.
                        requireView().findViewById<NestedScrollView>(R.id.scroll).scrollTo(0, 0)
                    }
                }
            }
        }

        // True shows the modal progress, and false hides it.
        viewModel.loadingLiveData.observe(this.viewLifecycleOwner) { if (it) showModalProgress(true) else hideModalProgress() }

        // These observers are registered for every flow type, so any results the view model posts
        // fill the grid and the store array.
        viewModel.categoryLiveData.observe(this.viewLifecycleOwner) { showCategories(it) }
        viewModel.storeLiveData.observe(this.viewLifecycleOwner) { setStores(it) }
    }

    /**
     * The string values match the names of the navigation argument fields read in onCreate.
     */
    companion object {
        const val TITLE_KEY = "title"
        const val STORES_KEY = "stores"
        const val FLOW_TYPE = "flowType"
        const val CHAIN_ID = "chainId"
    }

}
