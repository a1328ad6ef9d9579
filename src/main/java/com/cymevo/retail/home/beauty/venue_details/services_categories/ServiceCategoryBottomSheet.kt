/*
 * Shows a bottom-sheet dialog that lists the service categories passed in its navigation arguments
 * and marks the currently selected one. Tapping a category sends that item back to the caller as a
 * fragment result, then closes the sheet. onCreate sets the dialog style. onCreateView removes the
 * title bar and inflates the layout. onViewCreated then connects the list and applies the
 * bottom-sheet behaviour. The adapter is created once with the fragment, so a recreated view
 * reuses it.
 */
package com.cymevo.retail.home.beauty.venue_details.services_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.home.beauty.venue_details.services_categories.adapter.ServiceCategoryBottomsheetAdapter
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

class ServiceCategoryBottomSheet : BaseBottomSheetDialog2() {
    private val args: ServiceCategoryBottomSheetArgs by navArgs()
    var categories : List<ServiceCategories> = ArrayList()

    companion object {
        const val REQUEST_CODE = "ServiceCategoriesDialog"
        const val RESULT_DATA = "result"
    }

    /**
     * The tapped item is put in a bundle under RESULT_DATA and published under REQUEST_CODE, so
     * only a listener registered for that key receives it; the result is set before the dialog is
     * dismissed.
     */
    private var menuCatAdapter = ServiceCategoryBottomsheetAdapter().setItemListener {
        setFragmentResult(REQUEST_CODE, bundleOf(RESULT_DATA to it))
        dialog?.dismiss()
    }

    private fun setupRecycler() {
        view!!.findViewById<RecyclerView>(R.id.rv_categories).apply {
            // Without this check, running setup again on the same RecyclerView would add a second
            // 10-spacing decoration, doubling the gaps.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
            adapter = menuCatAdapter
        }
        // An empty categories array leaves whatever list the adapter already holds unchanged.
        if (args.categories.isNotEmpty())
            menuCatAdapter.setList(args.categories.toList())
        // The selected id is applied even when no list was set, so the adapter must handle an id
        // that matches nothing.
        menuCatAdapter.setSelectedCategoryId(args.selectedCategoryId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested before the content view is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_service_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // This runs after the list is set up, and it receives the dialog as-is, which may be null.
        initBottomSheetBehavior(dialog, view)
    }
}
