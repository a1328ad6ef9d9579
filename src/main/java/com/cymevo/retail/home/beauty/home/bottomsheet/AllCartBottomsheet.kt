/*
 * Shows the user's carts in a bottom sheet and opens salon details when one is tapped. The
 * fromAtHome navigation argument decides which shared activity view model supplies the cart list,
 * at-home or in-salon, and which venue is passed on. onViewCreated first attaches the adapter and
 * then observes the chosen allCartList for the view's lifetime. Each emission either fills the
 * list or swaps it for the empty-cart view.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.adapter.AllCartAdapter
import com.cymevo.retail.home.beauty.home.athome.AtHomeViewModel
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import kotlinx.android.synthetic.main.bottom_sheet_continue_shopping_layout.view.*

class AllCartBottomsheet : BaseBottomSheetDialog2() {

    private val inSalonHomeViewModel by activityViewModels<InSalonHomeViewModel>()
    private val atHomeViewModel by activityViewModels<AtHomeViewModel>()
    private val args by navArgs<AllCartBottomsheetArgs>()
    // The click listener reads args and the view models only when a cart is tapped, after the
    // fragment is attached. The at-home path always passes currentVenue and ignores the tapped
    // cart's location. The in-salon path looks the venue up by the cart's locationId.
    private val cartAdapter = AllCartAdapter().setItemListener { data ->
        val directions = AllCartBottomsheetDirections
            .goToSaloonDetails(
                locationId = data.locationId.toLong(),
                assortmentId = args.assortmentId,
                selectedSaloon = if (args.fromAtHome) atHomeViewModel.currentVenue else inSalonHomeViewModel.getVenueByLocationId(
                    data.locationId
                )
            )
        findNavController().navigate(directions)
    }

    private fun setupRecycler() {
        requireView().rv_cart_item.apply {
            // Keeps a single spacing decoration (10, vertical) if this runs again on the same
            // RecyclerView, so the gaps do not add up.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(
                    LinearSpacingItemDecoration(
                        10,
                        LinearSpacingItemDecoration.Orientation.VERTICAL
                    )
                )
            }
            adapter = cartAdapter
        }
    }

    // An empty list only toggles visibility and leaves the adapter alone. The observers clear the
    // adapter first, so no stale rows remain.
    private fun showCarts(data: List<BeautyAllCartResponse>) {
        if (data.isNotEmpty()) {
            requireView().rv_cart_item.visible()
            requireView().empty_cart.gone()
            cartAdapter.setList(data)
        } else {
            requireView().empty_cart.visible()
            requireView().rv_cart_item.gone()
        }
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
        // The no-title feature must be requested before the dialog's content is set, so it happens
        // here, before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(
            R.layout.bottom_sheet_continue_shopping_layout,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        initBottomSheetBehavior(dialog, view)


        // Only one of the two LiveData sources is observed. Tying it to viewLifecycleOwner stops
        // updates once the sheet's view is destroyed.
        if (!args.fromAtHome)
            inSalonHomeViewModel.allCartList.observe(viewLifecycleOwner) {
                // Clearing first means an empty emission cannot leave earlier carts in the
                // adapter.
                cartAdapter.setList(emptyList())
                showCarts(it)
            }
        else
            atHomeViewModel.allCartList.observe(viewLifecycleOwner) {
                cartAdapter.setList(emptyList())
                showCarts(it)
            }

        requireView().mPopupHandle.setOnClickListener {
            dismiss()
        }
    }
}
