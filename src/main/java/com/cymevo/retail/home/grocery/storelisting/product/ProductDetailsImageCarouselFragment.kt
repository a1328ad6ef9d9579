/*
 * Shows a product's images full screen in a swipeable pager with a page indicator, inside a parent
 * fragment whose ProductDetailsViewModel it shares. onCreate reads the store list, flow type and
 * starting image index from the arguments. onViewCreated then observes the view model's product
 * and builds the pager once it arrives. Closing always goes back through the view model: the
 * toolbar's navigation button, a tap on an image and an open-product-details command each pass the
 * current page index and that page's view to closeFullScreenCarousel. Pages are found by the
 * "slide:<index>" tag that ImagePagerAdapter sets.
 */
package com.cymevo.retail.home.grocery.storelisting.product

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds

import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.grocery.storelisting.product.adapter.ImagePagerAdapter
import com.cymevo.retail.home.grocery.storelisting.product.viemodel.ProductDetailsViewModel
import com.cymevo.retail.model.enums.SearchFlowType
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.views.MotionSafeViewPager

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class ProductDetailsImageCarouselFragment(layoutId: Int = R.layout.fragment_product_details_carousel) : BaseFragment2() {

    private var initialImagePosition: Int = 0
    private var stores: List<StoreListing>? = null
    /**
     * Resolved lazily from the parent fragment's scope, so it is the same instance the parent
     * uses, and the first access must come after the fragment is attached to its parent.
     */
    private val localViewModel: ProductDetailsViewModel by lazy {
        requireParentFragment().getViewModel<ProductDetailsViewModel>()
    }
    private var appFlowType: SearchFlowType = SearchFlowType.DISCOUNT
    override val layoutId = layoutId

    /**
     * Moves and resizes a shared view while also animating its image matrix, both running at once
     * over 300 ms.
     */
    class Transition : TransitionSet() {
        init {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setDuration(300L)

            addTransition(ChangeBounds())
            addTransition(androidx.transition.ChangeImageTransform())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required: a missing bundle throws, and a null store array becomes an empty
        // list.
        arguments?.let {
            val parcel = ProductDetailsBottomSheetDialogArgs.fromBundle(it)
            stores = parcel.stores?.toList() ?: listOf()
            appFlowType = parcel.searchFlowType
            initialImagePosition = parcel.imagePosition
        } ?: throw Exception("You should define parameters for fragments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no page carries the current page's tag, the click does nothing.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            val currentPageIndex = requireView().findViewById<MotionSafeViewPager>(R.id.pager).currentItem
            val currentView =
                requireView().findViewById<MotionSafeViewPager>(R.id.pager).findViewWithTag<View>("slide:$currentPageIndex") ?: return@setNavigationOnClickListener
            localViewModel.closeFullScreenCarousel(currentPageIndex, currentView)
        }
        localViewModel.product.observe(
            viewLifecycleOwner,
            Observer {
                populateProduct(it)
            }
        )
    }

    private fun populateProduct(product: RecommendedProduct) {
        val context = context
        val activity = activity
        // Runs only while attached to a context and an activity; otherwise the product update is
        // dropped.
        if (context != null && activity != null) {
            requireView().findViewById<MotionSafeViewPager>(R.id.pager).adapter =
                ImagePagerAdapter(requireContext(), product.imageUrls, true, product.available) { pos, view ->
                    localViewModel.closeFullScreenCarousel(pos, view)
                }
            requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView).attachToPager(requireView().findViewById<MotionSafeViewPager>(R.id.pager))
            // Jumps straight to the starting image without a scroll animation; with index 2 the
            // pager opens on the third image.
            requireView().findViewById<MotionSafeViewPager>(R.id.pager).setCurrentItem(initialImagePosition, false)
            localViewModel.navigationCommand.observe(viewLifecycleOwner, Observer {
                if (it == ProductDetailsViewModel.Command.RequestOpenProductDetails) {
                    val currentPageIndex = requireView().findViewById<MotionSafeViewPager>(R.id.pager).currentItem
                    val currentView =
                        requireView().findViewById<MotionSafeViewPager>(R.id.pager).findViewWithTag<View>("slide:$currentPageIndex") ?: return@Observer
                    localViewModel.closeFullScreenCarousel(currentPageIndex, currentView)
                }
            })

            // handle RTL
            requireView().findViewById<MotionSafeViewPager>(R.id.pager).rotationY = resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            // The same angle goes onto the pager, onto each page through the transformer, and onto
            // the indicator, so all of them stay turned alike.
            requireView().findViewById<MotionSafeViewPager>(R.id.pager).setPageTransformer(false) { page, _ ->
                page.rotationY = this.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
            }
            requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView).rotationY = this.resources.getInteger(R.integer.rotation_angle_rtl).toFloat()
        }
    }
}
