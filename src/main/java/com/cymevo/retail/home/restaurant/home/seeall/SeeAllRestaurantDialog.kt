/*
 * A bottom sheet that lists the visit-again restaurants held by the activity-scoped
 * RestaurantHomeViewModel. onCreate sets the dialog style, onCreateView drops the window title and
 * inflates the sheet, and onViewCreated sets up the sheet behavior, the vertical list and the
 * observer that fills it. Choosing a restaurant opens its detail screen and closes the sheet,
 * while tapping the handle only closes it.
 */
package com.cymevo.retail.home.restaurant.home.seeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.home.adapter.AvailableRestaurantsAdapter
import com.cymevo.retail.home.restaurant.viewmodel.RestaurantHomeViewModel
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

class SeeAllRestaurantDialog : BaseBottomSheetDialog2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppTheme_AddPromoDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog can be null, and then the title request is skipped. Window features must be
        // requested before the dialog's content is set.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.see_all_restaurants_bottom_sheet, container, false)
    }

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * the sheet sees data loaded elsewhere.
     */
    private val restaurantViewModel: RestaurantHomeViewModel by activityViewModels()

    /**
     * Built once per fragment instance. Its listener runs only on a tap, after the view exists,
     * when findNavController can find the host.
     */
    private val restaurantAdapter =
        AvailableRestaurantsAdapter().setItemListener { restaurant ->
            findNavController().navigate(
                SeeAllRestaurantDialogDirections.goToRestaurantDetail(
                    restaurantId = restaurant.restaurantId,
                    restaurant = restaurant
                )
            )
            dismiss()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        requireView().findViewById<RecyclerView>(R.id.rv_order_again).run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                /* reverseLayout */ false
            )
            adapter = restaurantAdapter
            // Adds the spacing of 20 only when no decoration is present, so running this setup
            // again on the same RecyclerView does not stack gaps.
            if (itemDecorationCount == 0) addItemDecoration(
                LinearSpacingItemDecoration(
                    spacing = 20,
                    orientation = LinearSpacingItemDecoration.Orientation.VERTICAL,
                )
            )
        }.also { _ ->
            restaurantViewModel.orderAgainFiltersAndTags.observe(viewLifecycleOwner) {
                // An empty visitAgain list is ignored, so the sheet keeps whatever it showed
                // before instead of clearing.
                if (it.visitAgain.isNotEmpty()) {
                    restaurantAdapter.setList(it.visitAgain)
                }
            }
            requireView().findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener {
                dismiss()
            }
        }
    }
}
