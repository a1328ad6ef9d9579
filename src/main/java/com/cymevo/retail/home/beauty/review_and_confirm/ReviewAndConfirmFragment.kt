package com.cymevo.retail.home.beauty.review_and_confirm

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.home.NavigationResult
import com.cymevo.retail.home.beauty.appointment.viewmodel.AppointmentViewModel
import com.cymevo.retail.home.beauty.model.BeautyAvailableLocations
import com.cymevo.retail.home.beauty.model.BeautyCartViewDto
import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.home.beauty.model.PreBookingSummary
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.CartListingAdapter
import com.cymevo.retail.home.beauty.review_and_confirm.adapter.CleaningServiceSummaryAdapter
import com.cymevo.retail.home.beauty.review_and_confirm.viewmodel.ReviewAndConfirmViewModel
import com.cymevo.retail.home.beauty.venue_details.viewModels.VenueDetailViewModel
import com.cymevo.retail.home.grocery.checkout.viewmodel.OnlineShoppingCheckoutViewModel
import com.cymevo.retail.main.viewModels.MainActivityHomeViewModel
import com.cymevo.retail.model.AddCardFlowType
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.model.PaymentDetail
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.addressToDisplay
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.enums.OnlineCheckoutBackResult
import com.cymevo.retail.model.getLastFourDigits
import com.cymevo.retail.model.isValid
import com.cymevo.retail.model.response.ChannelInfo
import com.cymevo.retail.model.response.PlaceOrderResponse
import com.cymevo.retail.mybookings.beauty.models.BeautyBooking
import com.cymevo.retail.mybookings.getFormattedPrice
import com.cymevo.retail.network.AnalyticsHelper
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.roundMathHalf
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.LabelPriceItem
import com.cymevo.retail.views.PopupNotification
import com.cymevo.retail.views.SwanEditText
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements NavigationResult so a screen opened from here can hand a result Bundle back; only the
 * ADD_NEW_CARD back result is acted on.
 */
class ReviewAndConfirmFragment : BaseFragment2(), NavigationResult {

    /**
     * Tracks whether the cancellation terms text is folded away; displayCancellationTerms sets it
     * back to true each time it runs and each tap flips it.
     */
    private var isCollapsed = true
    /**
     * Stays null until onCreate copies it from the arguments, which is why the code reads it with
     * safe calls and falls back when it is missing.
     */
    private var selectedSaloon: BeautyAvailableLocations? = null
    private var bookingSummary: PreBookingSummary? = null
    /**
     * Starts at -1, and every navigation that passes it uses chainId ?: -1, so a null chain id
     * also goes out as -1.
     */
    private var chainId: Int? = -1
    private var staffName: String? = ""
    override val layoutId = R.layout.fragment_beauty_review_confirm
    val isArabic = App.prefs.userLanguage == PreferredLocaleEnum.ar
    private var cancellationTerms: String? = null
    /**
     * Filled in onCreate as a List copy of the cartItems argument array; it feeds the view model
     * parameters, the cart adapter and the analytics events.
     */
    private var cartItems: List<BeautyCartViewDto>? = listOf()
    /**
     * The adapters are fragment fields, so they outlive a recreated view and setupRecyclerView
     * attaches them again to the new RecyclerView.
     */
    private val cartAdapter = CartListingAdapter()
    private val cleaningServiceSummaryAdapter = CleaningServiceSummaryAdapter()

