/*
 * Bottom sheet listing the venues the user visited before, taken from the activity-scoped
 * InSalonHomeViewModel rather than loaded here. onCreate reads assortmentId from the arguments,
 * and onViewCreated sets up the list and observes visitAgainAndFilter, hiding the title and list
 * when there are no entries. Tapping a venue navigates to its details with the venue id, the
 * stored assortmentId and the venue itself, then closes the sheet.
 */
package com.cymevo.retail.home.beauty.home.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.beauty.home.insalon.adapter.AvailableBeautyAdapter
import com.cymevo.retail.home.beauty.home.insalon.viewModel.InSalonHomeViewModel
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

class VisitAgainSeeAll :
    BaseBottomSheetDialog2() {
    /**
     * Scoped to the activity, so this sheet sees the same visitAgainAndFilter data as the screen
     * that opened it.
     */
    private val inSalonHomeViewModel by activityViewModels<InSalonHomeViewModel>()

    /**
     * Stays -1 if the fragment has no arguments, and that -1 is then passed on when a venue is
     * tapped.
     */
    private var assortmentId: Int = -1

    /**
     * The adapter lives as long as the fragment, not its view; the listener reads assortmentId at
     * click time, so it gets the value set in onCreate.
     */
    private val venuesAdapter = AvailableBeautyAdapter()
        .setItemListener { location ->
            findNavController().navigate(
                VisitAgainSeeAllDirections.goToSaloonDetails(
                    location.id,
                    assortmentId,
                    location
                )
            )
            dismiss()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_AddPromoDialog)

        arguments?.let {
            assortmentId = VisitAgainSeeAllArgs.fromBundle(it).assortmentId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Removes the dialog's title bar before the layout is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.sell_all_venues_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetBehavior(dialog, view)

        requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited).adapter =
            venuesAdapter
        // The guard keeps the 20-unit vertical spacing from being added more than once to the same
        // RecyclerView.
        if (requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited)
                .addItemDecoration(
                    LinearSpacingItemDecoration(20, LinearSpacingItemDecoration.Orientation.VERTICAL)
                )
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment survives.
        inSalonHomeViewModel.visitAgainAndFilter.observe(viewLifecycleOwner, {
            // Null and empty lists are treated alike: the title and the list are both hidden.
            if (it.visitAgain.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_title).gone()
                requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited).gone()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_venue_recently_visited)
                    .visible()
                requireView().findViewById<TextView>(R.id.tv_title).visible()
                // After setList the whole list is redrawn rather than updated row by row.
                venuesAdapter.setList(it.visitAgain)
                venuesAdapter.notifyDataSetChanged()
            }
        })

        // Tapping the handle closes the sheet.
        requireView().findViewById<ImageView>(R.id.mPopupHandle).setOnClickListener { dismiss() }
    }
}
