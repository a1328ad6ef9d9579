/*
 * A bottom sheet that lists cart items from the activity-scoped RestaurantHomeViewModel, so it
 * sees the same cart as the activity's other screens. Once the view exists it wires up the list
 * and the sheet behaviour. It then observes cartItems to switch between the list and an empty-cart
 * message. Tapping an item opens that restaurant's details, and tapping the handle dismisses the
 * sheet.
 */
package com.cymevo.retail.home.restaurant.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.home.adapter.CartDialogAdapter
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantHomeViewModel
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

class CartDialog : BaseBottomSheetDialog2() {
    private val restaurantHomeViewModel: RestaurantHomeViewModel by activityViewModels()
    /**
     * The adapter is a field, so it outlives view recreation, and setupRecycler reattaches it each
     * time.
     */
    private val cartAdapter = CartDialogAdapter()
            .setItemListener {
                // Only the restaurantId is carried over; restaurant and selectedDish are passed as
                // null.
                findNavController().navigate(
                        CartDialogDirections.openRestaurantDetails(
                                restaurantId = it.restaurantId,
                                restaurant = null,
                                selectedDish = null
                        )
                )
            }

    private val args: CartDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Dropping the title bar has to happen before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.bottom_sheet_continue_shopping_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        initBottomSheetBehavior(dialog, view)
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed. An empty cart hides the list but does not clear the adapter.
        restaurantHomeViewModel.cartItems.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_cart_item).visible()
                requireView().findViewById<AppCompatTextView>(R.id.empty_cart).gone()
                cartAdapter.setList(it)
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.empty_cart).visible()
                requireView().findViewById<RecyclerView>(R.id.rv_cart_item).gone()
            }
        })


        requireView().findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
            dismiss()
        }
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rv_cart_item).apply {
            // The spacing decoration is added only when none exists, so repeated setup never
            // stacks spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearSpacingItemDecoration(10, LinearSpacingItemDecoration.Orientation.VERTICAL))
            }
            adapter = cartAdapter
        }
    }
}
