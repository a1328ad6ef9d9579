/*
 * Shows a venue's services in a RecyclerView driven by a VenueDetailViewModel that Koin shares at
 * activity scope and keys by the location id argument. Observers on the view model fill the list,
 * switch between skeleton, empty text and list, set the exclusive toggle and start programmatic
 * scrolls. Scrolling, search text and the adapter's callbacks write back into the same view model,
 * so the view model and the screen feed each other in a loop. Adapter callbacks turn count changes
 * into cart updates and taps into navigation actions from BeautyDetailsFragmentDirections. The
 * adapter exists before the view does, but its callbacks look up views with requireView, so they
 * only work while the view exists.
 */
package com.cymevo.retail.home.beauty.venue_details.services

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.GenderCategoriesEnum
import com.cymevo.retail.home.beauty.model.ServicesFromCart
import com.cymevo.retail.home.beauty.model.ServicesWithHeader
import com.cymevo.retail.home.beauty.venue_details.AddToCartPopupInstanceHolder
import com.cymevo.retail.home.beauty.venue_details.BeautyDetailsFragmentDirections
import com.cymevo.retail.home.beauty.venue_details.services.adapter.BeautyServicesAdapter
import com.cymevo.retail.home.beauty.venue_details.services.adapter.BeautyServicesAdapter.GoToDetailListener
import com.cymevo.retail.home.beauty.venue_details.services.adapter.BeautyServicesAdapter.ServiceCountChangeListener
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.toSpannableString
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.showTwoButtonDialogForBeauty
import com.facebook.shimmer.ShimmerFrameLayout
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class BeautyServicesFragment : BaseFragment2() {
    companion object {
        /**
         * Milliseconds that both scroll helpers wait inside a coroutine started on the lifecycle
         * before they look up the target row and scroll.
         */
        private const val SCROLL_DELAY = 500L
        private const val ARG_LOCATION_ID = "ARG_LOCATION_ID"
        private const val ARG_ASSORTMENT_ID = "ARG_ASSORTMENT_ID"
        private const val ARG_SELECTED_SALOON = "ARG_SELECTED_SALOON"
        private const val ARG_GENDER_FROM_DEEPLINK = "ARG_GENDER_FROM_DEEPLINK"

        /**
         * Packs the arguments: the location id later keys the shared view model, the saloon is
         * read in onViewCreated, and the assortment id is only read when navigating to a cleaning
         * service.
         */
        fun newInstance(
            locationId: Long,
            assortmentId: Int,
            selectedSaloon: BeautyAvailableLocations?
        ): BeautyServicesFragment {
            val fragment = BeautyServicesFragment()

            val args = Bundle().apply {
                putLong(ARG_LOCATION_ID, locationId)
                putInt(ARG_ASSORTMENT_ID, assortmentId)
                putParcelable(ARG_SELECTED_SALOON, selectedSaloon)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onViewCreated reads it from the arguments; the adapter callbacks and navigation
     * read it with -1, "" or false as defaults.
     */
    var saloon: BeautyAvailableLocations? = null

    private var saloonName: String? = null
    override val layoutId: Int = R.layout.fragment_saloon_services
    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state; the location id is passed as the creation parameter.
     */
    private val detailsViewModel: VenueDetailViewModel by sharedViewModel {
        parametersOf(arguments?.getLong(ARG_LOCATION_ID))
    }

    /**
     * Category id of the first fully visible row, updated by the scroll listener when scrolling
     * stops.
     */
    var selectedCategory: String? = ""
    /**
     * Order matters here: the saloon must be read from the arguments before setupRecyclerView,
     * because the adapter receives it there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSkeleton(true)
        setupSearch()
        saloon = requireArguments().getParcelable(ARG_SELECTED_SALOON)
        saloonName = saloon?.localize("name")
        setupRecyclerView()

        // The emitted Pair holds the rows in first and a forced-refresh flag in second; a null
        // emission means not loaded yet, so the list is cleared and the skeleton shown again.
        detailsViewModel.menuFiltered.observe(viewLifecycleOwner) { menu ->
            menu?.let {
                hideLoading()
                showSkeleton(false)

                if (menu.first.isNotEmpty()) {
                    hideEmptyState()

                    // The rows are replaced only when the adapter is empty, the size differs or
                    // the flag is set, and the flag is then reset. Example: the adapter holds 12
                    // rows, a new menu has 12 rows and the flag is false, so the old rows stay.
                    if (serviceAdapter.itemsList.isEmpty() || (serviceAdapter.itemsList.size != menu.first.size) || menu.second) {
                        serviceAdapter.setList(menu.first)
                        detailsViewModel.notifyRefresh(false)
                    }

                    // On every emission the first row's category becomes the selected header.
                    menu.first[0].categoryId?.let { category ->
                        setCategoryId(category)
                    }

                    // A category already chosen in the view model is published again, which makes
                    // the selectedServiceCategory observer below scroll to it.
                    if (detailsViewModel.selectedCategory != null) {
                        detailsViewModel.setSelectedServiceCategory()
                    }

                } else {
                    showEmptyState()
                }
            } ?: run {
                serviceAdapter.clearList()
                hideEmptyState()
                showSkeleton(true)
            }
        }


        // When the saloon's flag is explicitly false, the toggle is hidden and the adapter is
        // forced off. Otherwise, including a null saloon, the toggle shows, and a null stored
        // value counts as on.
        detailsViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner) { isExclusive ->
            if (saloon?.isSwanExclusiveApplicable == false) {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
                serviceAdapter.setSwanExclusive(false)
            } else {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                isExclusive?.let {
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked = it
                    serviceAdapter.setSwanExclusive(it)
                } ?: run {
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked = true
                    serviceAdapter.setSwanExclusive(true)
                }
            }
        }

        // The observer above sets isChecked in code, which also fires this listener when the state
        // changes, so the same value is written back to the view model.
        requireView().findViewById<SwitchCompat>(R.id.switch_swan).setOnCheckedChangeListener { _, isChecked ->
            detailsViewModel.setSwanExclusive(isChecked)
        }

        // A highlighted service takes priority over the category: the scroll goes to the service
        // row, and only without one does it go to the category header.
        detailsViewModel.selectedServiceCategory.observe(viewLifecycleOwner) {
            it?.let {
                if (detailsViewModel.isHighlightedServiceSelected()) {
                    scrollToHighlightedService(detailsViewModel.getHighlightedService())
                } else {
                    scrollToSelectedCategory(it.categoryId)
                }
            }
        }

        // The query is reset each time the view is built, so filtering starts from an empty
        // search.
        detailsViewModel.setSearchQuery("")
        // Send and IME_NULL (hardware enter) hide the keyboard; returning true consumes every
        // editor action, including the ones that do nothing.
        requireView().findViewById<AppCompatEditText>(R.id.et_beauty_search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
            }
            true
        }

        // Keeps the selected header in step with manual scrolling. When scrolling stops, the
        // category of the top fully visible row is selected; when a drag starts, the highlight is
        // cleared and the keyboard closed.
        requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {

                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Returns -1 when no row is fully visible, for example when one row is
                        // taller than the list, and in that case the update is skipped.
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstVisibleItemPosition != -1 && serviceAdapter.itemsList.isNotEmpty()) {
                            val firstVisibleItem = serviceAdapter.getItem(firstVisibleItemPosition) as ServicesWithHeader
                            serviceAdapter.itemsList.forEach {
                                if (it.headerRequired) {
                                    return@forEach
                                }
                            }
                            selectedCategory = firstVisibleItem.categoryId
                            selectedCategory?.let { detailsViewModel.setSelectedHeader(it) }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        detailsViewModel.setHighlightedSubCategory(null)
                        hideKeyboard()
                    }
                }
            }
        })

        // The skeleton consumes every touch, so rows beneath it can't be tapped while it shows.
        requireView().findViewById<ShimmerFrameLayout>(R.id.venueSkeleton).setOnTouchListener{v,e ->
            return@setOnTouchListener true
        }
    }

    /**
     * launchWhenStarted suspends while the fragment is below STARTED. The loop finds the first row
     * whose service id or bundle id equals the given id.
     */
    private fun scrollToHighlightedService(service: String?) {
        lifecycleScope.launchWhenStarted {
            delay(SCROLL_DELAY)
            try {
                var position: Int = -1
                val iterator = serviceAdapter.itemsList.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.services?.id == service || item.bundles?.id == service) {
                        position = serviceAdapter.itemsList.indexOf(item)
                        break
                    }
                }
                // SNAP_TO_START lines the target row's top up with the list's top, instead of
                // scrolling only until the row is visible.
                val smoothScroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(requireContext()) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                // For an interior match the target is the row above, so the row before it stays in
                // view. Example: a match at index 5 of 20 targets 4, while a match at index 0 or
                // 19 targets itself.
                if (position > 0 && position < serviceAdapter.itemsList.size - 1) {
                    smoothScroller.targetPosition = position -1
                } else {
                    smoothScroller.targetPosition = position
                }
                (requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices).layoutManager as LinearLayoutManager)
                        .startSmoothScroll(smoothScroller)
            } catch (e: Throwable) {
                // Any Throwable from the lookup or the scroll, including requireContext or
                // requireView failing after the view is gone, is only printed, and no scroll
                // happens.
                e.printStackTrace()
            }
        }
    }

    /**
     * Targets the header row of the category (headerRequired true), not its first service.
     * Example: the header at index 8 becomes the target, and the same id is then stored as the
     * selected header.
     */
    private fun scrollToSelectedCategory(categoryId: String?) {
        lifecycleScope.launchWhenStarted {
            delay(SCROLL_DELAY)
            try {
                val position = serviceAdapter.itemsList.indexOfFirst { it.categoryId == categoryId && it.headerRequired }
                val smoothScroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(requireContext()) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                smoothScroller.targetPosition = position
                (requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices).layoutManager as LinearLayoutManager)
                        .startSmoothScroll(smoothScroller)
                categoryId?.let { detailsViewModel.setSelectedHeader(it) }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds the category decoration and fixes the size. The adapter gets the gender saved in prefs,
     * or the women enum's name when none is saved, along with the saloon read just before.
     */
    private fun setupRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices)) {
            this.addItemDecoration(com.cymevo.retail.views.decorators.CategoryListDecoration())
            adapter = serviceAdapter
            setHasFixedSize(true)
            serviceAdapter.setSelectedCategory(App.prefs.selectedGender ?: GenderCategoriesEnum.women.name)
            serviceAdapter.setSaloonData(saloon)
        }
    }

    /**
     * Created when the fragment is constructed; the lambdas reach the view and the view model only
     * when the adapter invokes them.
     */
    private var serviceAdapter: BeautyServicesAdapter = BeautyServicesAdapter(
            ServiceCountChangeListener({
                requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
                requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()
            },
                    { serviceAndCount, counter ->
                        requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
                        requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()
                        // Missing saloon or service values are sent to analytics as "" or -1.
                        AnalyticsHelper.sendServiceAddedToCartEvent(this.saloon?.name ?: "", this.saloon?.id ?: -1, serviceAndCount.services?.name ?: "", serviceAndCount.services?.id
                                ?: "")
                        // Builds the cart entry from the service. Both serviceId and id take the
                        // service id, quantity takes the adapter's counter, and a missing staff
                        // list becomes empty.
                        val service = ServicesFromCart(
                                serviceId = serviceAndCount.services?.id,
                                id = serviceAndCount.services?.id,
                                price = serviceAndCount.services?.price,
                                duration = serviceAndCount.services?.duration,
                                quantity = counter,
                                active = serviceAndCount.services?.active,
                                pricingType = serviceAndCount.services?.pricingType,
                                imageUrl = serviceAndCount.services?.genderWiseImageUrls,
                                allStaff = serviceAndCount.services?.allStaff,
                                name = serviceAndCount.services?.name,
                                nameLocalized = serviceAndCount.services?.nameLocalized,
                                staff = serviceAndCount.services?.staff
                                        ?: listOf(),
                                exclusivePrice = serviceAndCount.services?.exclusivePrice,
                                promoLables = serviceAndCount.services?.promoLables,
                                exclusivePromoLables = serviceAndCount.services?.exclusivePromoLables,
                        )
                        // The cart entry is stored first, then the view model's count for the row
                        // is updated.
                        detailsViewModel.setServiceInfo(service, counter)
                        detailsViewModel.setServicesQuantity(serviceAndCount)
                    },
                    { serviceWithCount ->
                        requireView().findViewById<View>(R.id.et_search).hideSoftKeyboard()
                        requireView().findViewById<View>(R.id.et_search).hideKeyboard()
                        // A null list counts as 0. With fewer than two removable entries, the last
                        // cart entry for this service is saved again one lower, for example 3
                        // becomes 2.
                        if (detailsViewModel.getRemovableServices(serviceWithCount.services?.id)?.size ?: 0 > 1) {
                            detailsViewModel.getRemovableServices(serviceWithCount.services?.id)
                        } else {
                            val lastService = detailsViewModel.getLastServiceWithQuantity(serviceWithCount.services?.id)
                            lastService?.let {
                                detailsViewModel.setServiceInfo(lastService.service, lastService.quantity - 1)
                            }
                        }
                    }, { service ->
                val lastService = detailsViewModel.getLastServiceWithQuantity(service.services?.id)
                // Sets the last cart entry for this service to 0 and updates the row count. When
                // no entry is found, nothing happens, not even hiding the keyboard.
                lastService?.let {
                    detailsViewModel.setServiceInfo(lastService.service, 0)
                    detailsViewModel.setServicesQuantity(service)
                    requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
                    requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()
                }

            }), GoToDetailListener({
                // Both selections are cleared before navigating.
                detailsViewModel.setSelectedServiceCategory(null)
                detailsViewModel.setSelectedCategory(null)

                val service = detailsViewModel.getProperService(it)

                requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
                requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()

                // Cleaning services open directly when the cart is empty or already holds this
                // service id. Example: a cart with one entry for another id shows the clear-cart
                // dialog instead.
                if (saloon?.channel == ChannelInfo.CLEANING_SERVICE) {
                    if (detailsViewModel.cartItemQuantityList.value?.filter { cartItem ->
                                cartItem.service?.serviceId.equals(it.services?.id) }.isNullOrEmpty().not() || detailsViewModel.cartItemQuantityList.value.isNullOrEmpty()) {
                        // A missing assortment id is passed as -1, and missing employees as 0.
                        val action = BeautyDetailsFragmentDirections.openCleaningService(saloon, service, arguments?.getInt(ARG_ASSORTMENT_ID)
                                ?: -1, detailsViewModel.venueEmployees.value?.size
                                ?: 0)
                        findNavController().navigate(action)
                    } else {
                        // In the dialog, onNegativeClicked selects this service for cleaning,
                        // zeroes one cart entry, updates counts and triggers the cleaning cart
                        // action with the saloon id or -1.
                        activity?.let { fragmentActivity ->
                            fragmentActivity.showTwoButtonDialogForBeauty(
                                    getString(R.string.please_think_twice),
                                    getString(R.string.clear_cart_message).toSpannableString(),
                                    dialogListener = DialogClickListener(onNegativeClicked = {
                                        detailsViewModel.setSelectedServiceForCleaning(it)
                                        // Zeroes the quantity of the cart entry that firstOrNull
                                        // returns from the current cart list.
                                        detailsViewModel.setServiceInfoForCleaningService(detailsViewModel.cartItemQuantityList.value?.let { cartItems -> cartItems.firstOrNull() }?.service, 0)
                                        detailsViewModel.setServicesQuantity(detailsViewModel.getServiceForCleaning())
                                        detailsViewModel.onCleaningServiceCartClicked(saloon?.id
                                                ?: -1, true)

                                    }),
                                    primaryButtonText = getString(R.string.cancel),
                                    secondaryButtonText = getString(R.string.yes_remove_service),
                                    promoImageRes = R.drawable.ic_clear_image)
                        }
                    }
                } else {
                    goToServiceDetails(service)
                }
            }, {
                // This callback navigates only for bundles or services with "custom" pricing, and
                // does nothing for other taps.
                val service = detailsViewModel.getProperService(it)

                requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
                requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()
                if (service.isBundle == true || service.services?.pricingType == "custom") {
                    goToServiceDetails(service)
                }
            }))

    private fun goToServiceDetails(it: ServicesWithHeader) {
        // navigate throws when the action can't be reached from the current destination, for
        // example after a second fast tap, so the call only goes ahead while the details
        // destination is current.
        if (findNavController().currentDestination?.id == R.id.beautyDetailsFragment) {
            val action = BeautyDetailsFragmentDirections.openServiceDetail(
                    it,
                    it.isBundle ?: false,
                    saloon?.isSwanExclusiveApplicable ?: false,
                    it.services?.pricingType,
                    saloonName,
                    saloon?.id ?: -1
            )
            findNavController().navigate(action)
        }
    }

    private fun setupSearch() {
        // afterTextChanged sends the whole text on every edit, including the clearing done in
        // onStop.
        requireView().findViewById<AppCompatEditText>(R.id.et_beauty_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(service: Editable?) {
                detailsViewModel.setSearchQuery(service.toString())
            }

            override fun beforeTextChanged(service: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(service: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        })
    }

    /**
     * Shows the list and hides the empty-state text; showEmptyState below does the reverse.
     */
    private fun hideEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.mEmptyList).visibility = View.GONE
    }

    private fun showEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.rv_saloon_setvices).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.mEmptyList).visibility = View.VISIBLE
    }

    /**
     * Public way to set the selected header; the menu observer uses it with the first row's
     * category.
     */
    fun setCategoryId(category: String) {
        detailsViewModel.setSelectedHeader(category)

    }

    override fun onStart() {
        super.onStart()
        // With pan mode the window shifts to show the focused field instead of resizing, which
        // keeps the list's size fixed while the keyboard is open.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onStop() {
        super.onStop()
        // Clears the highlight so a later start doesn't scroll to it again, and clears the search
        // text, which also resets the query through the watcher.
        detailsViewModel.setHighlightedSubCategory(null)
        requireView().findViewById<AppCompatEditText>(R.id.et_beauty_search).setText("")
        AddToCartPopupInstanceHolder.clearPopup()
    }

    private fun showLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).visible()
    }

    /**
     * Hidden as soon as any non-null menu arrives.
     */
    private fun hideLoading() {
        requireView().findViewById<CircleProgressBar>(R.id.circleImageView).gone()
    }

    private fun hideKeyboard() {
        // Focus is cleared first, so the field does not keep focus after the keyboard closes.
        requireView().findViewById<AppCompatEditText>(R.id.et_beauty_search).clearFocus()
        requireView().findViewById<View>(R.id.et_beauty_search).hideSoftKeyboard()
        requireView().findViewById<View>(R.id.et_beauty_search).hideKeyboard()
    }

    /**
     * Starts the shimmer only while visible and stops it before hiding, so it never animates while
     * gone.
     */
    private fun showSkeleton(show: Boolean) {
        if (show) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.venueSkeleton).visible()
            requireView().findViewById<ShimmerFrameLayout>(R.id.venueSkeleton).startShimmer()
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.venueSkeleton).stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.venueSkeleton).gone()
        }
    }
}
