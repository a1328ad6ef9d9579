/*
 * Bottom sheet that lists the removable entries of one dish so the user can change each entry's
 * quantity or delete it. Both adapter callbacks call the shared menu view model's setItemCount
 * with the entry's dish and customization, so every edit goes into the state that other screens of
 * the restaurant details graph read. The view model's removable-dishes LiveData for the navigated
 * dish id fills the adapter and closes the sheet once nothing is left.
 */
package com.cymevo.retail.home.restaurant.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.customization.adapter.RemoveDishAdapter
import com.cymevo.retail.home.restaurant.customization.adapter.RemoveDishViewHolder
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.utils.sharedGraphViewModel

class RemoveDishDialog : BaseBottomSheetDialog2() {
    private val args by navArgs<RepeatCustomizationDialogArgs>()
    /**
     * Scoped to the nested restaurant details graph, so this dialog works on the same view model
     * instance as the other destinations in that graph.
     */
    private val menuDetailsViewModel by sharedGraphViewModel<RestaurantMenuViewModel>(R.id.nested_restaurant_details_graph)


    /**
     * Built with the fragment, but each lambda reads the view model, requireContext() and args
     * only when a row fires, so rows must only call back while the fragment is attached.
     */
    private var customizationAdapter = RemoveDishAdapter(
        RemoveDishViewHolder.DishCountChangeListener(
            changeNumber = { it, qty ->
                menuDetailsViewModel.setItemCount(
                    it.dish,
                    qty,
                    it.customization,
                    requireContext(),
                    args.restaurantName
                )
            }, onDelete = {
                menuDetailsViewModel.setItemCount(
                    it.dish,
                    0,
                    it.customization,
                    requireContext(),
                    args.restaurantName
                )
            }
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Asks for no title bar before the content view is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_remove_dish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheetBehavior(dialog, view)
        menuDetailsViewModel.getRemovableDishesLiveData(args.dish.dish.dishId)
            .observe(viewLifecycleOwner) {
                // A null or empty list means there is nothing left to remove, so the sheet closes
                // itself.
                if (it == null || it.isNullOrEmpty()) {
                    this.dismiss()
                }
                customizationAdapter.setList(it)
            }
        this.view!!.findViewById<RecyclerView>(R.id.rv_dishes).adapter = customizationAdapter
    }

}
