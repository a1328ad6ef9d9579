/*
 * Shows a non-cancelable, full-window dialog that asks for a rating of an online order and sends
 * it through FeedbackViewModel.sendFeedBack. A first tap on one of the three rating buttons
 * records the rate, logs an analytics event and, once only, animates the card from the start
 * layout to the end-layout constraints. It also fills a flex box with checkable chips that belong
 * to that rating. The fields fullScreen and isCommentScreen drive the toolbar, back key and Save
 * paths, which either go back from the comment editor or collect chips and comment and send them.
 * The view model's single-event result dismisses the dialog on both success and error.
 */
package com.cymevo.retail.home.grocery.checkout.orderfeedback

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_BACK
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.ResponseHandler
import com.cymevo.retail.home.grocery.checkout.orderfeedback.viewmodel.FeedbackViewModel
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.FeedbackModel
import com.cymevo.retail.model.enums.Feedback
import com.cymevo.retail.utils.forEachChildView
import com.cymevo.retail.utils.getPx
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.hideSoftKeyboard
import com.cymevo.retail.utils.setListener
import com.cymevo.retail.utils.setMargins
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.visible
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnlineOrderFeedbackDialogFragment : AppCompatDialogFragment() {
    /**
     * Built on first access because createChip needs a context. The same Chip instances are reused
     * each time this rating is picked, so their checked state is cleared on removal instead of
     * rebuilding them.
     */
    private val badFeedbackChips by lazy {
        arrayListOf(
            createChip(getString(R.string.bad_feedback_wrong_items_picked)),
            createChip(getString(R.string.bad_feedback_missing_items)),
            createChip(getString(R.string.bad_feedback_damaged_items)),
            createChip(getString(R.string.bad_feedback_price_mismatch)),
            createChip(getString(R.string.bad_feedback_unprofessional_driver)),
            createChip(getString(R.string.bad_feedback_poor_communication))
        )
    }
    private val okFeedbackChips by lazy {
        arrayListOf(
            createChip(getString(R.string.ok_feedback_quality_of_items_picked)),
            createChip(getString(R.string.ok_feedback_items_availability)),
            createChip(getString(R.string.ok_feedback_quality_of_replacements)),
            createChip(getString(R.string.ok_feedback_swan_app)),
            createChip(getString(R.string.ok_feedback_communication_skills)),
            createChip(getString(R.string.ok_feedback_delivery_speed))
        )
    }
    private val awesomeFeedbackChips by lazy {
        arrayListOf(
            createChip(getString(R.string.awesome_feedback_quality_of_items_picked)),
            createChip(getString(R.string.awesome_feedback_items_availability)),
            createChip(getString(R.string.awesome_feedback_fine_replacements)),
            createChip(getString(R.string.awesome_feedback_swan_app)),
            createChip(getString(R.string.awesome_feedback_great_communication))
        )
    }

    /**
     * False until the first rating tap runs the constraint transition. While false, the back key
     * sends a not-rated result instead of the collected feedback.
     */
    private var fullScreen: Boolean = false
    /**
     * True while the comment editor replaces the rating controls. Back and toolbar navigation then
     * return to the rating screen instead of sending.
     */
    private var isCommentScreen: Boolean = false
    /**
     * Resolved through requireView on first use, so it must not be read before onViewCreated.
     * After that it keeps the three title views it found first.
     */
    private val titles: List<TextView> by lazy {
        arrayListOf(
            requireView().findViewById(R.id.tvAwesomeFeedback),
            requireView().findViewById(R.id.tvOkFeedback),
            requireView().findViewById(R.id.tvBadFeedback)
        )
    }

    private val feedbackViewModel: FeedbackViewModel by viewModel()
    private var orderId: Int? = null
    /**
     * Single mutable model shared by all send paths. Its rate is set by the radio clicks, and its
     * chips and comment are filled by collectFeedbackData just before sending.
     */
    private val feedback = FeedbackModel()
    private var storeName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, storeName stays empty and orderId stays null. Every send then falls
        // back to order id -1.
        arguments?.let {
            OnlineOrderFeedbackDialogFragmentArgs.fromBundle(it).run {
                this@OnlineOrderFeedbackDialogFragment.storeName = this.storeName
                orderId = this.feedbackOrderId
            }
        }

        // Blocks the framework's own back and outside-touch cancel, so back presses reach the key
        // listeners set up in onViewCreated.
        isCancelable = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background with MATCH_PARENT layout lets the inflated root define
        // the visible card area.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The display size is read in pixels. The root is then sized to the full width and to the
        // height minus 25.getPx(), for example 1080 by 2340 minus that amount.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(
            R.layout.fragment_order_feedback_start,
            container,
            false
        ).apply {
            this.layoutParams =
                ConstraintLayout.LayoutParams(size.x, size.y - 25.getPx())
        }
    }

    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // The root must be focusable and focused for its OnKeyListener below to receive the back
        // key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        requireView().findViewById<TextView>(R.id.tvFeedbackStoreName).text = storeName
        // While the comment field has focus, back on key-down returns to the rating screen.
        // Returning false leaves the event unconsumed.
        requireView().findViewById<EditText>(R.id.etFeedbackComment).setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == ACTION_DOWN) {
                when (keyCode) {
                    KEYCODE_BACK -> {
                        showRatingScreen()
                    }
                }
            }
            false
        }
        // Back handling has three cases. Before any rating is chosen it sends the not-rated model.
        // On the comment screen it goes back to rating. Otherwise it sends the collected chips and
        // comment.
        view.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == ACTION_DOWN) {
                when (keyCode) {
                    KEYCODE_BACK -> {
                        if (!fullScreen) {
                            feedbackViewModel.sendFeedBack(
                                FeedbackModel.getNotRatedFeedback(),
                                orderId ?: -1
                            )
                        } else if (isCommentScreen) {
                            showRatingScreen()
                        } else {
                            collectFeedbackData()
                            feedbackViewModel.sendFeedBack(feedback, orderId ?: -1)
                        }
                    }
                }
            }
            false
        }

        with(feedbackViewModel) {
            // The isExecuted flag with setExecuted makes each result act once, so a re-delivered
            // value does not dismiss or show an error again.
            singleEventLiveData.observe(viewLifecycleOwner, { it ->
                if (!it.isExecuted) {
                    when (it) {
                        is ResponseHandler.Success -> {
                            dismiss()
                        }
                        is ResponseHandler.Error -> {
                            (activity as MainActivity).showError(getString(R.string.oops_smth_went_wrong))
                            dismiss()
                        }
                        else -> {
                        }
                    }
                    setExecuted()
                }
            })
        }

        // Skip sends the not-rated model whatever has been selected so far. The dialog then closes
        // when the result arrives.
        requireView().findViewById<TextView>(R.id.buttonSkip).setOnClickListener {
            feedbackViewModel.sendFeedBack(
                FeedbackModel.getNotRatedFeedback(),
                orderId ?: -1
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shared by the three rating buttons after they have set feedback.rate. It reacts with
     * analytics, a one-time expand animation and the chip set and title color for the chosen
     * rating.
     */
    private val rbListener: (feedback: Feedback) -> Unit = {
        if (it == Feedback.GREAT && !App.prefs.ratingShown) {
            feedbackViewModel.sendFeedBack(feedback, orderId ?: -1)
            dialog?.dismiss()
        }
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_RATE_ORDER,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_RATE_ORDER.eventName,
                AnalyticsProviderType.SEGMENT
            )
                .with("order_id", orderId ?: -1)
                .with("device","Android")
                .with("result", it.name)
        )
        if (!fullScreen) {
            // The ConstraintSet is cloned from the end layout and applied to llFeedbackLayout.
            // That animates the compact start layout into the expanded one.
            val set = ConstraintSet()
            AutoTransition().apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                // When the transition starts, the comment button and the improvement question are
                // shown. When it ends, the card's corner radius is set to 0.
                setListener(startAction = {
                    requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
                        ?.visible()
                    requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)
                        ?.visible()
                }, endAction = {
                    dialog?.findViewById<CardView>(R.id.frame)?.radius = 0f
                })
            }.also {
                set.clone(requireContext(), R.layout.fragment_order_feedback_end)
                // beginDelayedTransition must be called before applyTo, so the constraint change
                // is captured and animated over 300 ms rather than applied at once.
                requireView().findViewById<ConstraintLayout>(R.id.llFeedbackLayout)
                    ?.let { constraintLayout ->
                        TransitionManager.beginDelayedTransition(
                            constraintLayout,
                            it
                        )
                    }
                set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.llFeedbackLayout))
                // Setting this flag ensures the expansion runs only on the first rating tap. Later
                // taps only swap chips and titles.
                fullScreen = true
            }
        }

        when (it) {
            // Each branch does the same steps with its own data. It sets the question text, clears
            // the current chips, adds this rating's chips, applies margins, unchecks the other two
            // buttons and highlights this rating's title.
            Feedback.BAD -> {
                requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)
                    ?.text = getString(R.string.please_tell_us_what_we_can_improve)
                // Clearing first is required because the same Chip objects get re-added. A view
                // that still has a parent cannot be added again.
                removeChildrenIfNeeded()
                for (chip in badFeedbackChips) {
                    requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                        .addView(chip)
                }
                // The margin is applied again to every child after the chips are added. Each chip
                // gets 6.getPx() on all four sides.
                requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                    .forEachChildView {
                        it.setMargins(6.getPx(), 6.getPx(), 6.getPx(), 6.getPx())
                    }
                // The buttons get manual clicks rather than RadioGroup checked-change handling, so
                // the other two buttons are unchecked here explicitly.
                requireView().findViewById<RadioButton>(R.id.rbOkFeedback).run {
                    isChecked = false
                }
                requireView().findViewById<RadioButton>(R.id.rbAwesomeFeedback).run {
                    isChecked = false
                }

                makeColoredTitle(requireView().findViewById<TextView>(R.id.tvBadFeedback))
            }
            Feedback.OKAY -> {
                requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)
                    ?.text = getString(R.string.what_we_can_improve)
                removeChildrenIfNeeded()
                for (chip in okFeedbackChips) {
                    requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                        .addView(chip)
                }
                requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                    .forEachChildView {
                        it.setMargins(6.getPx(), 6.getPx(), 6.getPx(), 6.getPx())
                    }
                requireView().findViewById<RadioButton>(R.id.rbBadFeedback).run {
                    isChecked = false
                }
                requireView().findViewById<RadioButton>(R.id.rbAwesomeFeedback).run {
                    isChecked = false
                }
                makeColoredTitle(requireView().findViewById<TextView>(R.id.tvOkFeedback))
            }
            Feedback.GREAT -> {
                requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)
                    ?.text = getString(R.string.what_did_you_like_the_most)
                removeChildrenIfNeeded()
                for (chip in awesomeFeedbackChips) {
                    requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                        .addView(chip)
                }
                requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                    .forEachChildView {
                        it.setMargins(6.getPx(), 6.getPx(), 6.getPx(), 6.getPx())
                    }
                requireView().findViewById<RadioButton>(R.id.rbBadFeedback).run {
                    isChecked = false
                }
                requireView().findViewById<RadioButton>(R.id.rbOkFeedback).run {
                    isChecked = false
                }
                makeColoredTitle(requireView().findViewById<TextView>(R.id.tvAwesomeFeedback))
            }
            else -> {
            }
        }
    }

    /**
     * Reads the checked chips' texts in layout order, so checking two of six chips gives an array
     * of those two labels. It uses an empty array if the flex box is missing, and stores the
     * comment text.
     */
    private fun collectFeedbackData() {
        feedback.rateChips =
            requireView().findViewById<FlexboxLayout?>(R.id.cgFeedbackImprovments)?.children?.filter { (it as Chip).isChecked }
                ?.map { (it as Chip).text.toString() }?.toList()?.toTypedArray() ?: arrayOf()
        feedback.rateComment =
            requireView().findViewById<EditText?>(R.id.etFeedbackComment)?.text.toString()
    }

    /**
     * Builds a checkable chip without a check icon or ripple. Selection is shown only by a P300
     * stroke that is added on check and cleared, with width 0, on uncheck.
     */
    private fun createChip(str: String): Chip {
        return Chip(requireContext()).apply {
            this.text = str
            this.isClickable = true
            this.isCheckable = true
            this.checkedIcon = null
            this.rippleColor = null
            this.elevation = 2F
            this.chipBackgroundColor =
                ContextCompat.getColorStateList(requireContext(), R.color.N0)
            this.setTextAppearanceResource(R.style.Body1)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    this.chipStrokeColor =
                        ContextCompat.getColorStateList(requireContext(), R.color.P300)
                    this.setChipStrokeWidthResource(R.dimen.feedback_chip_stroke_width)
                } else {
                    this.chipStrokeColor = null
                    this.chipStrokeWidth = 0F
                }
            }
        }
    }

    private fun initListeners() {
        // The rate is stored before rbListener is called, so the immediate GREAT send path already
        // carries it.
        requireView().findViewById<RadioButton>(R.id.rbBadFeedback)?.setOnClickListener {
            feedback.rate = Feedback.BAD.rate
            rbListener(Feedback.BAD)
        }
        requireView().findViewById<RadioButton>(R.id.rbOkFeedback)?.setOnClickListener {
            feedback.rate = Feedback.OKAY.rate
            rbListener(Feedback.OKAY)
        }
        requireView().findViewById<RadioButton>(R.id.rbAwesomeFeedback)?.setOnClickListener {
            feedback.rate = Feedback.GREAT.rate
            rbListener(Feedback.GREAT)
        }

        // Toolbar navigation mirrors the back key once expanded. From the comment screen it
        // returns to rating. Otherwise it sends, even when no rating has been chosen.
        with(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationOnClickListener {
                if (isCommentScreen) {
                    showRatingScreen()
                } else {
                    collectFeedbackData()
                    feedbackViewModel.sendFeedBack(feedback, orderId ?: -1)
                }
            }
        }

        // The empty click listener makes the card clickable, so taps on it are consumed.
        requireView().findViewById<CardView>(R.id.frame).setOnClickListener {
            //nothing
        }

        requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
            ?.setOnClickListener {
                showCommentView()
            }

        // Save sends the current rate, the checked chip labels and the comment text together.
        requireView().findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            collectFeedbackData()
            feedbackViewModel.sendFeedBack(feedback, orderId ?: -1)
        }
    }

    /**
     * Colors the chosen title P300 and the other two in titles N600. Titles are matched by view
     * id.
     */
    private fun makeColoredTitle(textView: TextView) {
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                R.color.P300
            )
        )
        (titles.filter { it.id != textView.id } as ArrayList<TextView>).forEach {
            it.setTextColor(
                ContextCompat.getColor(
                    it.context,
                    R.color.N600
                )
            )
        }
    }

    private fun removeChildrenIfNeeded() {
        // Each chip is unchecked before it is removed. Its stroke is then reset through the
        // checked-change listener, so it looks unselected when this rating is picked again.
        if (requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments).childCount > 0) {
            requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments).children.let {
                for (view in it) {
                    (view as Chip).isChecked = false
                }
            }
            requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments)
                .removeAllViews()
        }
    }

    /**
     * Hides every rating control, shows the comment field with focus and the keyboard, and turns
     * the toolbar into a back arrow titled for adding a comment.
     */
    private fun showCommentView() {
        requireView().findViewById<TextView>(R.id.tvFeedbackQuestion).gone()
        requireView().findViewById<TextView>(R.id.tvFeedbackStoreName).gone()
        requireView().findViewById<RadioGroup>(R.id.rgFeedback).gone()
        requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)?.gone()
        requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)?.gone()
        requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments).gone()
        requireView().findViewById<MaterialButton>(R.id.saveButton).gone()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).visible()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).requestFocus()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).showKeyboard()
        isCommentScreen = true
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            this.setTitle(R.string.add_a_comment)
            this.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow)
        }
    }

    /**
     * Reverses showCommentView and hides the keyboard. The comment button then shows the typed
     * text in N600, or, when the text is blank or only whitespace, a placeholder in N400.
     */
    private fun showRatingScreen() {
        isCommentScreen = false
        requireView().findViewById<TextView>(R.id.tvFeedbackQuestion).visible()
        requireView().findViewById<TextView>(R.id.tvFeedbackStoreName).visible()
        requireView().findViewById<RadioGroup>(R.id.rgFeedback).visible()
        requireView().findViewById<TextView>(R.id.tvFeedbackImproveQuestion)?.visible()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).gone()
        requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)?.visible()
        requireView().findViewById<MaterialButton>(R.id.saveButton).visible()
        requireView().findViewById<FlexboxLayout>(R.id.cgFeedbackImprovments).visible()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).hideKeyboard()
        requireView().findViewById<EditText>(R.id.etFeedbackComment).hideSoftKeyboard()
        // The button text and color are chosen from the current comment. The text stays in the
        // EditText and is read later by collectFeedbackData.
        if (requireView().findViewById<EditText>(R.id.etFeedbackComment).text.toString()
                .isNotBlank()
        ) {
            requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
                ?.text = requireView().findViewById<EditText>(R.id.etFeedbackComment).text
            requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
                ?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.N600
                    )
                )
        } else {
            requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
                ?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.N400
                    )
                )

            requireView().findViewById<MaterialButton>(R.id.tvOrderFeedbackComment)
                ?.setText(R.string.add_a_comment_with_dots)
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            this.setTitle(R.string.rating)
            this.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_navbar_cross)
        }
    }
}
