/*
 * Builds the offers tab: a banner pager filled from CleverTap display units, with auto-scroll and
 * a page indicator, above a list of home sections loaded by TabOfferViewModel. A change of place
 * in the shared activity view model, or a pull-to-refresh, clears the list, shows the shimmer
 * skeleton and asks for sections again. The skeleton and refresh spinner are cleared only when
 * homeSection emits. Banner clicks either look up a chain in the shared home view model and open
 * its store, or pass the link to MainActivity's deep-link handler.
 */
package com.cymevo.retail.offers

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.adapter.BannerAdapter
import com.cymevo.retail.home.adapter.HomeSectionAdapter
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.addressToDisplayInToolbar
import com.cymevo.retail.model.enums.DeepLinkEnum
import com.cymevo.retail.utils.BannerData
import com.cymevo.retail.utils.autoScroll
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.parseDeepLinkWithType
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.ViewPager2Attacher
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.shimmer.ShimmerFrameLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class TabOfferFragment : BaseFragment2() {
    override val layoutId: Int = R.layout.tab_layout_offers
    private val sharedViewModel by sharedViewModel<MainActivityViewModel>()
    private val tabOfferViewModel: TabOfferViewModel by viewModels()
    /**
     * One handler drives banner auto-scroll for the touch listener, the page callback and
     * intiView, so clearing it in any of them stops the pending scroll for all.
     */
    private val autoScrollHandler: Handler = Handler()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()


    /**
     * Created with the fragment rather than the view, so it outlives view re-creation and is
     * cleared and refilled through clearList and setList.
     */
    private val sectionAdapter =
        HomeSectionAdapter()
            .setVenueItemClickListener {
                openVenueDetails(it)
            }
            .setGroceryItemClickListener {
                navigateToStore(it.id)
            }
    /**
     * Touching a banner pauses auto-scroll on press and restarts it on release. Every branch
     * returns false so the touch is not consumed and item clicks still fire.
     */
    private val bannerAdapter: BannerAdapter =
        BannerAdapter()
            .setItemTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        autoScrollHandler.removeCallbacksAndMessages(null)
                        return@setItemTouchListener false
                    }

                    MotionEvent.ACTION_UP -> {
                        requireView().findViewById<ViewPager2>(R.id.bannerRV).autoScroll(
                            autoScrollHandler
                        )
                        return@setItemTouchListener false
                    }

                    else -> {
                        return@setItemTouchListener false
                    }
                }
            }
            .setItemListener {
                // Only CleverTap banners react to clicks; the click is first reported to CleverTap
                // by unit id, and getDefaultInstance may return null, which skips the report.
                if (it is BannerData.CleverTapBanner) {
                    val cleverTapAPI = CleverTapAPI.getDefaultInstance(requireContext())
                    cleverTapAPI?.pushDisplayUnitClickedEventForID(it.unitId)

                    val action = it.actionUrl
                    // Links carrying a chain id open the first store of that chain
                    if (action.contains("chainId")) {

                        val deeplink: Pair<DeepLinkEnum, Map<String, String>>? =
                            parseDeepLinkWithType(it.actionUrl.trim())


                        if (deeplink != null) {
                            val type = deeplink.first
                            val id: String? = deeplink.second["chainId"]
                            // A missing chainId key leaves chainId null, and then the observer
                            // below never navigates.
                            val chainId = id?.toInt()

                            // An observer is added on each click of a chain banner, replacing any
                            // earlier one, and navigation happens only when chainsWithStoresLiveData
                            // emits. The first chain whose id matches opens the first of its
                            // storeIds, once.
                            sharedHomeViewModel.chainsWithStoresLiveData.removeObservers(
                                viewLifecycleOwner
                            )
                            sharedHomeViewModel.chainsWithStoresLiveData.observe(
                                viewLifecycleOwner,
                                { list ->
                                    when (type) {
                                        // A NONE deep-link type ignores every emission, so the
                                        // observer stays attached until the next chain click or
                                        // the view is destroyed.
                                        DeepLinkEnum.NONE -> {
                                        }
                                        else -> {
                                            chainId?.let {
                                                val chainWithStores =
                                                    list?.find { it.chain == chainId }
                                                chainWithStores?.let {
                                                    sharedHomeViewModel.chainsWithStoresLiveData
                                                        .removeObservers(viewLifecycleOwner)
                                                    // The observer is removed before navigating so later
                                                    // emissions of the list cannot open the store a
                                                    // second time.
                                                    navigateToStore(it.storeIds.first())
                                                }
                                            }
                                        }
                                    }
                                })
                        }

                    } else {
                        (requireActivity() as MainActivity).handleDeeplink(it.actionUrl.trim())
                    }
                }
            }

    /**
     * Shared field, so the same callback object is registered on the pager of each new view.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Every scroll step, whether from the user or from auto-scroll, drops the pending post
            // and schedules a fresh one, so the timer restarts from the latest movement.
            autoScrollHandler.removeCallbacksAndMessages(null)
            requireView().findViewById<ViewPager2>(R.id.bannerRV).autoScroll(
                autoScrollHandler
            )
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Bounds check before getItem, e.g. with 3 banners a position of 3 or an empty adapter
            // is skipped.
            if (bannerAdapter.itemCount > 0 && position < bannerAdapter.itemCount) {
                (bannerAdapter.getItem(position) as? BannerData.CleverTapBanner)?.let {
                    val cleverTapAPI = CleverTapAPI.getDefaultInstance(requireContext())
                    cleverTapAPI?.pushDisplayUnitViewedEventForID(it.unitId)
                }
            }
        }

    }


    /**
     * Reads every display unit CleverTap holds at the time of the call; a null instance or list
     * leaves the banners unchanged. The result reaches the pager through the getOfferBanners
     * observer.
     */
    private fun getBanners() {
        val cleverTapAPI = CleverTapAPI.getDefaultInstance(requireContext())
        val bannerList = cleverTapAPI?.allDisplayUnits

        if (bannerList != null) {
            tabOfferViewModel.setBannerData(bannerList)
        }
    }

    /**
     * Attaches adapters, auto-scroll, the indicator and the refresh listener to the current view;
     * needs the view to exist.
     */
    private fun intiView() {
        requireView().findViewById<RecyclerView>(R.id.rv_section).adapter = sectionAdapter
        requireView().findViewById<ViewPager2>(R.id.bannerRV).adapter = bannerAdapter
        requireView().findViewById<ViewPager2>(R.id.bannerRV).autoScroll(autoScrollHandler)
        requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
            .attachToPager(
                requireView().findViewById<ViewPager2>(R.id.bannerRV),
                ViewPager2Attacher()
            )
        // Unregistering first keeps at most one registration of this callback on the pager if
        // intiView runs again for the same view.
        requireView().findViewById<ViewPager2>(R.id.bannerRV).unregisterOnPageChangeCallback(
            onPageChangeCallback
        )
        requireView().findViewById<ViewPager2>(R.id.bannerRV)
            .registerOnPageChangeCallback(onPageChangeCallback)
        // The indicator's Y rotation comes from an integer resource, so its mirroring is set by
        // resources, not code.
        requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
            .rotationY =
            (resources.getInteger(R.integer.rotation_angle_rtl).toFloat())
        // Refresh reloads banners and sections together; the spinner is stopped by the homeSection
        // observer, not here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
            .setOnRefreshListener {
                getBanners()
                showSkeleton(true)
                sectionAdapter.clearList()
                tabOfferViewModel.loadSection()
            }
    }

    /**
     * Shared by grocery item clicks and chain banner clicks; the host activity must be
     * MainActivity or the cast throws.
     */
    public fun navigateToStore(id: Int) {
        (requireActivity() as MainActivity).openStore(id)
    }

    private fun openVenueDetails(locations: BeautyAvailableLocations) {
        // Passes the venue's id, its assortment id as Int, and the whole locations object as
        // navigation arguments.
        val action =
            TabOfferFragmentDirections.goToSaloonDetails(
                locations.id,
                locations.assortmentId.toInt(),
                locations
            )
        findNavController().navigate(
            action
        )
    }

    /**
     * Sends the tab-viewed event to both Segment and CleverTap, tagged with screenName "offer";
     * runs on each onViewCreated.
     */
    private fun sendAnalytics() {
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_TAB_OFFER_VIEWED,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_TAB_OFFER_VIEWED.eventName,
                arrayOf(AnalyticsProviderType.SEGMENT, AnalyticsProviderType.CLEVERTAP)
            ).with(
                "screenName",
                "offer"
            )
        )
    }

    /**
     * Shows and starts, or stops and hides, the same shimmer view, so the animation runs only
     * while visible.
     */
    private fun showSkeleton(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.offersShimmer)
                .visible()
            requireView().findViewById<ShimmerFrameLayout>(R.id.offersShimmer)
                .startShimmer()

        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.offersShimmer)
                .stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.offersShimmer)
                .gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the observers below so adapters are attached before any data is delivered.
        intiView()
        requireView().findViewById<TextView>(R.id.locationTitle).setOnClickListener {
            (activity as MainActivity).startLocationActivity()
        }
        // Each section result ends the loading state: spinner off, skeleton hidden, list replaced.
        tabOfferViewModel.homeSection.observe(viewLifecycleOwner, Observer {

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =
                false
            showSkeleton(false)
            sectionAdapter.setList(it)
        })

        // Spinner and skeleton are shown before the null check, so a null place leaves them
        // showing until homeSection next emits.
        sharedViewModel.placeLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =
                true
            showSkeleton(true)
            val address = it ?: return@Observer
            // Old sections are cleared and the toolbar title updated before the new load, so stale
            // offers for the previous place are not shown meanwhile.
            sectionAdapter.clearList()
            requireView().findViewById<TextView>(R.id.locationTitle).text =
                address.addressToDisplayInToolbar()
            tabOfferViewModel.loadSection()
        })

        tabOfferViewModel.getOfferBanners.observe(viewLifecycleOwner, Observer {
            // A null or empty banner list hides both the pager and the indicator; the list is
            // still handed to the adapter either way.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<ViewPager2>(R.id.bannerRV).gone()
                requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
                    .gone()
            } else {
                requireView().findViewById<ViewPager2>(R.id.bannerRV).visible()
                requireView().findViewById<ScrollingPagerIndicator>(R.id.pageIndicatorView)
                    .visible()
            }
            bannerAdapter.setList(it)
        })

        sendAnalytics()
        // Banners are requested after their observer is registered, so the loaded list reaches
        // this view's pager.
        getBanners()
        // Swallow touches so the list underneath cannot be used while loading
        requireView().findViewById<ShimmerFrameLayout>(R.id.offersShimmer)
            .setOnTouchListener(
                View.OnTouchListener { _, _ -> true })
    }


}
