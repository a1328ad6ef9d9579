/*
 * The navigation arguments feed both the view model, built from the flow type and stores, and each
 * load call, which passes the stores and chain id. The view model reports back through three
 * LiveData: the loading flag drives a modal progress, the categories fill a three-column grid, and
 * the stores replace the array that goes back with a pick. The first load starts in onViewCreated;
 * later loads come from the scroll listener.
 */
package com.cymevo.retail.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.architecture.NavigableActivity
import com.cymevo.retail.home.grocery.storelisting.browsecategories.adapter.BrowseCategoriesAdapter
import com.cymevo.retail.home.grocery.storelisting.browsecategories.presenter.BrowseCategoriesVieModel
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.views.listeners.EndlessRecyclerViewScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet of the categories of the given stores in the discounts tab. A picked category goes
 * back to the screen below as a result, which opens the category's details with it.
 */
class BrowseCategoriesDialog : BaseBottomSheetDialog2(true) {

    private val args: BrowseCategoriesDialogArgs by navArgs()

    /**
     * Koin creates the view model lazily, so the arguments are read on first use in onViewCreated,
     * when they are already set.
     */
    private val viewModel: BrowseCategoriesVieModel by viewModel {
        parametersOf(args.flowType, args.stores)
    }

    /**
     * Empty until storeLiveData first emits, so a category picked before then goes back with an
     * empty array.
     */
    private var storeList: Array<StoreListing> = emptyArray()

    /**
     * The listener is set when the dialog is constructed. If the host activity is not a
     * NavigableActivity, the sheet still closes but no result is sent.
     */
    private val categoriesAdapter: BrowseCategoriesAdapter =
        BrowseCategoriesAdapter()
            .setItemListener { category ->
                dismiss()
                // The keys are the arguments the category details screen reads.
                (activity as? NavigableActivity)?.navigateBackWithResult(Bundle().apply {
                    putParcelableArray("stores", storeList)
                    putParcelable("category", category)
                })
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate rather than
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout is not attached to the container; the fragment adds the returned view itself.
        return inflater.inflate(R.layout.browse_categories_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)

        val categoriesView = view.findViewById<RecyclerView>(R.id.mBrowseCategories)
        // The listener gets this same manager, so its threshold of 3 counts rows: 3 × 3 = 9 items.
        // With 30 categories loaded, more are asked for once the last visible position plus 9
        // exceeds 30, that is, from position 22 on.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        categoriesView.layoutManager = gridLayoutManager
        categoriesView.adapter = categoriesAdapter
        // Further pages of categories load on scroll.
        categoriesView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(gridLayoutManager, 3) {
            // The page and count are ignored and the same arguments are passed again, so the view
            // model decides what comes next.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadCategories(args.stores, args.chainId)
            }
        })

        view.findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            dismiss()
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { if (it) showModalProgress(true) else hideModalProgress() }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { categoriesAdapter.setList(it) }
        viewModel.storeLiveData.observe(viewLifecycleOwner) { storeList = it.toTypedArray() }

        // The listener asks for another page only after the list has grown from this one.
        viewModel.loadCategories(args.stores, args.chainId)
    }
}
