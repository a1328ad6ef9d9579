/*
 * Shows one venue's gallery images as a grid and opens the detail screen for a tapped image.
 * newInstance stores the venue as a parcelable argument. onViewCreated calls setupRecyclerView,
 * which reads that argument back and either fills the adapter or shows the empty state. A tap goes
 * from the adapter's OnGalleryItemClick into openGalleryDetail, which reads the same argument
 * again to build the full image array for navigation.
 */
package com.cymevo.retail.home.beauty.venue_details.gallery

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentDirections
import com.cymevo.retail.home.beauty.venue_details.gallery.adapter.BeautyGalleryAdapter
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.GridSpacingItemDecoration

class BeautyGalleryFragment : BaseFragment2() {

    companion object {

        private const val ARG_SELECTED_SALOON = "ARG_SELECTED_SALOON"

        /**
         * A null venue is stored as it is, and setupRecyclerView then shows the empty state.
         */
        fun newInstance(venue: BeautyAvailableLocations?): BeautyGalleryFragment {
            val fragment = BeautyGalleryFragment()
            val args = Bundle()
            args.putParcelable(ARG_SELECTED_SALOON, venue)

            fragment.arguments = args
            return fragment
        }
    }

    override val layoutId = R.layout.fragment_venue_gallery
    /**
     * This is rebuilt on every tap in openGalleryDetail, so it holds only the last array passed to
     * navigation.
     */
    private var galleryList = arrayOf<String>()

    /**
     * This must stay declared above galleryAdapter, because Kotlin runs property initializers in
     * order and a later declaration would still be null when the adapter is built.
     */
    private val galleryClickListener: (String, position: Int) -> Unit =
        { url, position -> openGalleryDetail(url, position) }

    private val galleryAdapter = BeautyGalleryAdapter().setOnItemCLickListener(
        BeautyGalleryAdapter.OnGalleryItemClick(
            onGalleryItemClick = galleryClickListener
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun onVenueEmptyScreen() {
        requireView().findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).gone()
        requireView().findViewById<LinearLayout>(R.id.emptyVenuePlaceholder).visible()
        // The placeholder description stays hidden here, so only the placeholder's other content
        // shows.
        requireView().findViewById<TextView>(R.id.emptyplaceholder_desc).gone()
    }

    private fun onVenueLoadScreen() {
        requireView().findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).visible()
        requireView().findViewById<LinearLayout>(R.id.emptyVenuePlaceholder).gone()
        requireView().findViewById<TextView>(R.id.emptyplaceholder_desc).gone()
    }

    private fun openGalleryDetail(url: String, position: Int) {
        val beautyAvailableLocations = requireArguments().getParcelable<BeautyAvailableLocations>(
            ARG_SELECTED_SALOON
        )
        // A null venue or null gallery gives an empty array instead of failing.
        galleryList = beautyAvailableLocations?.gallery?.toTypedArray() ?: arrayOf()

        // Passes the tapped url, every image and the tapped index; for example, tapping the third
        // of five images sends position 2 with all five urls.
        findNavController().navigate(
            BeautyDetailsFragmentDirections.openGalleryDetailsFragment(
                url,
                galleryList,
                position
            )
        )
    }

    /**
     * Sets up the gallery list, or shows the empty state when there are no images.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).apply {
            // Keeps a second spacing decoration from being added if this runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.xs)))
            }
            adapter = galleryAdapter
            val beautyAvailableLocations = requireArguments()
                .getParcelable<BeautyAvailableLocations>(ARG_SELECTED_SALOON)

            // There are three cases: a null venue or null gallery falls through to the run block,
            // an empty gallery takes the first branch, and only a non-empty gallery loads the
            // adapter.
            beautyAvailableLocations?.gallery?.let { gallery ->
                if (gallery.isNullOrEmpty()) {
                    onVenueEmptyScreen()
                } else {
                    onVenueLoadScreen()
                    galleryAdapter.setList(gallery)
                }
            } ?: run {
                onVenueEmptyScreen()
            }

        }
    }

}
