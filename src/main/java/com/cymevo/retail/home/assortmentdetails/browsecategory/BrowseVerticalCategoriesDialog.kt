/*
 * Shows a bottom sheet that lists the assortments passed in through navigation arguments and
 * reports the one the user picks. In onViewCreated, the array from args fills a RecyclerView
 * adapter. Tapping an item dismisses the sheet and sends that assortment's id to the
 * activity-scoped home view model, which outlives this dialog. Tapping the handle image dismisses
 * the sheet without a selection.
 */
package com.cymevo.retail.home.assortmentdetails.browsecategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.assortmentdetails.browsecategory.adapter.BrowseVerticalCategoriesAdapter
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.response.Assortment
import com.cymevo.retail.utils.pxFloat
import com.cymevo.retail.views.decorators.GridItemDecorator

class BrowseVerticalCategoriesDialog : BaseBottomSheetDialog2() {

    private lateinit var title: String

    /**
     * Resolved lazily on first read in onViewCreated through
     * BrowseVerticalCategoriesDialogArgs.fromBundle, so a missing or null assortments argument
     * throws at that point.
     */
    val args by navArgs<BrowseVerticalCategoriesDialogArgs>()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()

    // Selecting a category closes the sheet and hands the choice to the shared view model
    private val categoriesAdapter = BrowseVerticalCategoriesAdapter().setItemListener { it: Assortment ->
        dismiss()
        sharedHomeViewModel.setSelectedAssortmentId(it.id)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // A dialog style only takes effect if it is set before the dialog is created, which is why
        // it is set here and not in a later callback.
        setStyle(
            STYLE_NORMAL,
            R.style.AppTheme_AddPromoDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog window receives its content,
        // and that happens only after this view is returned.
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(
            R.layout.browse_categories_bottom_sheet,
            container,
            false
        )

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initBottomSheetBehavior(
            dialog,
            view
        )

        requireView().findViewById<RecyclerView>(R.id.mBrowseCategories).apply {
            adapter = categoriesAdapter.apply {
                // toList() turns the argument array into the adapter's list, so an empty array
                // shows an empty grid with nothing to select.
                setList(args.assortments.toList())
            }
            addItemDecoration(
                GridItemDecorator(
                    requireContext(),
                    11.pxFloat,
                    3
                )
            )
        }

        requireView().findViewById<ImageView>(R.id.mPopupHandle).apply {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
