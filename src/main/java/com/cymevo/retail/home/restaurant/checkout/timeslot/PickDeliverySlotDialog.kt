/*
 * Shows a bottom sheet where the checkout user picks either express delivery or a scheduled time
 * slot for a restaurant order. setupTimeSlots turns the pre-order summary's time slots into a list
 * of days, adds one tab per day, and feeds the chosen day's slots to DeliveryTimeSlotAdapter. It
 * then preselects a day and slot: the slot saved in the checkout entity first, then the order
 * request's slot, then the restaurant's next available slot. The view model is shared with the
 * checkout graph, and the primary button writes the choice to it and to shared preferences.
 * onViewCreated must load restaurantLocalData before setupTimeSlots runs, and it adds the tab and
 * adapter listeners only afterwards, so the first selection is made by direct calls rather than
 * through those listeners.
 */
package com.cymevo.retail.home.restaurant.checkout.timeslot

import android.annotation.TargetApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.restaurant.checkout.RestaurantCheckoutViewModel
import com.cymevo.retail.home.restaurant.checkout.timeslot.adapter.DeliveryTimeSlotAdapter
import com.cymevo.retail.home.restaurant.model.PreOrderSummary
import com.cymevo.retail.home.restaurant.model.Restaurant
import com.cymevo.retail.home.restaurant.model.RestaurantOrderCheckoutEntity
import com.cymevo.retail.home.restaurant.model.RestaurantStatus
import com.cymevo.retail.home.restaurant.model.calculateServiceFee
import com.cymevo.retail.home.restaurant.model.getNextDeliveryTimeSlot
import com.cymevo.retail.home.restaurant.model.isExpressDeliveryDate
import com.cymevo.retail.utils.CustomPreferences
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.SHORT_TIME_SLOT_FORMAT
import com.cymevo.retail.utils.TempDayTimeSlots
import com.cymevo.retail.utils.TempSlot
import com.cymevo.retail.utils.changeTabTextSettings
import com.cymevo.retail.utils.changeTextAppereanceOfTheTab
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getDeliveryDateSlots
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.getSafeLocalDate
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.smoothlyScrollToTopWithTiming
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.pick_delivery_slot.*
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal

class PickDeliverySlotDialog : BaseBottomSheetDialog2() {
    /**
     * Null until setupTimeSlots fills it; each entry is one day and its slots, and list indexes
     * match tab positions because one tab is added per entry in the same order.
     */
    private var deliverySlots: List<TempDayTimeSlots>? = null
    private lateinit var restaurantLocalData: RestaurantOrderCheckoutEntity
    private val sharedPrefs: CustomPreferences by lazy { App.prefs }

    /**
     * Compares the full date. Any other day gets its full weekday name from the pattern EEEE.
     */
    private fun getDayName(index: Int): String? {
        // An index outside a non-null list throws rather than yielding null; the result is null
        // only when deliverySlots itself is null.
        return if (deliverySlots?.get(index)?.localDate?.toLocalDate() == LocalDateTime.now().toLocalDate()) {
            getString(R.string.today)
        } else if (deliverySlots?.get(index)?.localDate?.toLocalDate() == LocalDateTime.now()
                .plusDays(1).toLocalDate()
        ) {
            getString(R.string.tomorrow)
        } else {
            deliverySlots?.get(index)?.localDate?.format(DateTimeFormatter.ofPattern("EEEE"))
        }
    }

    /**
     * One adapter instance serves every day; switching tabs swaps its list instead of creating a
     * new adapter.
     */
    private val deliverySlotsAdapter = DeliveryTimeSlotAdapter()
    private val args: PickDeliverySlotDialogArgs by navArgs()

    // The view model is scoped to the checkout navigation graph
    private val viewModel: RestaurantCheckoutViewModel by lazy {
        // getBackStackEntry throws if nested_restaurant_checkout is not on the back stack, so this
        // lazy block must first run while the dialog is inside that graph, which is at
        // onViewCreated.
        val backstackEntry = findNavController().getBackStackEntry(R.id.nested_restaurant_checkout)
        getKoin().getViewModel(
            null,
            { ViewModelOwner.from(backstackEntry) },
            RestaurantCheckoutViewModel::class,
            { parametersOf(args.restaurant) }
        )
    }