    private val args: ReviewAndConfirmFragmentArgs by navArgs()
    private val detailsViewModel: VenueDetailViewModel by sharedViewModel()
    private val sharedHomeViewModel: MainActivityHomeViewModel by activityViewModels()
    private val appointmentViewModel: AppointmentViewModel by sharedViewModel()
    /**
     * Scoped to the nested_beauty_review_confirm graph, so destinations inside that graph, such as
     * the payment selector and promo listing, get this same instance. The lambda reads
     * selectedSaloon, chainId and cartItems at the moment it runs; the first use of
     * checkoutViewModel in this class is in onViewCreated, after onCreate has filled those fields.
     */
    val checkoutViewModel: ReviewAndConfirmViewModel by sharedGraphViewModel(R.id.nested_beauty_review_confirm) {
        parametersOf(selectedSaloon, chainId, cartItems)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle the fields keep their defaults (null venue, chain -1, empty
        // cart, empty staff name) and the rest of the screen runs on those.
        arguments?.let {
            val argSafe = ReviewAndConfirmFragmentArgs.fromBundle(it)
            selectedSaloon = argSafe.selectedSaloon
            // The argument is an array; toList keeps it as a List, and it is turned back into an
            // array with toTypedArray when handed to the payment selector.
            cartItems = argSafe.cartItems?.toList()
            bookingSummary = argSafe.preOrderSummary
            chainId = argSafe.chainId
            staffName = argSafe.staffName
        }
    }

    /**
     * Reached when a screen opened from here sends a result back. Only the ADD_NEW_CARD key is
     * handled; its PAYMENT_TYPE parcelable must be a PaymentType, otherwise the method returns
     * silently. The new card becomes an online_payments selection and book() runs straight away,
     * so the booking resumes after the card is added without a second tap on the book button.
     */
    override fun onNavigationResult(result: Bundle) {
        val key = result.getString("BACK_RESULT")
        if (key == OnlineCheckoutBackResult.ADD_NEW_CARD.name) {
            val paymentType = result.getParcelable<Parcelable>("PAYMENT_TYPE") as? PaymentType
                ?: return

            val type = BeautyPaymentType(BeautyPaymentMethods.online_payments, paymentType.card)
            checkoutViewModel.selectPaymentType(type)

            checkoutViewModel.book()
        }
    }

    /**
     * Called from the addNewCard LiveData when placing the order needs a card first. The
     * PlaceOrderResponse fields are copied in order into a PaymentDetail tagged ADD_NEW_CARD; the
     * card screen it opens later answers through onNavigationResult.
     */
    private fun addNewCard(response: PlaceOrderResponse) {
        val paymentDetail = PaymentDetail(
            response.paymentPage,
            response.returnPath,
            response.epgUri,
            response.orderID,
            response.transactionID,
            AddCardFlowType.ADD_NEW_CARD
        )
        val action = ReviewAndConfirmFragmentDirections.openAddNewCard(paymentDetail)
        findNavController().navigate(action)
    }

    /**
     * Sets the fold/unfold toggle for the cancellation terms. Unfolding with non-empty terms shows
     * the text, switches the icon to ic_collapse and scrolls to the bottom; with null or empty
     * terms a tap still switches the icon and the state but keeps the text hidden. Folding
     * restores ic_expand and hides the text.
     */
    private fun displayCancellationTerms() {
        requireView().findViewById<ImageView>(R.id.img_expand)
            .setImageResource(R.drawable.ic_expand)
        // Collapsed look, with isCollapsed reset to match it each time the view is set up.
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms).gone()
        isCollapsed = true
        requireView().findViewById<View>(R.id.layout_terms_bottom).setOnClickListener {
            if (isCollapsed) {
                if (cancellationTerms?.isNotEmpty() == true) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms).visible()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms).text =
                        cancellationTerms
                    // The scroll is posted so it runs after the newly visible text has been laid
                    // out; done at once, fullScroll would stop at the old bottom, short of the
                    // terms.
                    requireView().findViewById<NestedScrollView>(R.id.review_services_scroll_view)
                        .post {
                            requireView().findViewById<NestedScrollView>(R.id.review_services_scroll_view)
                                .fullScroll(View.FOCUS_DOWN)
                        }
                    requireView().findViewById<ImageView>(R.id.img_expand)
                        .setImageResource(R.drawable.ic_collapse)
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms).gone()
                    requireView().findViewById<ImageView>(R.id.img_expand)
                        .setImageResource(R.drawable.ic_collapse)
                }
                isCollapsed = false
            } else {
                requireView().findViewById<ImageView>(R.id.img_expand)
                    .setImageResource(R.drawable.ic_expand)
                requireView().findViewById<AppCompatTextView>(R.id.tv_cancellation_terms).gone()
                isCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // The cleaning service channel swaps the cart services list for the cleaning summary list
        // and shows the summary title; every other channel shows the cart list.
        if (selectedSaloon?.channel == ChannelInfo.CLEANING_SERVICE) {
            requireView().findViewById<TextView>(R.id.tvTitleSummary).visible()
            requireView().findViewById<RecyclerView>(R.id.beauty_review_services_recycler).gone()
            requireView().findViewById<RecyclerView>(R.id.rv_cleaning_service_summary).visible()
        } else {
            requireView().findViewById<TextView>(R.id.tvTitleSummary).gone()
            requireView().findViewById<RecyclerView>(R.id.beauty_review_services_recycler).visible()
            requireView().findViewById<RecyclerView>(R.id.rv_cleaning_service_summary).gone()
        }
        // Fills both lists whatever the channel; the visibility chosen just above decides which
        // one the user sees.
        setupRecyclerView()

        // Localize strings
        requireView().findViewById<Button>(R.id.text_with_button_button).text =
            getString(R.string.review_services_book_now)
        // Booking start time comes already formatted from the view model and is placed into the
        // beauty_booking_time string.
        requireView().findViewById<TextView>(R.id.tvBookingTime).text =
            getString(R.string.beauty_booking_time, checkoutViewModel.getFormattedBookingStartTime())

        // The venue-details view model is shared with earlier screens, so the location id set here
        // is what those screens read too.
        detailsViewModel.setLocationId(selectedSaloon?.id)
        checkoutViewModel.setSaloonApplicalbleForSWanExclusive(selectedSaloon?.isSwanExclusiveApplicable)
        // Read once per view; displayCancellationTerms below and its click handler use this copy.
        cancellationTerms = sharedHomeViewModel.getCancellationTerms()

        // These requests start before the observers further down are registered; LiveData hands
        // its latest value to an observer when it is added, so answers that arrive first are still
        // drawn.
        checkoutViewModel.getAvailablePaymentMethods()
        checkoutViewModel.loadPromoCodes()
        checkoutViewModel.getSwanExclusive()
        loadSaloonData()
        // Registers its own observer on swanExclusiveFromLocalDb; another one is added further
        // down, so each new value runs both, and only the later one also updates the cart adapter.
        setupSwanExclusive()

        // Asks for a fresh summary; until it arrives the price block shows the preOrderSummary
        // argument that onCreate stored.
        checkoutViewModel.loadPreBookingSummary()

        // The address row is shown only for at-home, PCR and cleaning service channels, the ones
        // where the service happens at the customer's address.
        if (selectedSaloon?.channel == ChannelInfo.AT_HOME_CHANNEL_ID || selectedSaloon?.channel == ChannelInfo.PCR_CHANNEL_ID || selectedSaloon?.channel == ChannelInfo.CLEANING_SERVICE) {
            requireView().findViewById<ConstraintLayout>(R.id.sectionAddress).visible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.sectionAddress).gone()
        }


        // Checking the current destination first means a second fast tap, made after navigation
        // has already left this screen, does nothing instead of trying an action the new
        // destination does not have. A missing venue also ends the tap.
        requireView().findViewById<TextView>(R.id.beauty_review_services_payment_text)
            .setOnClickListener {
                val navController = findNavController()
                val currentDest = navController.currentDestination

                if (currentDest?.id != R.id.beauty_review_confirm) return@setOnClickListener
                val saloon = selectedSaloon ?: return@setOnClickListener

                // The selector receives the venue, chain id and the cart as an array, the same
                // inputs the view model factory uses.
                navController.navigate(
                    ReviewAndConfirmFragmentDirections.openBeautyPaymentMethodSelector(
                        saloon,
                        chainId ?: -1,
                        cartItems?.toTypedArray()
                    )
                )
            }

        // Same destination and venue guard as the payment row. The ValidPromoCode branch of the
        // promoCode observer removes this listener while a valid code is applied.
        requireView().findViewById<LinearLayout>(R.id.layout_promo).setOnClickListener {
            val navController = findNavController()
            val currentDest = navController.currentDestination

            if (currentDest?.id != R.id.beauty_review_confirm) return@setOnClickListener
            val saloon = selectedSaloon ?: return@setOnClickListener
            navController.navigate(
                ReviewAndConfirmFragmentDirections.openPromoListing(
                    saloon,
                    chainId ?: -1
                )
            )
        }

        // Every edit of the comments field is pushed to the view model as a whole string; only
        // afterTextChanged does work, and a null Editable is skipped.
        requireView().findViewById<EditText>(R.id.etBeautyComments)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        checkoutViewModel.beautyComments(s.toString())
                    }
                }

            })

        requireView().findViewById<ConstraintLayout>(R.id.sectionAddress).setOnClickListener {
            goToAddress()
        }

        // The checkbox state goes to the view model first, because loadBookingSummary and
        // populateWallet read getUseWallet to choose between the with-wallet and without-wallet
        // totals; the redraw uses the cached summary.
        requireView().findViewById<CheckBox>(R.id.cbUseWalletCredits).setOnClickListener {
            checkoutViewModel.setUseWallet(
                requireView().findViewById<CheckBox>(R.id.cbUseWalletCredits).isChecked)
            loadBookingSummary()
        }

        // Tells the view model which channel the venue belongs to; a null venue passes null.
        checkoutViewModel.setSelectedChannel(selectedSaloon?.channel)

        // Shows the progress overlay right after starting the booking; the loading observer also
        // shows and hides it as the request runs.
        requireView().findViewById<Button>(R.id.text_with_button_button).setOnClickListener {
            checkoutViewModel.book()
            showModalProgress()
        }

        // Each change of the first name field is sent to the view model as the user types.
        requireView().findViewById<SwanEditText>(R.id.tvFirstName)
            .afterTextChanged { checkoutViewModel.setUserName(it) }

        // The email field is not edited in place; a tap opens the login flow in its EMAIL mode.
        requireView().findViewById<SwanEditText>(R.id.tvEmail).setOnClickListener {
            findNavController().navigate(
                ReviewAndConfirmFragmentDirections.openLoginFlow(
                    LoginTypeFlow.EMAIL
                )
            )
        }

        // The info icon toggles the wallet message below it; its text is set once further down
        // from getWalletInfoMessage.
        requireView().findViewById<AppCompatImageView>(R.id.tvWalletInfo).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.tvPaymentMessage).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tvPaymentMessage).gone()
            } else {
                requireView().findViewById<TextView>(R.id.tvPaymentMessage).visible()
            }
        }

        // Runs after cancellationTerms was read above, since the click handler it installs shows
        // that text.
        displayCancellationTerms()

        requireView().findViewById<TextView>(R.id.tvPaymentMessage).text = checkoutViewModel.getWalletInfoMessage()

        // An empty list greys the promo star and hides the availability line; any entry turns the
        // star yellow and shows promocode_available.
        checkoutViewModel.applicablePromos.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                    .setImageResource(R.drawable.star_light_grey)
                requireView().findViewById<TextView>(R.id.textViewPromoValidness).gone()
            } else {
                requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                    .setImageResource(R.drawable.ic_star_yellow)
                requireView().findViewById<TextView>(R.id.textViewPromoValidness).visible()
                requireView().findViewById<TextView>(R.id.textViewPromoValidness).text =
                    getString(R.string.promocode_available)
            }
        }

        // Picks the default payment type from the methods that arrived, then redraws prices and
        // wallet from the cached summary. Before any summary is cached, populateWallet only sets
        // the wallet label.
        checkoutViewModel.availablePaymentMethods.observe(viewLifecycleOwner) {
            checkoutViewModel.setDefaultPaymentType(it)
            loadBookingSummary()
            populateWallet(bookingSummary)
        }

        // A null summary is ignored. Otherwise it replaces the cached field before the redraw,
        // because loadBookingSummary reads the field rather than this value, and the cart adapter
        // gets the new discounts and applied promos.
        checkoutViewModel.preBookingSummary.observe(viewLifecycleOwner) {
            it?.let { summary ->
                bookingSummary = summary
                loadBookingSummary()
                cartAdapter.setDiscounts(summary.savedOnDiscounts, summary.exclusiveDiscount)
                cartAdapter.setAppliedPromos(summary.appliedPromos)
            }
        }

        // Draws the promo row for three cases: no code (NoPromoCode), a valid code and an invalid
        // code (PromoCode with ValidPromoCode or InvalidPromoCode promoInfo). A PromoCode with
        // null promoInfo leaves the row as it was.
        checkoutViewModel.promoCode.observe(viewLifecycleOwner) { promoState ->
            val noPromoCodeApplicable =
                promoState is ReviewAndConfirmViewModel.BeautyPromoCodeViewState.NoPromoCode
            if (noPromoCodeApplicable) {
                // Reads the current applicablePromos value here because the two LiveData can
                // arrive in either order; a null value counts as no promos.
                val applicablePromos = checkoutViewModel.applicablePromos.value
                if (applicablePromos.isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                        .setImageResource(R.drawable.star_light_grey)
                    requireView().findViewById<TextView>(R.id.textViewPromoValidness).gone()
                } else {
                    requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                        .setImageResource(R.drawable.ic_star_yellow)
                    requireView().findViewById<TextView>(R.id.textViewPromoValidness).visible()
                    requireView().findViewById<TextView>(R.id.textViewPromoValidness).text =
                        getString(R.string.promocode_available)
                }
                requireView().findViewById<ImageView>(R.id.buttonClearPromoCode)
                    .setImageResource(R.drawable.ic_arrow_close)
                requireView().findViewById<TextView>(R.id.textViewPromoTitle).text =
                    getString(R.string.enter_promo)
                // With no code applied, both the close-arrow button and the title open the promo
                // listing.
                requireView().findViewById<ImageView>(R.id.buttonClearPromoCode).setOnClickListener { navigateToPromoDialog() }
                requireView().findViewById<TextView>(R.id.textViewPromoTitle)
                    .setOnClickListener { navigateToPromoDialog() }
                return@observe
            }
            // Any state other than PromoCode becomes null here, so the let below does nothing for
            // it.
            val promoState =
                promoState as? ReviewAndConfirmViewModel.BeautyPromoCodeViewState.PromoCode
            promoState?.promoInfo?.let {
                when (it) {
                    is ReviewAndConfirmViewModel.BeautyPromoCodeDescription.ValidPromoCode -> {
                        requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                            .setImageResource(R.drawable.star_blue)
                        requireView().findViewById<ImageView>(R.id.buttonClearPromoCode)
                            .setImageResource(R.drawable.ic_close)
                        requireView().findViewById<TextView>(R.id.textViewPromoTitle).text = name(it)
                        requireView().findViewById<TextView>(R.id.textViewPromoValidness).visible()
                        requireView().findViewById<TextView>(R.id.textViewPromoValidness).text =
                            formatToValidUntil(it.validUntil)
                        requireView().findViewById<ImageView>(R.id.buttonClearPromoCode).setOnClickListener { checkoutViewModel.clearPromoCode() }
                        requireView().findViewById<TextView>(R.id.textViewPromoTitle)
                            .setOnClickListener(null)

                        requireView().findViewById<LinearLayout>(R.id.layout_promo).setOnClickListener(null)
                    }

                    is ReviewAndConfirmViewModel.BeautyPromoCodeDescription.InvalidPromoCode -> {
                        requireView().findViewById<ImageView>(R.id.imageViewPromoCodeStar)
                            .setImageResource(R.drawable.star_light_grey)
                        requireView().findViewById<ImageView>(R.id.buttonClearPromoCode)
                            .setImageResource(R.drawable.ic_arrow_close)
                        requireView().findViewById<TextView>(R.id.textViewPromoTitle).text =
                            getString(R.string.enter_promo)
                        val applicablePromos = checkoutViewModel.applicablePromos.value
                        if (applicablePromos.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.textViewPromoValidness).gone()
                        } else {
                            requireView().findViewById<TextView>(R.id.textViewPromoValidness).visible()
                            requireView().findViewById<TextView>(R.id.textViewPromoValidness).text =
                                getString(R.string.promocode_available)
                        }

                        requireView().findViewById<TextView>(R.id.textViewPromoTitle)
                            .setOnClickListener(null)
                        requireView().findViewById<ImageView>(R.id.buttonClearPromoCode)
                            .setOnClickListener { navigateToPromoDialog() }
                        requireView().findViewById<TextView>(R.id.textViewPromoTitle)
                            .setOnClickListener { navigateToPromoDialog() }
                    }
                }
            }
        }

        // Redraws the payment row each time the selected payment type changes, including the
        // default chosen by setDefaultPaymentType.
        checkoutViewModel.selectedPaymentType.observe(viewLifecycleOwner) {
            updatePaymentMethod(it)
        }

        checkoutViewModel.enablePayNowButton.observe(viewLifecycleOwner) {
            requireView().findViewById<Button>(R.id.text_with_button_button).isEnabled = it
        }

        // The pair's first element picks where the text comes from: PROMO_CODE, DISCOUNT and
        // WALLET take messages from the view model, and only OTHER uses the pair's second element.
        checkoutViewModel.warningMessage.observe(viewLifecycleOwner, {
            val message = when (it.first) {
                OnlineShoppingCheckoutViewModel.WarningType.PROMO_CODE -> checkoutViewModel.getPromoCodeError()
                OnlineShoppingCheckoutViewModel.WarningType.DISCOUNT -> checkoutViewModel.getDiscountError()
                OnlineShoppingCheckoutViewModel.WarningType.WALLET -> checkoutViewModel.getWalletInfoMessage()
                OnlineShoppingCheckoutViewModel.WarningType.OTHER -> it.second
            }
            PopupNotification.showWarningMessage(requireActivity(), message)
        })

        // setText runs only when the field's text does not equal the incoming first name. Then
        // visibility follows show, and isBookingEnabled and the header are refreshed because both
        // depend on this field.
        checkoutViewModel.promptUserName.observe(viewLifecycleOwner) {
            (if (requireView().findViewById<SwanEditText>(R.id.tvFirstName).text == it.firstName) {
                requireView().findViewById<SwanEditText>(R.id.tvFirstName)
            } else {
                requireView().findViewById<SwanEditText>(R.id.tvFirstName).setText(it.firstName)
            })
            if (it.show)
                requireView().findViewById<SwanEditText>(R.id.tvFirstName).visible()
            else
                requireView().findViewById<SwanEditText>(R.id.tvFirstName).gone()

            checkoutViewModel.isBookingEnabled()
            managePersonalInfoHeaderVisibility()
        }

        checkoutViewModel.userEmailLiveData.observe(viewLifecycleOwner) {
            if (it.show) {
                requireView().findViewById<SwanEditText>(R.id.tvEmail).visible()
                requireView().findViewById<TextView>(R.id.tvEmailHint).visible()
            } else {
                requireView().findViewById<SwanEditText>(R.id.tvEmail).gone()
                requireView().findViewById<TextView>(R.id.tvEmailHint).gone()
            }
            // A blank email leaves the field text and the stored user info untouched. A non-blank
            // one is written to the field and, when App.prefs.userInfo is not null, to its email.
            if (it.email.isNotBlank()) {
                requireView().findViewById<SwanEditText>(R.id.tvEmail).setText(it.email)
                App.prefs.userInfo?.email = it.email

            }
            checkoutViewModel.isBookingEnabled()
            managePersonalInfoHeaderVisibility()
        }

        checkoutViewModel.addNewCard.observe(viewLifecycleOwner) {
            addNewCard(it)
        }

        // Shared venue and appointment state is cleared before any navigation, so screens that
        // open next do not see this booking's selections; cleaning service bookings also clear
        // their cart.
        checkoutViewModel.serviceBooked.observe(viewLifecycleOwner) {
            it?.let { booking ->
                // Clear dependencies
                detailsViewModel.disposeDependencies()
                appointmentViewModel.resetDependencies()

                if (selectedSaloon?.channel == ChannelInfo.CLEANING_SERVICE) {
                    detailsViewModel.clearCartForCleaningService()
                }

                // Card pre-auth is required for this booking
                if (booking.epg3DsData?.code == "0" && booking.status == "created") {
                    // Returning here skips both the booked analytics and booking details; the
                    // pre-authorisation screen receives the booking, the summary and the wallet
                    // choice.
                    getCVVDetails(booking, bookingSummary)
                    return@observe
                }

                // Analytics and the conversion event are sent only for status "placed"; any other
                // status that reaches this point still opens booking details without them.
                if (booking.status == "placed") {
                    val channelName = findChannelName()
                    val token = context?.getString(R.string.firstBeautyBookingCompletedEventToken) ?: ""
                    AnalyticsHelper.sendServiceBookedEvent(
                        booking,
                        channelName,
                        selectedSaloon,
                        cartItems,
                        bookingSummary,
                        token,
                        staffName,
                        checkoutViewModel.getUseWallet()
                    )
                    sendConversionEvent(bookingSummary)
                }


                // Else go to booking details
                val channel = selectedSaloon?.channel ?: -1L
                findNavController().navigate(
                    ReviewAndConfirmFragmentDirections.openBeautyBookingDetails(
                        channel,
                        false,
                        selectedSaloon?.verticalId?.toInt() ?: -1,
                        booking
                    )
                )
            }
        }

        // Shows the overlay with the true flag while the view model is busy and hides it when
        // loading becomes false.
        checkoutViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showModalProgress(true)
            } else {
                hideModalProgress()
            }
        }

        checkoutViewModel.showError.observe(viewLifecycleOwner) {
            PopupNotification.showError(requireContext(), it)
        }

        // When the venue has isSwanExclusiveApplicable false, the row is hidden and the adapter is
        // told false. A non-null stored value sets both the adapter and the switch; a null stored
        // value leaves the switch alone but tells the adapter true. notifyDataSetChanged then
        // redraws every cart row.
        checkoutViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner) {
            if (false == selectedSaloon?.isSwanExclusiveApplicable) {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
                cartAdapter.setSwanExclusive(false)
            } else {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                if (null != it) {
                    cartAdapter.setSwanExclusive(it)
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked =
                        it
                } else {
                    requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                    cartAdapter.setSwanExclusive(true)
                }
            }
            cartAdapter.notifyDataSetChanged()
        }

        checkoutViewModel.addressLiveData.observe(viewLifecycleOwner) {
            // A null or invalid address shows the placeholder name and subline in H300 with the
            // asterisk, and returns before isBookingEnabled, which runs only for a valid address.
            if (it == null || !it.isValid()) {
                requireView().findViewById<TextView>(R.id.textViewAddressName)
                    .setText(R.string.checkout_address)
                requireView().findViewById<TextView>(R.id.textViewAddressDescription)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.H300))
                requireView().findViewById<TextView>(R.id.textViewAddressDescription)
                    .setText(R.string.checkout_address_subline)
                requireView().findViewById<TextView>(R.id.tvAsteristic).visible()
                return@observe
            }

            val addressFormatted = it.addressToDisplay()
            checkoutViewModel.isBookingEnabled()
            // When the title equals the full text, or the address asks for its title only, the
            // description line is hidden so the same text is not shown twice.
            if (addressFormatted.title == addressFormatted.fullFormat || addressFormatted.showOnlyTitle) {
                requireView().findViewById<TextView>(R.id.textViewAddressName).text =
                    addressFormatted.title
                requireView().findViewById<TextView>(R.id.textViewAddressDescription).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.tvAsteristic).gone()
                return@observe
            }

            requireView().findViewById<TextView>(R.id.textViewAddressName).text =
                addressFormatted.title
            requireView().findViewById<TextView>(R.id.textViewAddressDescription).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewAddressDescription)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.N400))
            requireView().findViewById<TextView>(R.id.textViewAddressDescription).text =
                addressFormatted.fullFormat
            requireView().findViewById<View>(R.id.tvAsteristic).gone()

        }
    }

    /**
     * Hides the overlay when the fragment stops, so a progress view started by the book button
     * does not stay up after navigating away.
     */
    override fun onStop() {
        hideModalProgress()
        super.onStop()
    }

    /**
     * Builds the pre-authorisation action from the navigation args instead of the mutable fields,
     * together with the summary passed in and the current wallet choice.
     */
    private fun getCVVDetails(booking: BeautyBooking, preBookingSummary: PreBookingSummary?) {
        val action = ReviewAndConfirmFragmentDirections.goToAuthPayment(
            booking, preBookingSummary,
            checkoutViewModel.getUseWallet(),
            args.selectedSaloon,
            args.cartItems,
            args.staffName
        )
        findNavController().navigate(action)
    }

    /**
     * Name and address use localize with the "name" and "address" keys; the logo gets rounded
     * corners on all sides and a placeholder while loading or when logo is null.
     */
    private fun loadSaloonData() {
        requireView().findViewById<TextView>(R.id.beauty_info_name_text_view).text =
            selectedSaloon?.localize("name")
        requireView().findViewById<TextView>(R.id.beauty_info_address_text_view).text =
            selectedSaloon?.localize("address")

        requireView().findViewById<ImageView>(R.id.beauty_info_icon_image_view)
            .loadImageWithRoundedCorners(
                selectedSaloon?.logo,
                placeholder = R.drawable.ic_store_picture_placeholder,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = resources.getDimension(R.dimen.xs)
            )
    }

    private fun setupSwanExclusive() {
        // Only an explicit true shows the row at first; a null applicability hides it here, while
        // the observers below hide it only on an explicit false.
        if (true == selectedSaloon?.isSwanExclusiveApplicable) {
            requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
        } else {
            requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
        }

        checkoutViewModel.swanExclusiveFromLocalDb.observe(viewLifecycleOwner) {
            if (false == selectedSaloon?.isSwanExclusiveApplicable) {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).gone()
            } else {
                requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                if (null != it) {
                    requireView().findViewById<SwitchCompat>(R.id.switch_swan).isChecked =
                        it
                } else {
                    requireView().findViewById<View>(R.id.layout_swan_exclusive).visible()
                }
            }
        }
        // CompoundButton calls this listener whenever the checked state changes, including when
        // the observers set isChecked from the stored value, so that value is also passed back to
        // setSwanExclusive.
        requireView().findViewById<SwitchCompat>(R.id.switch_swan)
            .setOnCheckedChangeListener { _, isChecked ->
                checkoutViewModel.setSwanExclusive(isChecked)
            }
    }

    /**
     * Expression body: the function returns the RecyclerView from apply, and callers ignore it.
     */
    private fun setupRecyclerView() = requireView().findViewById<RecyclerView>(R.id.beauty_review_services_recycler).apply {
        // The spacing decoration is added only when the list has none, so calling this again on
        // the same view does not stack extra spacing.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                LinearSpacingItemDecoration(
                    10, LinearSpacingItemDecoration.Orientation.VERTICAL
                )
            )
        }

        adapter = cartAdapter

        // Seeds the adapter with the argument cart and the argument summary's promos and
        // discounts; the preBookingSummary observer overwrites these once the fresh summary
        // arrives.
        cartItems?.let { cartAdapter.setList(it) }
        bookingSummary?.let {
            cartAdapter.setAppliedPromos(it.appliedPromos)
            cartAdapter.setDiscounts(it.savedOnDiscounts, it.exclusiveDiscount)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_cleaning_service_summary).apply {
            adapter = cleaningServiceSummaryAdapter
            val frequencyLabel = getString(R.string.frequency)
            // The view model builds the cleaning summary rows with the localized frequency label;
            // this happens for every channel even though the list is visible only for cleaning
            // service.
            val list = checkoutViewModel.getCleaningSummary(frequencyLabel)
            cleaningServiceSummaryAdapter.setList(list)
        }
    }

    /**
     * Rebuilds the price block from the cached bookingSummary. Quantity and service fee are hidden
     * first and the fee comes back only when positive. The two wallet branches draw savings and
     * promo discount the same way but take grand total and VAT from their own with- or
     * without-wallet fields, and both end in populateWallet, which may set the grand total again.
     */
    private fun loadBookingSummary() {
        sendAnalytics()
        requireView().findViewById<LabelPriceItem>(R.id.tvQuantity).gone()
        requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).gone()

        // A positive exclusive discount is shown with a leading minus and localized digits; null
        // or zero hides the row.
        bookingSummary?.exclusiveDiscount?.takeIf { it > 0 }?.let {
            requireView().findViewById<LabelPriceItem>(R.id.tv_swan_exclusivePrice).visible()
            requireView().findViewById<LabelPriceItem>(R.id.tv_swan_exclusivePrice).setPrice(getString(R.string.money_aed, "-" + it.formatNumber().localizeArabicNumbers()))
        } ?: run {
            requireView().findViewById<LabelPriceItem>(R.id.tv_swan_exclusivePrice).gone()
        }

        // The summary's totalAmount is what the total-before-VAT row shows; formatNumber is called
        // on the nullable value when there is no summary.
        val totalBeforeVAT = bookingSummary?.let { it.totalAmount }
        requireView().findViewById<LabelPriceItem>(R.id.tvTotalBeforeVAT)
            .setPrice(getString(R.string.money_aed, totalBeforeVAT.formatNumber()))

        bookingSummary?.let { summary ->
            (summary.transportationFees)?.let {
                // Only a positive transportation fee shows the service fee row; zero or a null fee
                // keeps it hidden from the top of this method.
                if (it.toDouble() > 0) {
                  requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).visible()
                    requireView().findViewById<LabelPriceItem>(R.id.tvServiceFee).setPrice(getString(R.string.money_aed, it.toDouble().formatNumber()))
                }
            }

        }

        if (!checkoutViewModel.getUseWallet()) {
            // Converting through toString lets a double such as 0.1 become BigDecimal 0.1 exactly,
            // so the comparison with zero is on the printed value.
            val savedOnDiscounts = bookingSummary?.savedOnDiscounts?.let { BigDecimal(it.toString()) }
            if (savedOnDiscounts!! > BigDecimal.ZERO) {
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).visible()
                val formatedSaving = getFormattedPrice(savedOnDiscounts.toDouble(), true)
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).setPrice(getString(R.string.money_aed, formatedSaving))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).gone()
            }

            val couponDiscount = bookingSummary?.couponDiscount
            // A null or zero coupon discount hides the promo discount row.
            if (couponDiscount != null && couponDiscount > 0.0) {
              requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).visible()
                requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).setPrice(getString(R.string.money_aed, couponDiscount.formatNumber()))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).gone()
            }

            val grandTotal = bookingSummary?.grandTotalWithoutWallet
            requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                .setPrice(getString(R.string.money_aed, grandTotal.formatNumber()))

            // VAT goes through setVatValue for rounding; null or zero hides the VAT row.
            val vat = bookingSummary?.totalVatWithoutWallet
            if (vat != null && vat > 0.0) {
                setVatValue(BigDecimal(vat.toString()))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvVAT).gone()
            }
            populateWallet(bookingSummary)
        } else {
            val savedOnDiscounts = bookingSummary?.savedOnDiscounts?.let { BigDecimal(it.toString()) }
            if (savedOnDiscounts!! > BigDecimal.ZERO) {
              requireView().findViewById<LabelPriceItem>(R.id.tvSavings).visible()
                val formatedSaving = getFormattedPrice(savedOnDiscounts.toDouble(), true)
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).setPrice(getString(R.string.money_aed, formatedSaving))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvSavings).gone()
            }

            val couponDiscount = bookingSummary?.couponDiscount
            if (couponDiscount != null && couponDiscount > 0.0) {
              requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).visible()
                requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).setPrice(getString(R.string.money_aed, couponDiscount.formatNumber()))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvPromodiscount).gone()
            }

            val grandTotal = bookingSummary?.grandTotalWithWallet
            requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                .setPrice(getString(R.string.money_aed, grandTotal.formatNumber()))

            val vat = bookingSummary?.totalVatWithWallet
            if (vat != null && vat > 0.0) {
                setVatValue(BigDecimal(vat.toString()))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvVAT).gone()
            }
            populateWallet(bookingSummary)
        }
    }

    /**
     * Builds the venue checkout viewed event from the venue, staff and first cart item, with
     * missing values sent as empty strings or -1.
     */
    private fun sendAnalytics() {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Expects the first cart item's date in yyyy-MM-dd form. Runs on every summary render, so
        // the checkout viewed event is sent on each refresh that has a cart date, including wallet
        // toggles.
        val dt = cartItems?.firstOrNull()?.date?.let { LocalDate.parse(it, formatter) } ?: return
        // The total follows the wallet choice, the same rule as sendConversionEvent, and is 0.0
        // while no summary is cached.
        val totalPrice: Double =
            if (!checkoutViewModel.getUseWallet()) bookingSummary?.grandTotalWithoutWallet ?: 0.0
            else bookingSummary?.grandTotalWithWallet ?: 0.0
        AnalyticsHelper.sendVenueCheckoutViewedEvent(
            selectedSaloon?.name ?: "",
            selectedSaloon?.id ?: -1L,
            totalPrice,
            staffName ?: "",
            cartItems?.firstOrNull()?.staffId ?: "",
            cartItems?.firstOrNull()?.slot ?: "",
            dt
        )
    }

    /**
     * Rounds with roundMathHalf before formatting, so the VAT row and the grand total use the same
     * rounding helper as the wallet discount.
     */
    private fun setVatValue(vatPrice: BigDecimal) {
        val vat = roundMathHalf(vatPrice)
        requireView().findViewById<LabelPriceItem>(R.id.tvVAT)
            .setPrice(getString(R.string.money_aed, vat.formatNumber()))
        requireView().findViewById<LabelPriceItem>(R.id.tvVAT)
            .setTextColor(R.color.N500)
    }

    /**
     * The toolbar back arrow pops this screen off the back stack.
     */
    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { goBack() }
    }

    private fun updatePaymentMethod(paymentType: BeautyPaymentType) {
        setPaymentMethod(requireView().findViewById<TextView>(R.id.beauty_review_services_payment_text), paymentType)
    }

    private fun updateTextView(textView: TextView, drawableStartRes: Int, text: String, drawableEnd: Int = 0) {
        // The relative variant puts the start drawable on the right in right-to-left layouts; a
        // resource id of 0 means no drawable on that side.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStartRes, 0, drawableEnd, 0)
        textView.text = text
    }


    /**
     * Public so other screens can draw a payment row the same way; hasArrow false drops the
     * trailing ic_arrow_close. The SELECT_PAYMENT_METHOD prompt uses the H300 color, every chosen
     * method uses N600.
     */
    fun setPaymentMethod(textView: TextView, paymentType: BeautyPaymentType, hasArrow: Boolean = true) {
        val context = textView.context
        when (paymentType.type) {
            BeautyPaymentMethods.SELECT_PAYMENT_METHOD -> {
                updateTextView(textView, R.drawable.ic_credit_card, context.resources.getString(R.string.select_payment_method), if (!hasArrow) 0 else R.drawable.ic_arrow_close)
                textView.setTextColor(ContextCompat.getColor(context, R.color.H300))
            }

            BeautyPaymentMethods.NEW_CARD -> {
                updateTextView(textView, R.drawable.ic_credit_card, context.resources.getString(R.string.pay_with_a_new_card), if (!hasArrow) 0 else R.drawable.ic_arrow_close)
                textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
            }

            BeautyPaymentMethods.cash_after_service -> {
                updateTextView(textView, R.drawable.ic_cash, context.resources.getString(R.string.pay_after_service), if (!hasArrow) 0 else R.drawable.ic_arrow_close)
                textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
            }

            BeautyPaymentMethods.card_after_service -> {
                updateTextView(textView, R.drawable.ic_terminal, context.resources.getString(R.string.card_after_service), if (!hasArrow) 0 else R.drawable.ic_arrow_close)
                textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
            }

            BeautyPaymentMethods.online_payments -> {
                // Only the exact brand strings "Visa" and "Mastercard" pick their own icons; any
                // other brand, or a null card, gets ic_mastercard.
                val image = when {
                    paymentType.card?.cardBrand == "Visa" -> R.drawable.ic_visa
                    paymentType.card?.cardBrand == "Mastercard" -> R.drawable.ic_cards_mastercard
                    else -> R.drawable.ic_mastercard
                }

                // For brand "Visa" with last digits "1234" this gives "Visa", the four_dots string
                // and "1234" joined by spaces; a null card leaves only the dots between two
                // spaces.
                val paymentDetails = "${paymentType.card?.cardBrand ?: ""} ${context.getString(R.string.four_dots)} ${paymentType.card?.getLastFourDigits() ?: ""}"
                updateTextView(textView, image, paymentDetails, if (!hasArrow) 0 else R.drawable.ic_arrow_close)
                textView.setTextColor(ContextCompat.getColor(context, R.color.N600))
            }
        }
    }

    private fun formatToValidUntil(date: Date): String {
        // Formats with the "MMMM dd" pattern in the device locale, giving a full month name and a
        // two-digit day inside valid_till_text.
        return getString(R.string.valid_till_text, date.simpleUIFormat("MMMM dd", Locale.getDefault()))
    }

    /**
     * Draws the wallet rows from the summary passed in. The label is always set; with no summary
     * nothing else changes. Zero credits hide all wallet rows. If the without-wallet total is
     * under the minimum order, the checkbox row is hidden and the discount shows zero. Otherwise
     * the checkbox mirrors getUseWallet and the grand total is redrawn for that choice.
     */
    private fun populateWallet(bookingSummary: PreBookingSummary?) {
        requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).setLabel(getString(R.string.swan_credits))
        bookingSummary?.let { summary ->
            val redeemCredits = summary.walletCreditsToRedeem
            // The net amount row shows the total without wallet whenever any credits can be
            // redeemed, even when the minimum-order rule later hides the checkbox.
            if (redeemCredits > 0.0) {
                requireView().findViewById<LabelPriceItem>(R.id.tvNetAmount).visible()
                requireView().findViewById<LabelPriceItem>(R.id.tvNetAmount).setPrice(getString(R.string.money_aed, this.bookingSummary?.grandTotalWithoutWallet.formatNumber()))
            } else {
                requireView().findViewById<LabelPriceItem>(R.id.tvNetAmount).gone()
            }

            if (redeemCredits == 0.0) {
                requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).gone()
                requireView().findViewById<TextView>(R.id.tvWalletDiscountMessage).gone()
                requireView().findViewById<ConstraintLayout>(R.id.walletLayout).gone()
                return
            }

            if (summary.grandTotalWithoutWallet < summary.minOrderForWalletUse) {
                requireView().findViewById<TextView>(R.id.tvWalletDiscountMessage).visible()
                // The minimum order is cut to an Int before formatting, so 99.9 appears as 99 in
                // the discount message.
                requireView().findViewById<TextView>(R.id.tvWalletDiscountMessage).text = String.format(checkoutViewModel.getDiscountMessage(), summary.minOrderForWalletUse.toInt())
                requireView().findViewById<ConstraintLayout>(R.id.walletLayout).gone()

                requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).visible()
                requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).setPrice(getString(R.string.money_aed, "0.00".localizeArabicNumbers()))
                return
            }
            requireView().findViewById<TextView>(R.id.tvWalletDiscountMessage).gone()
            requireView().findViewById<ConstraintLayout>(R.id.walletLayout).visible()
            requireView().findViewById<CheckBox>(R.id.cbUseWalletCredits).isChecked = checkoutViewModel.getUseWallet()
            // Stays "0.00" when the wallet is not in use, so the discount row then shows zero.
            var discountAmount: String? = "0.00"

            if (checkoutViewModel.getUseWallet()) {
                val grandTotalWithWallet = summary.grandTotalWithWallet
                requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                    .setPrice(getString(R.string.money_aed, grandTotalWithWallet.formatNumber()))

                // Credits are rounded and negated: with walletCreditsToRedeem 20.0 and the wallet
                // on, the discount row shows -20 in the money_aed format and the grand total comes
                // from grandTotalWithWallet.
                discountAmount = roundMathHalf(BigDecimal(redeemCredits.toString())).multiply(BigDecimal(-1)).formatNumber()
            } else {
                val grandTotalWithoutWallet = summary.grandTotalWithoutWallet
                requireView().findViewById<LabelPriceItem>(R.id.tvGrandTotal)
                    .setPrice(getString(R.string.money_aed, grandTotalWithoutWallet.formatNumber()))
            }

            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).setPrice(getString(R.string.money_aed, discountAmount?.localizeArabicNumbers()))
            requireView().findViewById<LabelPriceItem>(R.id.tvWalletDiscount).visible()
        }
    }

    /**
     * Returns the label sent with analytics: the literal channel 1L picks inSalon, at-home and PCR
     * channels pick their own strings, and any other channel, cleaning service included, gives an
     * empty string.
     */
    private fun findChannelName(): String {
        return when {
            selectedSaloon?.channel == 1L -> getString(R.string.inSalon)
            selectedSaloon?.channel == ChannelInfo.AT_HOME_CHANNEL_ID -> getString(R.string.atHome)
            selectedSaloon?.channel == ChannelInfo.PCR_CHANNEL_ID -> getString(R.string.health)
            else -> ""
        }
    }

    /**
     * The total uses the same wallet rule as sendAnalytics and is 0.0 without a summary; the
     * conversion_adjust string goes along with it.
     */
    private fun sendConversionEvent(bookingSummary: PreBookingSummary?) {
        val channelName: String = findChannelName()
        val totalPrice: Double =
            if (!checkoutViewModel.getUseWallet()) bookingSummary?.grandTotalWithoutWallet ?: 0.0
            else bookingSummary?.grandTotalWithWallet ?: 0.0
        AnalyticsHelper.sendConversionEvent(totalPrice, channelName, getString(
            R.string.conversion_adjust))

    }

    /**
     * Builds the valid code's title: percent discounts are formatted with formatNumber(true),
     * value discounts with plain formatNumber. The when covers both DiscountType values.
     */
    private fun name(it: ReviewAndConfirmViewModel.BeautyPromoCodeDescription.ValidPromoCode): String {
        return when (it.discountType) {
            DiscountType.percent -> {
                getString(
                    R.string.promo_description_percent_text,
                    it.discountAmount.formatNumber(true)
                )
            }
            DiscountType.valueType -> {
                getString(R.string.promo_description_value_text, it.discountAmount.formatNumber())
            }
        }
    }

    private fun goToAddress() {
        // Tips and notes are asked for only on at-home and PCR channels; cleaning service shows
        // the address row but passes false here.
        val tipsAndNotesNeeded =
            selectedSaloon?.channel == ChannelInfo.AT_HOME_CHANNEL_ID || selectedSaloon?.channel == ChannelInfo.PCR_CHANNEL_ID// Home or Health

        // The null first argument opens the address screen without an existing address to edit.
        val action = ReviewAndConfirmFragmentDirections.goToAddAddress(
            null,
            tipsAndNotesNeeded
        )
        findNavController().navigate(action)
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    /**
     * Public and guarded like the promo row listener: it does nothing unless this screen is the
     * current destination and a venue is set.
     */
    fun navigateToPromoDialog() {
        val navController = findNavController()
        val currentDest = navController.currentDestination

        if (currentDest?.id != R.id.beauty_review_confirm) return
        val saloon = selectedSaloon ?: return

        navController.navigate(
            ReviewAndConfirmFragmentDirections.openPromoListing(
                saloon,
                chainId ?: -1
            )
        )
    }

    /**
     * The header shows while either personal field is visible; the first name's hint and asterisk
     * show with the first name field (only ever shown here, never hidden).
     */
    private fun managePersonalInfoHeaderVisibility() {
        // Called from the name and email observers after each of them changes its field's
        // visibility.
        requireView().findViewById<TextView>(R.id.tvPersonalInfoHeader).visibility =
            if (requireView().findViewById<SwanEditText>(R.id.tvFirstName).visibility == View.VISIBLE || requireView().findViewById<SwanEditText>(R.id.tvEmail).visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (requireView().findViewById<SwanEditText>(R.id.tvFirstName).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.tvFirstNameHint).visible()
            requireView().findViewById<TextView>(R.id.tvAsteriskPersonalInfo).visible()
        }
    }
}
