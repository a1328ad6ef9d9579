/*
 * Shows the details of one online shopping store passed in through navigation arguments: picture,
 * distance, address, next delivery, open status, weekly hours, phone and accepted payment methods.
 * The store is read in onCreate and kept in a field, then drawn in onViewCreated by
 * fillViewWithStore, which must run after the view exists because every step looks views up
 * through requireView. The same callback wires a MotionLayout header whose scroll progress
 * switches the light status bar flag. An insets listener shifts the app bar below the top system
 * inset in both scene states. A navigation result received here is forwarded to the category
 * screen.
 */
package com.cymevo.retail.home.grocery.storelisting

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.model.Schedule
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.response.OnlineShoppingStore
import com.cymevo.retail.model.workHours
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.directions
import com.cymevo.retail.utils.getFormat
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.getNextDeliveryDateForStoreDetails
import com.cymevo.retail.utils.getStoreStatus
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImage
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.visible
import com.cymevo.retail.utils.rounded
import com.cymevo.retail.utils.applyLabelStyle
import com.cymevo.retail.utils.toSpannable
import java.util.Calendar

/**
 * Acts as the contract's View for progress display and as a NavigationResult receiver; the layout
 * comes from the overridden layoutId.
 */
class OnlineShoppingStoreDetailFragment : BaseFragment2(), OnlineShoppingStoreDetailContract.View, NavigationResult {

    override val layoutId: Int get() {
        return R.layout.fragment_store_details
    }

    /**
     * Stays null when the fragment has no arguments; every drawing step then skips its
     * store-dependent work.
     */
    private var store: OnlineShoppingStore? = null

    /**
     * Above 1000 the value is divided and shown in kilometres, so 1500 becomes 1.5 km; exactly
     * 1000 or less stays in rounded metres, so 850.4 goes through rounded() before formatting.
     */
    private fun convertToMetresIfNeeded(meters: Double): String = when {
        meters > 1000 -> requireContext().getString(R.string.kilometers_, (meters / 1000).formatNumber())
        else -> requireContext().getString(R.string.meters_, meters.rounded().getFormat())
    }