    /**
     * Only written and read inside onTabSelected; other code reads tabLayout.selectedTabPosition
     * directly.
     */
    private var selectedTabPosition: Int? = null

    /**
     * notifyDataSetChanged triggers the observer registered in onViewCreated, which toggles the
     * empty view, but only for calls made after that observer exists.
     */
    private fun selectTab(index: Int) {
        deliverySlotsAdapter.setList(deliverySlots?.get(index)?.slots ?: ArrayList())
        deliverySlotsAdapter.setPosition(index)
        tvChosenDayText.text = getDayName(index)
        deliverySlotsAdapter.notifyDataSetChanged()
    }

    /**
     * Picks the days to show, builds the tabs, sets up the express row, and preselects a day and
     * slot. It runs before the tab and data listeners exist, so it styles tabs and calls
     * showEmptyView itself where needed.
     */
    private fun setupTimeSlots(restaurant: Restaurant, preOrderSummary: PreOrderSummary) {
        // For a BUSY restaurant the skipDay argument is forced to true; otherwise the restaurant's
        // own skipDay is used.
        if (restaurant.status.name == RestaurantStatus.BUSY.name) {
            deliverySlots = getDeliveryDateSlots(preOrderSummary.timeSlots,
                LocalDateTime.now(),
                restaurant.skipTime.toLong(), restaurant.skipSlot, true, restaurant.skipDayCount,
                restaurant.cutOffEnabled
            )
        } else {
            deliverySlots = getDeliveryDateSlots(preOrderSummary.timeSlots,
                LocalDateTime.now(),
                restaurant.skipTime.toLong(), restaurant.skipSlot,
                restaurant.skipDay, restaurant.skipDayCount,
                restaurant.cutOffEnabled
            )
        }

        // Tabs are created only once, so a second call keeps the existing tabs even if the day
        // list changed.
        if (tabLayout.tabCount == 0) {
            deliverySlots?.forEach {
                tabLayout.addTab(tabLayout.newTab().apply {
                    text =
                        (resources.getStringArray(R.array.day_of_week_short)[it.localDate.dayOfWeek.ordinal] + "\n" + it.localDate.dayOfMonth).localizeArabicNumbers()
                },
                )
            }
        }

        // The express row is shown only on an express delivery date when the restaurant is neither
        // BUSY nor CLOSED; otherwise the checkbox, price and header are all hidden.
        if (restaurant.isExpressDeliveryDate() && restaurant.status != RestaurantStatus.BUSY && restaurant.status != RestaurantStatus.CLOSED) {
            cbDeliveryTimeSlot.text =
                restaurant.expressDeliveryTime.toString().getMsToMinutesConvertedString(requireContext())
            // With no positive express fee, no price text is set here; a computed fee of exactly
            // 0.0 is shown as free.
            if (restaurant.expressDeliveryFee > 0) {
                val price = restaurant.calculateServiceFee(
                    preOrderSummary.cartTotal,
                    restaurant.expressDeliveryOption
                )
                tvPrice.text =
                    if (price == 0.0) getString(R.string.free) else getString(
                        R.string.money_aed,
                        formatNumber(price, true)
                    )
                tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.N600))
            }
        } else {
            cbDeliveryTimeSlot.gone()
            tvPrice.gone()
            tvInstantDeliveryHeader.gone()
        }

        // Starts the adapter on the first day's slots, so deliverySlots must hold at least one day
        // when it is not null.
        deliverySlotsAdapter.setScheduledPrice(restaurant.scheduledDeliveryFee).setConstantDeliveryFee(restaurant.constantDeliveryFee).setList(deliverySlots?.get(0)?.slots ?: ArrayList())

        // BUSY restaurants never default to express: the checkbox is cleared and the second day is
        // loaded before any saved slot is applied.
        if (restaurant.status == RestaurantStatus.BUSY) {
            cbDeliveryTimeSlot.isChecked = false
            // This selects the second day's tab and loads its slots into the adapter, and needs at
            // least two days in deliverySlots.
            tabLayout.getTabAt(1)?.select()
            selectTab(1)
            showEmptyView(deliverySlotsAdapter.itemCount == 0)

            val firstAvailableSlot = args.restaurant.getNextDeliveryTimeSlot()
            // The next available slot is used only when neither the checkout entity nor the order
            // request already holds a slot.
            if (restaurantLocalData.deliveryTimeSlot == null && viewModel.orderRequest.deliveryTimeSlot == null) {
                firstAvailableSlot?.let {
                    // The ?: 0 covers a null list or no day with this weekday. Tabs match on the
                    // day number (dayOfWeek.value, 1 to 7) and the adapter on the DayOfWeek itself,
                    // so the first day with that weekday wins.
                    tabLayout.getTabAt(deliverySlots?.indexOfFirst { dayTime -> dayTime.day == it.getSafeLocalDate()?.dayOfWeek?.value }
                        ?.takeIf { index -> index >= 0 } ?: 0)?.select()
                    // Reads the position back from the tab layout, so a failed getTabAt leaves
                    // whichever tab was selected before, here the second day.
                    selectTab(tabLayout.selectedTabPosition)
                    deliverySlotsAdapter.setPosition(
                        deliverySlots?.indexOfFirst { dayTime ->
                            dayTime.localDate.dayOfWeek == it.getSafeLocalDate()?.dayOfWeek
                        }?.takeIf { index -> index >= 0 } ?: 0, TempSlot(it.timeFrom, it.timeTo)
                    )
                } ?: tabLayout.changeTextAppereanceOfTheTab(0, R.style.Body2Highlight)
            } else {
                // first throws if no day in deliverySlots has the saved slot's weekday; the ?: 0
                // fallback applies only when the list is null.
                restaurantLocalData.deliveryTimeSlot?.let {
                    tabLayout.getTabAt(deliverySlots?.indexOf(deliverySlots?.first { dayTime -> dayTime.day == it.getSafeLocalDate()?.dayOfWeek?.value })
                        ?: 0)?.select()
                    selectTab(tabLayout.selectedTabPosition)
                    deliverySlotsAdapter.setPosition(
                        deliverySlots?.indexOf(
                            deliverySlots?.first { dayTime ->
                                dayTime.localDate.dayOfWeek == it.getSafeLocalDate()?.dayOfWeek
                            }
                        ) ?: 0, TempSlot(it.timeFrom, it.timeTo)
                    )
                } ?: viewModel.orderRequest.deliveryTimeSlot?.let {
                    tabLayout.getTabAt(deliverySlots?.indexOf(deliverySlots?.first { dayTime -> dayTime.day == it.getSafeLocalDate()?.dayOfWeek?.value })
                        ?: 0)?.select()
                    selectTab(tabLayout.selectedTabPosition)
                    deliverySlotsAdapter.setPosition(
                        deliverySlots?.indexOf(
                            deliverySlots?.first { dayTime ->
                                dayTime.localDate.dayOfWeek == it.getSafeLocalDate()?.dayOfWeek
                            }
                        ) ?: 0, TempSlot(it.timeFrom, it.timeTo)
                    )
                } ?: tabLayout.changeTextAppereanceOfTheTab(0, R.style.Body2Highlight)
            }


        } else if (restaurant.isExpressDeliveryDate() && viewModel.orderRequest.deliveryTimeSlot == null) {
            cbDeliveryTimeSlot.isChecked = restaurant.expressDeliveryOption
            deliverySlotsAdapter.removeSelection()
            showEmptyView(deliverySlotsAdapter.itemCount == 0)
        } else {
            // A slot saved in the checkout entity takes priority over the restaurant's next
            // available slot.
            if (restaurantLocalData.deliveryTimeSlot != null) {
                cbDeliveryTimeSlot.isChecked = false
                restaurantLocalData.deliveryTimeSlot?.let {
                    // The tab is matched on the numeric day (1 to 7) and the adapter position on
                    // the DayOfWeek, but both resolve through the same first day with that
                    // weekday.
                    tabLayout.getTabAt(deliverySlots?.indexOf(deliverySlots?.first { dayTime -> dayTime.day == it.getSafeLocalDate()?.dayOfWeek?.value })
                        ?: 0)?.select()
                    selectTab(tabLayout.selectedTabPosition)
                    deliverySlotsAdapter.setPosition(
                        deliverySlots?.indexOf(
                            deliverySlots?.first { dayTime ->
                                dayTime.localDate.dayOfWeek == it.getSafeLocalDate()?.dayOfWeek
                            }
                        ) ?: 0, TempSlot(it.timeFrom, it.timeTo)
                    )
                } ?: tabLayout.changeTextAppereanceOfTheTab(0, R.style.Body2Highlight)
            } else {
                cbDeliveryTimeSlot.isChecked = false
                // args.restaurant is the same object passed in as restaurant from onViewCreated.
                args.restaurant.getNextDeliveryTimeSlot()?.let {
                    tabLayout.getTabAt(deliverySlots?.indexOf(deliverySlots?.first { dayTime ->
                        dayTime.day == it.getSafeLocalDate()?.dayOfWeek?.value
                    }) ?: 0)?.select()
                    selectTab(tabLayout.selectedTabPosition)
                    deliverySlotsAdapter.setPosition(
                        deliverySlots?.indexOf(
                            deliverySlots?.first { dayTime ->
                                dayTime.localDate.dayOfWeek == it.getSafeLocalDate()?.dayOfWeek
                            }
                        ) ?: 0, TempSlot(it.timeFrom, it.timeTo)
                    )
                } ?: tabLayout.changeTextAppereanceOfTheTab(0, R.style.Body2Highlight)
            }
        }

        ivStoreLogo.loadImageWithRoundedCorners(
            restaurant.logoUrl,
            ImageSuffixType.HOME_NEW,
            R.drawable.ic_placeholder_app_inbox_rectangle,
            cornersType = RoundedCornersTransformation.CornerType.ALL,
            cornersRadius = resources.getDimension(R.dimen.xs)
        )
        // minOrderAmount goes through toString before becoming a BigDecimal, so 0.1 compares as
        // 0.1 and not as its long binary expansion; a total equal to the minimum does not count as
        // below it.
        if (preOrderSummary.cartTotal < BigDecimal(restaurant.minOrderAmount.toString())) {
            deliverySlotsAdapter.setBelowMinimumPrice(restaurant.belowMinimumDeliveryFee)
        }
    }

    /**
     * The dialog? chain does nothing when the dialog is null. With no slots the primary button is
     * disabled, so confirm cannot run on an empty day.
     */
    private fun showEmptyView(isNoSlots: Boolean) {
        if (isNoSlots) {
            dialog?.rvDeliveryTimeSlots?.gone()
            dialog?.tvEmptySlotsMessage?.visible()
            dialog?.llButtonLayout?.enablePrimary(false)
        } else {
            dialog?.rvDeliveryTimeSlots?.visible()
            dialog?.tvEmptySlotsMessage?.gone()
            dialog?.llButtonLayout?.enablePrimary(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // Registered before the view exists, but it only fires on slot taps. It records the tapped
        // slot against the current tab, so the adapter tracks which day the selection belongs to.
        deliverySlotsAdapter.setItemListener {
            tvChosenDayText.text = getDayName(tabLayout.selectedTabPosition)
            deliverySlotsAdapter.setPosition(tabLayout.selectedTabPosition, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature has to be requested before the content is inflated and attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.pick_delivery_slot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nestedScroll.smoothlyScrollToTopWithTiming(0L)
        initBottomSheetBehavior(dialog, view)

        // Must come before setupTimeSlots, which reads this lateinit field; reading it earlier
        // throws UninitializedPropertyAccessException.
        restaurantLocalData = viewModel.getRestaurantData()

        setupTimeSlots(args.restaurant, args.preOrderSummary)
        // The list sits inside nestedScroll, so it scrolls with the sheet instead of on its own.
        rvDeliveryTimeSlots.isNestedScrollingEnabled = false
        rvDeliveryTimeSlots.adapter = deliverySlotsAdapter
        rvDeliveryTimeSlots.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Any finger lift inside the list clears the express checkbox. Returning false
                // keeps the touch going to the slot items, so the tap still selects a slot.
                if (e.action == MotionEvent.ACTION_UP) {
                    cbDeliveryTimeSlot.isChecked = false
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })

        llButtonLayout.setPrimaryListener {
            // Express is saved only if the box is checked and the restaurant offers express; a
            // checked box without that option falls through to the slot path.
            if (cbDeliveryTimeSlot.isChecked && args.restaurant.expressDeliveryOption) {
                viewModel.setDeliveryTimeSlot(true, null)
                sharedPrefs.lastSavedExpressDelivery = args.restaurant.expressDeliveryTime
                sharedPrefs.lastSavedDeliverySlot = null
                dismiss()
            } else {
                sharedPrefs.lastSavedExpressDelivery = null
                // If no slot is selected on the current tab, nothing is saved and the dialog stays
                // open.
                deliverySlotsAdapter.getSelectedTimeSlot(tabLayout.selectedTabPosition)
                    ?.let {
                        // The date comes from the day's localDate; the parse of its date string
                        // and then the current time are only used when the earlier values are
                        // null.
                        val timeSlot = DayTimeSlot(
                            it.timeFrom,
                            it.timeTo,
                            null,
                            deliverySlots?.get(tabLayout.selectedTabPosition)?.localDate ?: LocalDateTime.parse(deliverySlots?.get(tabLayout.selectedTabPosition)?.date,
                                SHORT_TIME_SLOT_FORMAT) ?: LocalDateTime.now(),
                            deliverySlots?.get(tabLayout.selectedTabPosition)?.date ?: ""
                        ).apply {
                            serviceFee = it.serviceFee
                            timeSlotId = it.timeSlotId
                        }
                        viewModel.setDeliveryTimeSlot(false, timeSlot)
                        // A second DayTimeSlot with the same values is stored in preferences, so
                        // the preference copy and the view model's copy are separate objects.
                        sharedPrefs.lastSavedDeliverySlot = DayTimeSlot(
                            it.timeFrom,
                            it.timeTo,
                            null,
                            deliverySlots?.get(tabLayout.selectedTabPosition)?.localDate ?: LocalDateTime.parse(deliverySlots?.get(tabLayout.selectedTabPosition)?.date,
                                SHORT_TIME_SLOT_FORMAT) ?: LocalDateTime.now(),
                            deliverySlots?.get(tabLayout.selectedTabPosition)?.date ?: ""
                        ).apply {
                            serviceFee = it.serviceFee
                            timeSlotId = it.timeSlotId
                        }
                        dismiss()
                    }
            }
        }

        llButtonLayout.setSecondaryListener {
            dismiss()
        }

        // A click that unchecks the box re-checks it at once, so clicking can only turn express
        // on; touching the slot list is what turns it off.
        cbDeliveryTimeSlot.setOnClickListener {
            deliverySlotsAdapter.removeSelection()
            if (!cbDeliveryTimeSlot.isChecked) cbDeliveryTimeSlot.isChecked =
                !cbDeliveryTimeSlot.isChecked
        }

        // The price text acts as part of the express control and has the same effect as clicking
        // the checkbox.
        tvPrice.setOnClickListener {
            if (!cbDeliveryTimeSlot.isChecked) cbDeliveryTimeSlot.isChecked =
                !cbDeliveryTimeSlot.isChecked
            deliverySlotsAdapter.removeSelection()
        }

        // Registered after setupTimeSlots, so only later changes, such as selectTab calls from tab
        // switches, update the empty view this way.
        deliverySlotsAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                showEmptyView(deliverySlotsAdapter.itemCount == 0)
            }
        })
        // Added after setupTimeSlots, so tabs selected during setup get no styling or reload from
        // this listener.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as the first day.
                selectedTabPosition = tab?.position ?: 0

                selectedTabPosition?.let { index ->
                    tabLayout.changeTabTextSettings(index) {
                        setTextAppearanceCompat(R.style.Body2Highlight)
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.N600
                            )
                        )
                    }
                    selectTab(index)
                }
            }

            @TargetApi(23)
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Deselected tabs go back to the plain style and the lighter colour.
                tabLayout.changeTabTextSettings(tab?.position ?: 0) {
                    setTextAppearanceCompat(R.style.Body2)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.N400
                        )
                    )
                }
            }

            // Reselecting the current tab does nothing, so its slot list and selection stay as
            // they are.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Resets the scroll after all content has been filled in.
        nestedScroll.scrollTo(0, 0)
    }


}
