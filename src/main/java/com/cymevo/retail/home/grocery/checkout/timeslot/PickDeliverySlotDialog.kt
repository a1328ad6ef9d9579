/*
 * A bottom-sheet dialog where the user picks a delivery day and time slot, or express delivery,
 * and saves the choice to the checkout view model shared across the nested checkout graph. Each
 * deliveryStore emission rebuilds deliverySlots, adds one tab per day (only while the TabLayout is
 * empty) and loads the first day's slots into the adapter. Tab positions index straight into
 * deliverySlots, so selectTab, getDayName and the primary button all read the same list by tab
 * position. The express checkbox and the slot list exclude each other: touching a slot unchecks
 * the box, and checking the box clears the adapter's selection.
 */
package com.cymevo.retail.home.grocery.checkout.timeslot

import android.annotation.TargetApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseBottomSheetDialog2
import com.cymevo.retail.home.grocery.checkout.timeslot.adapter.DeliveryTimeSlotAdapter
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.utils.DayTimeSlot
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.SHORT_TIME_SLOT_FORMAT
import com.cymevo.retail.utils.TempDayTimeSlots
import com.cymevo.retail.utils.TempSlot
import com.cymevo.retail.utils.calculateServiceFee
import com.cymevo.retail.utils.changeTabTextSettings
import com.cymevo.retail.utils.changeTextAppereanceOfTheTab
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getDeliveryDateSlots
import com.cymevo.retail.utils.getMsToMinutesConvertedString
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.isExpressDeliveryDate
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.safeLocalDate
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.sharedGraphViewModel
import com.cymevo.retail.utils.smoothlyScrollToTopWithTiming
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.HorizontalButtons
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class PickDeliverySlotDialog : BaseBottomSheetDialog2() {

    /**
     * Built with the fragment, not in onCreateView, so onCreate can attach the item listener
     * before any view exists.
     */
    private var deliverySlotsAdapter = DeliveryTimeSlotAdapter()
    val viewModel: OnlineShoppingCheckoutViewModel by sharedGraphViewModel(R.id.nested_online_checkout_graph)
    /**
     * Stays null until the first deliveryStore emission. Its order matches the tab order because
     * one tab is added per entry while iterating it.
     */
    private var deliverySlots: List<TempDayTimeSlots>? = null
    /**
     * Written only by onTabSelected. Every other reader takes the position from the TabLayout
     * itself.
     */
    private var selectedTabPosition: Int? = null

    /**
     * Returns a "today" or "tomorrow" label, otherwise the full weekday name. It returns null
     * while deliverySlots is null, and List.get throws if pos is outside the list.
     */
    private fun getDayName(pos: Int): String? {
        var dayName: String? = null
        val date = deliverySlots?.get(pos)?.localDate?.toLocalDate()
        when {
            // The full date is compared, so only today's date gets the "today" label.
            date == LocalDateTime.now().toLocalDate() -> {
                dayName = getString(R.string.today)
            }
            // A date exactly one day after the current date gets "tomorrow". A date eight days out
            // skips both branches and gets only its weekday name.
            date == LocalDateTime.now().plusDays(1).toLocalDate() -> {
                dayName = getString(R.string.tomorrow)
            }
            else -> {
                // The pattern EEEE gives the full weekday name in the default locale, for example
                // "Friday" rather than "Fri".
                dayName = deliverySlots?.get(pos)?.localDate?.format(
                    DateTimeFormatter.ofPattern("EEEE")
                )
            }
        }

        return dayName
    }


    /**
     * Swaps the adapter to the tapped day's slots, or an empty list if none, and tells the adapter
     * which day is active. notifyDataSetChanged then fires the data observer registered in
     * onViewCreated, which toggles the empty message.
     */
    private fun selectTab(pos: Int) {
        deliverySlotsAdapter.setList(deliverySlots?.get(pos)?.slots ?: arrayListOf())
        deliverySlotsAdapter.setPosition(pos)
        requireView().findViewById<TextView>(R.id.tvChosenDayText).text = getDayName(pos)
        deliverySlotsAdapter.notifyDataSetChanged()
    }


    /**
     * Shows the slot list or the empty-slots message, never both. It uses dialog?.findViewById, so
     * nothing happens while the dialog is null.
     */
    private fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            dialog?.findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots)?.gone()
            dialog?.findViewById<TextView>(R.id.tvEmptySlotsMessage)?.visible()
        } else {
            dialog?.findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots)?.visible()
            dialog?.findViewById<TextView>(R.id.tvEmptySlotsMessage)?.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )

        // On a slot tap, the header is refreshed and the adapter records the pair of current tab
        // and slot. requireView is safe here only because slot taps can happen only after the view
        // exists.
        deliverySlotsAdapter.setItemListener { slot ->
            requireView().findViewById<TextView>(R.id.tvChosenDayText).text = getDayName(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            deliverySlotsAdapter.setPosition(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition, slot)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature must run before the dialog's content is set, which is why it sits
        // here and not in onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.pick_delivery_slot, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nestedScrollView =
            requireView().findViewById<NestedScrollView>(R.id.nestedScroll)
        nestedScrollView.smoothlyScrollToTopWithTiming(0L)

        initBottomSheetBehavior(dialog, view)

        // Each emission recomputes the slots against the current time. Null skipTime, skipSlot and
        // skipDayCount are passed as 0.
        viewModel.deliveryStore.observe(viewLifecycleOwner, { deliveryStore ->
            deliverySlots = getDeliveryDateSlots(
                deliveryStore.timeslot,
                LocalDateTime.now(),
                deliveryStore.skipTime?.toLong() ?: 0L,
                deliveryStore.skipSlot ?: 0,
                deliveryStore.skipDay,
                deliveryStore.skipDayCount ?: 0,
                deliveryStore.cutOffEnabled
            )
            // Checking tabCount keeps repeat emissions from adding the same day tabs again.
            if (requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount == 0) {
                deliverySlots?.forEach {

                    requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
                        addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
                            // dayOfWeek.ordinal runs from 0 for Monday to 6 for Sunday, so
                            // day_of_week_short must list seven names starting with Monday. A
                            // Monday on the 5th gives a two-line label, the short name above "5",
                            // with the digits localized.
                            val weekDay =
                                this@PickDeliverySlotDialog.resources.getStringArray(R.array.day_of_week_short)[it.localDate.dayOfWeek.ordinal]
                            val date = it.localDate.dayOfMonth
                            text = "$weekDay\n$date".localizeArabicNumbers()
                        })

                    }
                }
            }
            // When express delivery is offered, the checkbox shows the instant delivery time and
            // its state is restored from the order request.
            val isExpressDeliveryAvailable = deliveryStore.isExpressDeliveryDate()

            if (isExpressDeliveryAvailable) {
                requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).text =
                    deliveryStore.instantDeliveryTime?.getMsToMinutesConvertedString(requireContext())

                requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked =
                    viewModel.orderRequest.instantDeliveryOption

                val expressFees = deliveryStore.instantDeliveryFee
                // The fee shown is the computed service fee, not instantDeliveryFee. A result of
                // 0.0 shows the "free" string, and 7.5 shows the money_aed string with 7.5
                // formatted.
                val serviceFee = calculateServiceFee(
                    deliveryStore,
                    (viewModel.preOrderSummary.value)?.basketTotal,
                    deliveryStore.instantDeliveryOption
                )
                val price = requireView().findViewById<TextView>(R.id.tvPrice)
                price.text =
                    if (serviceFee == 0.0) getString(R.string.free)
                    else getString(
                        R.string.money_aed, serviceFee.formatNumber(true)
                    )

                price.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.N600
                    )
                )
            } else { //if express delivery not available hide the expess delivery option
                // Without express delivery, the checkbox, its price and its header are all hidden,
                // so only scheduled slots remain.
                requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).gone()
                requireView().findViewById<TextView>(R.id.tvPrice).gone()
                requireView().findViewById<TextView>(R.id.tvInstantDeliveryHeader).gone()
            }

            requireView().findViewById<ImageView>(R.id.ivStoreLogo).loadImageWithRoundedCorners(
                deliveryStore.chainInfo?.logoUrl,
                ImageSuffixType.HOME_NEW,
                R.drawable.ic_placeholder_app_inbox_rectangle,
                RoundedCornersTransformation.CornerType.ALL,
                resources.getDimension(R.dimen.xs)
            )

            // The adapter always starts on the first day's slots, whichever tab is later selected.
            deliverySlotsAdapter.setScheduledPrice(deliveryStore.sheduledDeliveryFee)
                .setConstantDeliveryFee(deliveryStore.constantDeliveryFee)
                .setList(deliverySlots?.get(0)?.slots ?: arrayListOf())

            // The Double minimum goes through toString, so 50.0 becomes BigDecimal "50.0" rather
            // than a binary expansion. A basket of 49.99 is then below it and the below-minimum
            // fee applies. A missing basket total counts as zero, so the fee applies whenever the
            // minimum is above zero.
            if (((viewModel.preOrderSummary.value)?.basketTotal ?: BigDecimal.ZERO) < BigDecimal(
                    (deliveryStore.minOrderAmount ?: 0.0).toString()
                )
            ) {
                deliverySlotsAdapter.setBelowMinimumPrice(deliveryStore.belowMinimumDeliveryFee)
            }

            // Needed because setList on the chained setters may not notify the adapter's data
            // observer.
            showEmptyView(deliverySlotsAdapter.itemCount == 0)

            // Restores an earlier choice. The tab lookup compares TempDayTimeSlots.day with
            // dayOfWeek.value (1 for Monday to 7 for Sunday), while the adapter lookup compares
            // localDate.dayOfWeek. Either lookup falls back to index 0 when nothing matches.
            viewModel.orderRequest.deliveryTimeSlot?.let { timeSlot ->
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(
                    deliverySlots?.indexOfFirst {
                        it.day == timeSlot.safeLocalDate?.dayOfWeek?.value
                    }?.takeIf { it >= 0 } ?: 0
                )?.select()
                deliverySlotsAdapter.setPosition(
                    deliverySlots?.indexOfFirst { it.localDate.dayOfWeek == timeSlot.safeLocalDate?.dayOfWeek }?.takeIf { it >= 0 } ?: 0,
                    TempSlot(timeSlot.timeFrom, timeSlot.timeTo)
                )
            } ?: run {
                // With no saved slot, tab 0 gets its highlighted style directly, because no tab
                // selection event fires to style it.
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .changeTextAppereanceOfTheTab(0, R.style.Body2Highlight)
            }
        })

        // Turning off nested scrolling makes the list scroll with the enclosing NestedScrollView
        // instead of on its own.
        requireView().findViewById<RecyclerView>(R.id.rvDeliveryTimeSlots).apply {
            isNestedScrollingEnabled = false
            adapter = deliverySlotsAdapter

            //## tapping a time slot clears the express delivery checkbox
            this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

                // Returning false never steals the gesture, so slot items still receive their
                // clicks. Every ACTION_UP unchecks the box, including one that ends a scroll over
                // the list.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_UP) {
                        requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked =
                            false
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
        }

        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout)
            .setPrimaryListener {
                // Express is saved only when the box is checked and the store still offers instant
                // delivery. Otherwise the selected slot is used, and if none is selected the
                // dialog stays open and nothing is saved.
                if (requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked && viewModel.deliveryStore.value?.instantDeliveryOption == true) {
                    viewModel.setDeliveryTimeSlot(
                        true,
                        null
                    )
                    dismiss()
                } else {
                    // The day's date comes from its localDate, otherwise from parsing its date
                    // string with SHORT_TIME_SLOT_FORMAT, and finally from the current time. The
                    // date text falls back to an empty string.
                    deliverySlotsAdapter.getSelectedTimeSlot(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
                        ?.let { selectedTimeSlot ->
                            viewModel.setDeliveryTimeSlot(
                                false,
                                DayTimeSlot(
                                    timeFrom = selectedTimeSlot.timeFrom,
                                    timeTo = selectedTimeSlot.timeTo,
                                    localDate = deliverySlots?.get(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)?.localDate
                                        ?: LocalDateTime.parse(
                                            deliverySlots?.get(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)?.date,
                                            SHORT_TIME_SLOT_FORMAT
                                        ) ?: LocalDateTime.now(),
                                    date = deliverySlots?.get(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)?.date
                                        ?: ""
                                ).apply {
                                    // The fee and id are copied onto the DayTimeSlot after
                                    // construction, so the saved slot carries the values the
                                    // adapter held.
                                    serviceFee = selectedTimeSlot.serviceFee
                                    timeSlotId = selectedTimeSlot.timeSlotId
                                }
                            )
                            dismiss()
                        }
                }
            }

        // The secondary button closes the dialog without writing anything to the view model.
        requireView().findViewById<HorizontalButtons>(R.id.llButtonLayout)
            .setSecondaryListener {
                dismiss()
            }

        requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot)
            .setOnClickListener {
                // Clearing the slot selection and forcing the box back on makes the checkbox act
                // like a radio button against the slot list.
                deliverySlotsAdapter.removeSelection()
                if (!requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked)
                    requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked =
                        !requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked    //### a click never leaves the checkbox unchecked
            }

        //### make the price checkd the checkbox.
        requireView().findViewById<TextView>(R.id.tvPrice).setOnClickListener {
            // Tapping the price checks the box in the same way as clicking it and also clears any
            // selected slot.
            if (!requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked)
                requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked =
                    !requireView().findViewById<MaterialCheckBox>(R.id.cbDeliveryTimeSlot).isChecked
            deliverySlotsAdapter.removeSelection()
        }

        deliverySlotsAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            // Every notify call on the adapter, including the one in selectTab, re-evaluates
            // whether the empty message shows.
            override fun onChanged() {
                super.onChanged()
                showEmptyView(deliverySlotsAdapter.itemCount == 0)
            }
        })


        // LiveData delivers only once the view lifecycle is started, after onViewCreated returns.
        // This listener is therefore attached before the observer's select() call, so restoring a
        // tab also loads that tab's slots.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab is treated as position 0. The selected tab gets the highlighted
                    // style and N600 colour, then its day's slots are loaded.
                    selectedTabPosition = tab?.position ?: 0
                    selectedTabPosition?.let {
                        requireView().findViewById<TabLayout>(R.id.tabLayout).changeTabTextSettings(
                            it
                        ) {
                            setTextAppearanceCompat(R.style.Body2Highlight)
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.N600
                                )
                            )
                        }
                        selectTab(it)
                    }
                }

                // Returns the tab being left to the plain Body2 style and the lighter N400 colour.
                @TargetApi(23)
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    requireView().findViewById<TabLayout>(R.id.tabLayout).changeTabTextSettings(
                        tab?.position ?: 0
                    ) {
                        setTextAppearanceCompat(R.style.Body2)
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.N400
                            )
                        )
                    }
                }

            })

        // Scrolls to the top again after setup, so the sheet opens at its start.
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).scrollTo(0, 0)

    }
}
