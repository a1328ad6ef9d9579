/*
 * Shows a restaurant's gallery images as a spaced grid inside the restaurant details screens and
 * opens a detail screen when one is tapped. The restaurant comes from newInstance, which both sets
 * the field and stores it in the arguments bundle. onCreate reads it back from the arguments, so
 * it is available before onViewCreated calls setupRecyclerView. Taps flow from the adapter through
 * galleryClickListener to openGalleryDetail, which syncs cart data on the shared view model and
 * then navigates with the tapped URL, the full URL list and its position.
 */
package com.cymevo.retail.home.restaurant.details.gallery

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.restaurant.details.RestaurantDetailsFragmentDirections
import com.cymevo.retail.home.restaurant.details.gallery.adapter.GalleryAdapter
import com.cymevo.retail.home.restaurant.details.menu.viewmodel.RestaurantMenuViewModel
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.GridSpacingItemDecoration
import org.koin.core.parameter.parametersOf

class RestaurantGalleryFragment() : BaseFragment2() {

    /**
     * Set by the secondary constructor or by onCreate; reading it before either has run throws.
     */
    lateinit var restaurant: Restaurant

    /**
     * Only fills the field; the arguments bundle written by newInstance is what lets onCreate
     * restore the restaurant when the no-argument constructor is used.
     */
    constructor(restaurant: Restaurant) : this() {
        this.restaurant = restaurant
    }

    // Shared with the other screens of the nested restaurant details graph
    internal val menuDetailsViewModel: RestaurantMenuViewModel by sharedGraphViewModel(
            navGraphId = R.id.nested_restaurant_details_graph
    ) {
        // This parameter block reads restaurant, so it needs restaurant to be set when the view
        // model is first requested.
        parametersOf(restaurant.restaurantId, restaurant.name)
    }

    companion object {
        private const val ARG_RESTAURANT = "ARG_RESTAURANT"

        fun newInstance(restaurant: Restaurant): RestaurantGalleryFragment {
            val fragment = RestaurantGalleryFragment(restaurant)
            val args = Bundle()
            args.putParcelable(ARG_RESTAURANT, restaurant)
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutId: Int get() = R.layout.fragment_venue_gallery

    /**
     * Called only from setupRecyclerView, after the view exists; view!! throws if there is no
     * view.
     */
    private fun onRestaurantEmptyScreen() {
        with(view!!) {
            findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).gone()
            findViewById<LinearLayout>(R.id.emptyVenuePlaceholder).visible()
            // If the fragment has no context, getString is skipped and the title text is set to
            // null.
            findViewById<TextView>(R.id.emptyplaceholder_title).text =
                    this@RestaurantGalleryFragment.context?.getString(R.string.coming_soon_restaurant)
        }
    }

    private fun onRestaurantLoadScreen() {
        with(view!!) {
            findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).visible()
            findViewById<LinearLayout>(R.id.emptyVenuePlaceholder).gone()
        }
    }

    /**
     * Forwards the adapter's (url, position) pair unchanged, e.g. tapping the third thumbnail
     * gives position 2.
     */
    private val galleryClickListener: (String, Int) -> Unit = { imageUrl: String, position: Int ->
        openGalleryDetail(imageUrl, position)
    }

    private fun openGalleryDetail(imageUrl: String, position: Int) {
        // Runs before navigating away, with the flag set to false.
        menuDetailsViewModel.syncCartData(false)
        // The detail screen receives the whole list as an array, so it can start at the given
        // position and page through the rest.
        findNavController().navigate(RestaurantDetailsFragmentDirections.openGalleryDetailsFragment(
                imageUrl, restaurant.galleryImageUrls.toTypedArray(), position
        ))
    }

    /**
     * Property initializers run in declaration order, so galleryClickListener must stay declared
     * above this line or it would still be null when wrapped here.
     */
    private val galleryAdapter = GalleryAdapter()
            .setOnItemCLickListener(GalleryAdapter.OnGalleryItemClick(galleryClickListener))

    private fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.venue_gallery_recycler_view).apply {
            // Adds spacing only when no decoration is present, so running this setup again on the
            // same list does not stack the gaps.
            if (itemDecorationCount == 0) {
                val spacing = resources.getDimensionPixelSize(R.dimen.xs)
                addItemDecoration(GridSpacingItemDecoration(spacing))
            }
            adapter = galleryAdapter
            // A null or empty list shows the placeholder and leaves the attached adapter unfilled.
            if (restaurant.galleryImageUrls.isNullOrEmpty()) {
                this@RestaurantGalleryFragment.onRestaurantEmptyScreen()
            } else {
                this@RestaurantGalleryFragment.onRestaurantLoadScreen()
                galleryAdapter.setList(restaurant.galleryImageUrls)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restaurant = requireArguments().getParcelable(ARG_RESTAURANT)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
}