    private fun fillViewWithStore() {
        store?.let {

            requireView().findViewById<ImageView>(R.id.storeImage).loadImage(it.imageUrl, ImageSuffixType.LANDING, R.drawable.ic_store_picture_placeholder, R.color.black_with_alpha)
            // A missing distance is drawn as 0.0, which takes the metres branch.
            requireView().findViewById<TextView>(R.id.storeDistance).text = convertToMetresIfNeeded(it.distance ?: 0.0)
            requireView().findViewById<TextView>(R.id.storeAddress).text = it.localize("address")
            requireView().findViewById<TextView>(R.id.nexDeliveryTime).text = it.getNextDeliveryDateForStoreDetails(requireContext())
            // Without a schedule, status stays null and the whole status block below is skipped.
            val status = it.schedule?.let { schedule -> getStoreStatus(schedule, requireContext()) }
            // The schedule cell is only made visible when there is a description to show; the open
            // or closed label is never shown without it.
            if (status != null && status.statusDescription != null) {
                requireView().findViewById<LinearLayout>(R.id.scheduleCell).visible()
                status.apply {
                    // A true status field means open and is drawn in S400; false means closed and
                    // is drawn in E200.
                    if (status.status) {
                        requireView().findViewById<TextView>(R.id.storeStatus)?.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.S400))
                            text = context.getString(R.string.open)
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.storeStatus)?.apply {
                            setTextColor(ContextCompat.getColor(context, R.color.E200))
                            text = context.getString(R.string.closed)
                        }
                    }
                }
                // The description is passed into the dot_text format string rather than shown as
                // is.
                requireView().findViewById<TextView>(R.id.storeOpenTime).text = getString(R.string.dot_text, status.statusDescription)
            }
            // The weekly table is filled whenever a schedule exists, even when the status block
            // above was skipped.
            it.schedule?.let { schedule -> setWorkSchedule(schedule) }

            requireView().findViewById<ImageView>(R.id.storeDirections).setOnClickListener { _ ->
                startActivity(directions(it.location))
            }
            // The phone cell is only made visible for a non-empty number; nothing here hides it
            // again.
            if ((it.phoneNumber.isNullOrEmpty()).not()) {
                requireView().findViewById<LinearLayout>(R.id.phoneCell).visible()
                requireView().findViewById<TextView>(R.id.storePhone).text = it.phoneNumber
            }
            // An empty list hides both the payment cell and its header; otherwise each icon is
            // shown only for a matching entry.
            if (it.paymentMethods.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.paymentProvidersCell).gone()
                requireView().findViewById<TextView>(R.id.paymentProvidersCellHeader).gone()
            } else {
                // Payment methods are stored as strings, so matching is against the enum
                // constant's name, and several icons can be shown at once.
                if (it.paymentMethods.contains(PaymentMethods.CASH_AFTER_DELIVERY.name)) {
                    requireView().findViewById<ImageView>(R.id.paymentTypeCash).visible()
                }
                if (it.paymentMethods.contains(PaymentMethods.ONLINE_PAYMENTS.name)) {
                    requireView().findViewById<ImageView>(R.id.paymentTypeOnline).visible()
                }
                if (it.paymentMethods.contains(PaymentMethods.CARD_AFTER_DELIVERY.name)) {
                    requireView().findViewById<ImageView>(R.id.paymentTypeCreditCard).visible()
                }
            }
        }
    }

    /**
     * Both progress callbacks only delegate to the modal progress helpers inherited from the base
     * fragment.
     */
    override fun hideProgressView() {
        hideModalProgress()
    }

    /**
     * Reading the store here, before any view exists, lets onViewCreated fill the screen from the
     * field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = OnlineShoppingStoreDetailFragmentArgs.fromBundle(it)
            store = args.store
        }
    }

    /**
     * Any result bundle received is passed on unchanged as the arguments of the category fragment
     * destination.
     */
    override fun onNavigationResult(result: Bundle) {
        findNavController().navigate(
            R.id.onlineShoppingCategoryFragment,
            result
        )
    }

    /**
     * The title uses the same localized name lookup as the address, with the key name; with no
     * store it is set to null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.toolbarTitle).text = store?.localize("name")
        requireView().findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
            findNavController().navigateUp()
        }
        // Must follow super.onViewCreated, since fillViewWithStore finds every view through
        // requireView.
        fillViewWithStore()
        // Toggles the weekly schedule
        requireView().findViewById<LinearLayout>(R.id.scheduleCell).setOnClickListener {
            // Only GONE and VISIBLE are matched, so a week view left INVISIBLE would ignore taps.
            when (requireView().findViewById<View>(R.id.week).visibility) {
                View.GONE -> requireView().findViewById<View>(R.id.week).visible()
                View.VISIBLE -> requireView().findViewById<View>(R.id.week).gone()
            }
        }
        // Only onTransitionChange does work; the other three callbacks are required by the
        // interface and left empty.
        requireView().findViewById<MotionLayout>(R.id.motionLayout).setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                Log.d("TRANS", "Change: ${progress} ${motionLayout.progress}")
                // The light status bar flag exists only from API level 23, so older devices keep
                // the bar unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val flags = requireActivity().window.decorView
                    // Light status bar once the header is more than half collapsed
                    if (progress > 0.5) {
                        flags.systemUiVisibility = flags.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        flags.systemUiVisibility = flags.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
            }

        })

        // Insets are wired last, after the scene listener, so the rebuilt constraint sets cover
        // the view set up above.
        updateInsetsBehavior(view)
    }

    /**
     * Passes false, so this screen asks the base fragment for a status bar that is not light
     * before any scrolling.
     */
    override fun updateStatusBarColor() {
        setLightStatusBar(false)
    }

    /**
     * The same top inset is applied as the app bar's top margin in the expanded and collapsed
     * sets, so a status bar of 24 px pushes the bar down 24 px whether the header is open or
     * closed.
     */
    fun updateInsetsBehavior(view: View) {
        // Offsets the app bar below the top system inset in both scene states
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            requireView().findViewById<MotionLayout>(R.id.motionLayout).getConstraintSet(R.id.expanded)?.let {
                it.connect(com.cymevo.retail.prod.R.id.appBarLayout, ConstraintSet.TOP, io.intercom.android.sdk.R.id.motionLayout, ConstraintSet.TOP, insets.getSystemWindowInsetTop())
            }
            requireView().findViewById<MotionLayout>(R.id.motionLayout).getConstraintSet(R.id.collapsed)?.let {
                it.connect(com.cymevo.retail.prod.R.id.appBarLayout, ConstraintSet.TOP, io.intercom.android.sdk.R.id.motionLayout, ConstraintSet.TOP, insets.getSystemWindowInsetTop())
            }
            // Changed constraint sets take effect only after the scene is rebuilt.
            requireView().findViewById<MotionLayout>(R.id.motionLayout).rebuildScene()
            // The insets are returned as received, so child views still get them.
            insets
        }
        // Asks for a fresh insets pass so the listener runs at least once without waiting for the
        // system.
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * All seven rows are first filled with plain text, then today's row is written again as a
     * spannable and its label is restyled. A null schedule or day leaves that row's text null.
     */
    fun setWorkSchedule(schedule: Schedule?) {
        requireView().findViewById<TextView>(R.id.monday_times).text = schedule?.monday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.tuesday_times).text = schedule?.tuesday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.wednesday_times).text = schedule?.wednesday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.thursday_times).text = schedule?.thursday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.friday_times).text = schedule?.friday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.saturday_times).text = schedule?.saturday?.let { it.workHours(requireContext()) }
        requireView().findViewById<TextView>(R.id.sunday_times).text = schedule?.sunday?.let { it.workHours(requireContext()) }
        // The day comes from the device's default time zone and locale, so the highlighted row
        // follows the phone's clock rather than the store's.
        val calendar = Calendar.getInstance()

        // Highlights today's row
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            // Each branch repeats the same two steps for its own day's views.
            Calendar.SUNDAY -> {
                requireView().findViewById<TextView>(R.id.sunday_times).text = schedule?.sunday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.sunday_label).applyLabelStyle()
            }
            Calendar.MONDAY -> {
                requireView().findViewById<TextView>(R.id.monday_times).text = (schedule?.monday?.let { it.workHours(requireContext())?.toSpannable() })
                requireView().findViewById<TextView>(R.id.monday_label).applyLabelStyle()
            }
            Calendar.TUESDAY -> {
                requireView().findViewById<TextView>(R.id.tuesday_times).text = schedule?.tuesday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.tuesday_label).applyLabelStyle()
            }
            Calendar.WEDNESDAY -> {
                requireView().findViewById<TextView>(R.id.wednesday_times).text = schedule?.wednesday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.wednesday_label).applyLabelStyle()
            }
            Calendar.THURSDAY -> {
                requireView().findViewById<TextView>(R.id.thursday_times).text = schedule?.thursday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.thursday_label).applyLabelStyle()
            }
            Calendar.FRIDAY -> {
                requireView().findViewById<TextView>(R.id.friday_times).text = schedule?.friday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.friday_label).applyLabelStyle()
            }
            Calendar.SATURDAY -> {
                requireView().findViewById<TextView>(R.id.saturday_times).text = schedule?.saturday?.let { it.workHours(requireContext())?.toSpannable() }
                requireView().findViewById<TextView>(R.id.saturday_label).applyLabelStyle()
            }
        }
    }

    /**
     * Shows the modal progress indicator from the base fragment.
     */
    override fun showProgressView() {
        showModalProgress()
    }
}
