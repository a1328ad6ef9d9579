/*
 * Shows a bottom sheet listing menu categories, built from the filtered menu of a view model
 * shared with the rest of the restaurant details graph. Once the view exists, the recycler is
 * wired to the adapter. The filtered menu is then grouped into one row per header with its item
 * count, and the preselected category from the navigation arguments is passed to the adapter.
 * Picking a row publishes the chosen category as a fragment result and dismisses the sheet.
 */
package com.cymevo.retail.home.restaurant.details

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
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.model.Categories
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

class MenuCategoriesDialog : BaseBottomSheetDialog2() {
    private val args by navArgs<MenuCategoriesDialogArgs>()

    // View model shared across the nested restaurant details navigation graph
    val menuDetailsViewModel: RestaurantMenuViewModel by lazy {
        // getBackStackEntry throws IllegalArgumentException if the nested graph is not on the back
        // stack, so this lazy value must only be read while the dialog is shown inside that graph.
        val graphEntry = findNavController().getBackStackEntry(R.id.nested_restaurant_details_graph)
        getKoinScope().getViewModel(
            null,
            { ViewModelOwner.from(graphEntry) },
            RestaurantMenuViewModel::class
        ) {
            parametersOf(
                args.restaurantId
            )
        }
    }

    var categories: MutableList<Categories> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_menu_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        initBottomSheetBehavior(dialog, view)


        // Rows are grouped by the triple of header id, name and localized name, in order of first
        // appearance; for example, three dishes under header 7 and two under header 9 yield two
        // rows with counts 3 and 2.
        menuDetailsViewModel.menuFiltered.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                this.categories.clear()
                categories.groupBy {
                    Triple(it.headerId, it.headerName, it.headerNameLocalized)
                }.forEach {
                    this.categories.add(
                        Categories(
                            it.key.first,
                            it.key.second,
                            it.key.third,
                            it.value.size
                        )
                    )
                }
                menuCatAdapter.setList(this.categories)
            } else {
                menuCatAdapter.setList(emptyList())
            }
        }

        menuCatAdapter.setSelectedCategoryId(args.selectedCategoryId)

    }


    private fun setupRecycler() {
        with(requireView().findViewById<RecyclerView>(R.id.rv_categories)) {
            // The guard keeps this method from adding a second spacing decoration to the same
            // RecyclerView.
            if (itemDecorationCount == 0)
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            adapter = menuCatAdapter
        }
    }

    /**
     * Created with the fragment, so the listener exists before setupRecycler attaches the adapter;
     * the clicked Categories must be a type that bundleOf accepts, otherwise bundleOf throws.
     */
    private var menuCatAdapter = MenuCategoriesBottomDialogAdapter().setItemListener {
        setFragmentResult(
            REQUEST_CODE,
            bundleOf(RESULT_DATA to it)
        )
        dialog?.dismiss()
    }

    companion object {
        /**
         * A caller listening under REQUEST_CODE reads the selected category from the result bundle
         * under RESULT_DATA.
         */
        const val RESULT_DATA = "result"
        const val REQUEST_CODE = "MenuCategoriesDialog"
    }
}
