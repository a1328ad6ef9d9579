/*
 * Runs a two-stage phone login screen: first the user enters a phone number, then the SMS code
 * sent to it. Input is checked with libphonenumber against the prefix label plus the typed digits.
 * Sending, registering and retrying go through LoginViewModel, whose three LiveData streams (view
 * state, resend timer, navigation) call back into the private render and navigation methods here.
 * loginTypeFlow is read from the arguments in onCreate and must be set before onViewCreated; it
 * decides where closing and success navigation lead. A broadcast receiver registered when the code
 * view opens fills in the code from an SMS, and it is unregistered on return to phone entry or on
 * destroy.
 */
package com.cymevo.retail.more.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.cymevo.retail.App
import com.cymevo.retail.NestedLoginGraphDirections
import com.cymevo.retail.R
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.main.viewModels.MainActivityViewModel
import com.cymevo.retail.model.LoginFlow
import com.cymevo.retail.model.enums.LoginFlowResult
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.more.login.viewmodel.LoginViewModel
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import com.cymevo.retail.utils.AlertDialogs
import com.cymevo.retail.utils.AlertDialogsClickListener
import com.cymevo.retail.utils.PhoneTextWatcher
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.createTermsAndConditionsLoginUrl
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.openInChromeTab
import com.cymevo.retail.utils.phoneStateMachine.PhoneStateMachine
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.CustomTextInputLayout
import com.cymevo.retail.views.SmsCodeView
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Holds view wiring and navigation only. Every network-facing step is delegated to LoginViewModel
 * and comes back as a state or navigation event.
 */
class LoginFragment : BaseFragment2() {

    /**
     * Must come from the fragment arguments in onCreate. onViewCreated, onResume and every
     * navigation branch read it, so a fragment created without arguments cannot reach those
     * points.
     */
    private lateinit var loginTypeFlow: LoginTypeFlow
    /**
     * Passed with the entered code to registerUser. It stays null when the arguments carry no
     * token.
     */
    private var idToken: String? = null
    /**
     * Optional prefill that onViewCreated appends to the phone field, which in turn triggers the
     * validation watchers.
     */
    private var phoneNumber: String? = null
    /**
     * Scoped to the host activity through Koin. navigateToCheckout therefore reaches whoever
     * observes it after this fragment has been popped.
     */
    private val sharedViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Activity-scoped as well, so the refreshVerticals call in navigateBack affects screens
     * outside the login graph.
     */
    private val reorderViewModel: OnlineOrderHistoryForReorderViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, so its state lasts only as long as this login screen.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Hidden while the code view is shown and made visible again on return to phone entry.
     */
    private var helpItem: MenuItem? = null
    /**
     * Created in onViewCreated. If a validator ran earlier, the uninitialized-property exception
     * would be caught by its try and it would simply return false.
     */
    private lateinit var phoneUtil: io.michaelrocks.libphonenumber.android.PhoneNumberUtil
    /**
     * Receives the app-local broadcast registered in showCodeView. Only an "SMS" extra of exactly
     * four characters is used, e.g. "1234" fills the code view while "12345" or a missing extra is
     * ignored. view is null once the view is destroyed, which makes the call a no-op.
     */
    private val smsRetriever = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val smsCode = intent?.getStringExtra("SMS")

            if (smsCode != null && smsCode.count() == 4) {
                val smsView = view?.findViewById<SmsCodeView>(R.id.smsCode)
                smsView?.setText(smsCode)
            }
        }
    }
    /**
     * Layout whose constraints hideComponents re-applies when the screen returns to the
     * phone-entry arrangement.
     */
    override val layoutId: Int
        get() = R.layout.fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments nothing here runs and loginTypeFlow stays uninitialized.
        arguments?.let {
            LoginFragmentArgs.fromBundle(it).run {
                loginTypeFlow = loginFlow
                // Only non-null values are copied, so an absent token or number leaves the field
                // null.
                idToken?.let { id ->
                    this@LoginFragment.idToken = id
                }
                phoneNumber?.let { number ->
                    this@LoginFragment.phoneNumber = number
                }
            }
        }

        (object : OnBackPressedCallback(true) {
            // Replaces the default back behaviour with closeFlow, so a system back press exits
            // according to the login flow instead of popping a single entry.
            override fun handleOnBackPressed() {
                closeFlow()
            }
        }).apply {
            // Bound to this fragment's lifecycle, so the callback is removed automatically when
            // the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this@LoginFragment, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resize mode keeps the send button and code field above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. That
        // happens when the code view was never shown or showCodeView(false) already unregistered
        // it, so the exception is only logged.
        try {
            requireContext().unregisterReceiver(smsRetriever)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar arrow does not navigate directly; the view model answers through
        // loginFragmentNavigation.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            viewModel.backButtonClicked()
        }
        // Must run before the action_help lookup below, which throws if the menu lacks the item.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.help_menu)
        // The branches cover the Error, CodeView, PhoneVerified and SMSError states. Each handler
        // also undoes the modal progress shown before the request.
        viewModel.loginFragmentViewState.observe(viewLifecycleOwner) {
            when (it) {
                is LoginViewModel.LoginFragmentState.Error -> showError(it.e)
                is LoginViewModel.LoginFragmentState.CodeView -> showCodeView(
                    it.show,
                    it.phoneNumber
                )
                is LoginViewModel.LoginFragmentState.PhoneVerified -> onPhoneVerified(it.phoneNumber)
                LoginViewModel.LoginFragmentState.SMSError -> showSMSError()
            }
        }

        // Drives the resend button: it counts down, then it is re-enabled with a label, or a
        // dialog confirms a resend.
        viewModel.loginFragmentTimerState.observe(viewLifecycleOwner) {
            when (it) {
                is LoginViewModel.LoginFragmentTimerState.ShowResend -> showResend(it.text)
                is LoginViewModel.LoginFragmentTimerState.UpdateResendTimer -> updateResendTimer(it.time)
                LoginViewModel.LoginFragmentTimerState.ResentAlert -> showResentAlert()
            }
        }

        // Each navigation event maps to exactly one private method below. CloseFlow and
        // SwitchProfileSettings end up in the same closeFlow.
        viewModel.loginFragmentNavigation.observe(viewLifecycleOwner) {
            when (it) {
                LoginViewModel.LoginFragmentNavigation.ContactIntercom -> contactIntercom()
                LoginViewModel.LoginFragmentNavigation.NavigateBack -> navigateBack()
                LoginViewModel.LoginFragmentNavigation.OpenAddEmailScreen -> openAddEmailScreen()
                LoginViewModel.LoginFragmentNavigation.SwitchProfileSettings -> switchToProfileSettings()
                LoginViewModel.LoginFragmentNavigation.CloseFlow -> closeFlow()
            }
        }

        // Hands the flow to the view model after the observers exist, so any state it emits in
        // response is rendered.
        viewModel.setLoginTypeFlow(loginTypeFlow)

        requireView().findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.action_help)
            ?: throw RuntimeException("Help menu item is not found.")

        helpItem =
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_help)

        // Every menu click is reported as handled, including ids other than action_help.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_help -> openHelp()
            }
            true
        }

        // Without LinkMovementMethod the clickable spans in the terms text would not react to
        // taps.
        requireView().findViewById<TextView>(R.id.termsAndConditions).movementMethod =
            LinkMovementMethod.getInstance()
        // The helper builds a spannable with two click callbacks, one opening the terms page and
        // one the privacy page in a custom tab.
        requireView().findViewById<TextView>(R.id.termsAndConditions).setText(
            createTermsAndConditionsLoginUrl(requireContext(), {
                "http://help.retail.example/legal/terms-and-conditions".openInChromeTab(requireContext())
            }, {
                "http://help.retail.example/legal/privacy-policy".openInChromeTab(requireContext())
            })
            , TextView.BufferType.SPANNABLE
        )

        // Needs a Context to load the library's metadata. Both validators below depend on this
        // instance.
        phoneUtil = io.michaelrocks.libphonenumber.android.PhoneNumberUtil.createInstance(requireContext())

        requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)
            .addTextChangedListener(PhoneTextWatcher())

        // The state machine enables or disables the send button and shows errors in the input
        // layout. Its login predicate is true only in the EDIT flow.
        PhoneStateMachine(
            requireView().findViewById<MaterialButton>(R.id.btnSendSms),
            requireView().findViewById<CustomTextInputLayout>(R.id.etPhoneError),
            resources
        ).addLoginTypePredicate {
            loginTypeFlow == LoginTypeFlow.EDIT
        }.apply {
            // On every text change the predicates are re-added with the new text and start()
            // re-evaluates them. The checked string is the prefix label followed by the raw text,
            // leading zeros kept; the editor action and sendSMS strip them instead.
            requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)
                .afterTextChanged { text ->
                    this.addPhoneLengthPredicate {
                        isLengthValid(
                            requireView().findViewById<TextView>(
                                R.id.tvPhonePrefix
                            ).text.toString() + text
                        )
                    }.addPhoneCorrectnessPredicate {
                        isPhoneValid(
                            requireView().findViewById<TextView>(
                                R.id.tvPhonePrefix
                            ).text.toString() + text
                        )
                    }
                    .start()
                }
        }
        requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)
            .setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // GO and DONE are consumed even when the number is invalid, so the keyboard
                    // stays open. Any other action returns false and gets default handling.
                    EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                        // Leading zeros are removed before the length check, e.g. a field of
                        // "0712" contributes "712".
                        val phoneText = requireView().findViewById<TextView>(R.id.tvPhonePrefix)
                            .text.toString() + requireView().findViewById<TextInputEditText>(
                            R.id.etPhoneNumber
                        ).text?.dropWhile { it == '0' }
                        // The length check uses the zero-stripped text. The mobile-type check uses
                        // the field text as typed.
                        if (isLengthValid(phoneText) && isPhoneValid(requireView().findViewById<TextView>(
                                R.id.tvPhonePrefix
                            ).text.toString() + requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber).text.toString())
                        ) {
                            sendSMS()
                        }
                        true
                    }
                    else -> false
                }
            }

        // Sends without re-checking. The state machine only enables this button while the number
        // passes its predicates.
        requireView().findViewById<MaterialButton>(R.id.btnSendSms).setOnClickListener {
            sendSMS()
        }

        // Fires once the code view reports its text. The code is parsed with toInt, so "0123"
        // reaches registerUser as 123. Progress stays up until a view-state event hides it.
        requireView().findViewById<SmsCodeView>(R.id.smsCode).setAfterTextChangedListener {
            showModalProgress(true)
            viewModel.registerUser(it.toInt(), idToken, requireContext())
        }

        requireView().findViewById<MaterialButton>(R.id.btnResendSms).setOnClickListener {
            // Disabled at once so repeated taps cannot queue retries. ShowResend re-enables it.
            requireView().findViewById<MaterialButton>(R.id.btnResendSms).disable()
            viewModel.retry()
        }

        // Appending rather than setting text keeps the cursor at the end and fires the same
        // watchers as typing.
        if (phoneNumber != null) {
            requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber).append(phoneNumber)
        }
    }

    /**
     * Parses against the default_region resource and checks only whether the length can be a
     * possible number. Any parse failure, including an empty string, is caught and yields false.
     */
    private fun isLengthValid(phoneNumber: String): Boolean {
        return try {
            phoneUtil.isPossibleNumber(
                phoneUtil.parse(
                    phoneNumber,
                    getString(R.string.default_region)
                )
            )
        } catch (exc: Exception) {
            false
        }
    }

    /**
     * Accepts only numbers the library classifies as MOBILE. Every other type, including
     * FIXED_LINE_OR_MOBILE, and every parse failure gives false.
     */
    private fun isPhoneValid(phoneNumber: String): Boolean {
        return try {
            phoneUtil.getNumberType(
                phoneUtil.parse(
                    phoneNumber,
                    getString(R.string.default_region)
                )
            ) == io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberType.MOBILE
        } catch (exc: Exception) {
            false
        }
    }

    /**
     * Disables the send button and shows progress before the request. The view model's CodeView,
     * Error or SMSError state later hides the progress, and Error or SMSError re-enables the
     * button. The number sent is the prefix, one space, then the digits without leading zeros.
     * deviceId is asserted non-null with !!, so a missing value throws here.
     */
    private fun sendSMS() {
        requireView().findViewById<MaterialButton>(R.id.btnSendSms).disable()
        showModalProgress(true)
        viewModel.sendSMS(
            "${requireView().findViewById<TextView>(R.id.tvPhonePrefix).text} ${
                requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber).text?.dropWhile { it == '0' }
                }",
            App.prefs.deviceId!!
        )
    }

    override fun onResume() {
        super.onResume()
        // The EMAIL flow skips the Intercom listener and the keyboard focus entirely.
        if (loginTypeFlow == LoginTypeFlow.EMAIL) return
        Intercom.client().addUnreadConversationCountListener(unreadConversationCountListener)
        // Handles a pending Intercom push when the screen becomes visible.
        Intercom.client().handlePushMessage()
        lifecycleScope.launchWhenResumed {
            // Waits briefly so the view is attached and laid out before the keyboard is requested.
            // The field that gets focus depends on which stage is showing.
            delay(50)
            if (requireView().findViewById<SmsCodeView>(R.id.smsCode)?.isVisible == true) {
                requireView().findViewById<SmsCodeView>(R.id.smsCode)?.showKeyboard()
            } else {
                requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)?.showKeyboard()
            }
        }
    }

    /**
     * Does nothing with the count. A single stored instance exists so that the same object is
     * added in onResume and removed in onPause.
     */
    private val unreadConversationCountListener = UnreadConversationCountListener { }

    override fun onPause() {
        super.onPause()
        // Runs in every flow, including EMAIL, where onResume returned before adding the listener.
        Intercom.client().removeUnreadConversationCountListener(unreadConversationCountListener)

        // Both fields are handled because either one may hold focus, depending on the stage.
        requireView().findViewById<SmsCodeView>(R.id.smsCode)?.hideKeyboard()
        requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)?.hideKeyboard()
    }

    /**
     * EDIT pops the whole nested login graph inclusively, and APP_START hands over to the splash
     * activity. Any other flow pops just the top entry. Progress is hidden first so no overlay
     * remains after leaving.
     */
    private fun closeFlow() {
        hideModalProgress()
        when (loginTypeFlow) {
            LoginTypeFlow.EDIT -> findNavController().popBackStack(
                R.id.nested_login_graph,
                true
            )
            // The safe cast makes this a no-op when the host is not MainActivity.
            LoginTypeFlow.APP_START -> {
                (requireActivity() as? MainActivity)?.switchToSplashActivity()
            }
            else -> findNavController().popBackStack()
        }
    }

    private fun navigateBack() {
        val bundle = Bundle()
        bundle.putString("LOGIN_BACK_RESULT", LoginFlowResult.USER_REGISTERED.name)
        bundle.putString("BACK_RESULT_LOGIN_FLOW", loginTypeFlow.name)

        hideModalProgress()

        // Refreshes the activity-scoped reorder data before leaving, whatever the flow.
        reorderViewModel.refreshVerticals()
        when (loginTypeFlow) {
            // When the stored loginFlow ordinal differs from CREATE_NEW, the app moves to location
            // selection; otherwise the login graph is popped. The login analytics event is sent in
            // both cases through also.
            LoginTypeFlow.APP_START ->
                if (App.prefs.loginFlow != LoginFlow.CREATE_NEW.ordinal) {
                    (requireActivity() as? MainActivity)?.switchToLocation()
                } else {
                    findNavController().popBackStack(
                        R.id.nested_login_graph,
                        true
                    )
                }.also {
                    App.analyticsManager.sendEvent(
                        AnalyticsEvent(
                            "login",
                            arrayOf(AnalyticsProviderType.FIREBASE)
                        )
                            .with("sign_up_method", "direct")
                    )
                }

            // Shopping logins log the event and then pop the whole login graph.
            LoginTypeFlow.SHOPPING -> {
                bundle.putBoolean(RESULT, true)
                App.analyticsManager.sendEvent(
                    AnalyticsEvent(
                        "login",
                        arrayOf(AnalyticsProviderType.FIREBASE)
                    )
                        .with("sign_up_method", "direct")
                )
                findNavController().popBackStack(
                    R.id.nested_login_graph,
                    true
                )
            }
            // Pops the graph first and then asks the activity-scoped view model to open checkout,
            // which it can still do after this fragment is gone.
            LoginTypeFlow.ONLINE_SHOPPING -> {
                bundle.putBoolean(RESULT, false)
                App.analyticsManager.sendEvent(
                    AnalyticsEvent(
                        "login",
                        arrayOf(AnalyticsProviderType.FIREBASE)
                    )
                        .with("sign_up_method", "direct")
                )
                findNavController().popBackStack(
                    R.id.nested_login_graph,
                    true
                )
                sharedViewModel.navigateToCheckout()
            }
            else -> {
                // EDIT, PROFILE, EMAIL, REORDER and any other flow pop the graph and notify
                // MainActivity, if that is the host, that login succeeded.
                findNavController().popBackStack(
                    R.id.nested_login_graph,
                    true
                )
                (requireActivity() as? MainActivity)?.invokeLoginSuccessfulCallback()
            }
        }
    }

    /**
     * Same effect as CloseFlow, so both events share one exit path.
     */
    private fun switchToProfileSettings() {
        closeFlow()
    }

    /**
     * Hides progress, identifies the stored user with analytics if present, and sends the
     * verification event to Segment and Adjust. justRegistered is false when userInfo is null.
     * Navigation does not happen here.
     */
    private fun onPhoneVerified(phoneNumber: String) {
        hideModalProgress()
        App.prefs.userInfo?.let {
            App.analyticsManager.identify(it)
        }

        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_PHONE_VERIFICATION_DONE,
            AnalyticsEvent(
                AnalyticsEventName.Event.SEGMENT_EVENT_PHONE_VERIFICATION_DONE.eventName,
                arrayOf(
                    AnalyticsProviderType.SEGMENT,
                    AnalyticsProviderType.ADJUST
                )
            )
                .with(
                    "adjustKey",
                    getString(R.string.adjust_phone_verification_done)

                )
                .with("justRegistered", App.prefs.userInfo?.justRegistered == true)
                .with("phonenumber", phoneNumber)
        )

        // Only a stored push token is forwarded to CleverTap. With none stored, registration is
        // skipped.
        val pushToken = App.prefs.pushNotificationsToken

        if (pushToken != null) {
            val cleverTap =
                CleverTapAPI.getDefaultInstance(requireContext().applicationContext)
            cleverTap?.pushFcmRegistrationId(pushToken, true)
        }
    }

    /**
     * The timer value is in milliseconds and integer division drops the remainder, e.g. 59999 is
     * shown as 59.
     */
    private fun updateResendTimer(timer: Long) {
        requireView().findViewById<MaterialButton>(R.id.btnResendSms).text =
            getString(R.string.countdown_timer).format(timer / 1000)
    }

    /**
     * text is a string resource id, not literal text. The warning line appears together with the
     * enabled resend button.
     */
    private fun showResend(text: Int) {
        requireView().findViewById<TextView>(R.id.tvWarning).visible()
        requireView().findViewById<MaterialButton>(R.id.btnResendSms).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.btnResendSms).text = getString(text)
    }

    /**
     * Restores the phone-entry controls before the dialog so the user can retry after dismissing
     * it.
     */
    private fun showError(e: Throwable) {
        requireView().findViewById<MaterialButton>(R.id.btnSendSms).enable()
        hideModalProgress()
        showAlert(e.getSafeErrorMessage())
    }

    /**
     * Its only button just closes the dialog.
     */
    private fun showResentAlert() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(getString(R.string.verification_code_sent))
            .setMessage(getString(R.string.your_swan_verification_code_has_been_reset))
            .setPositiveButton(
                getString(R.string.ok)
            ) { _, _ -> }

        builder.show()
    }

    /**
     * The positive button opens the Intercom messenger. When notifications are disabled, it first
     * shows the notification prompt, whose negative button opens the messenger and whose positive
     * button does nothing.
     */
    private fun showAlert(errorMsg: String) {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(getString(R.string.limit_exceeded)).setMessage(errorMsg)
            .setPositiveButton(
                getString(R.string.support)
            ) { _, _ ->
                if (!NotificationManagerCompat.from(requireContext())
                        .areNotificationsEnabled()
                ) {
                    AlertDialogs.NotificationAlert(
                        activity as AppCompatActivity,
                        object : AlertDialogsClickListener {
                            override fun setPositiveButton() {
                            }

                            override fun setNegativeButton() {
                                Intercom.client().displayMessenger()
                            }
                        })?.show()
                } else {
                    Intercom.client().displayMessenger()
                }
            }
            .setNegativeButton(
                getString(R.string.ok)
            ) { _, _ -> }

        builder.show()
    }

    /**
     * Cannot be dismissed by tapping outside. The btn_canel button returns to phone entry through
     * showCodeView(false, null), and the support button opens the messenger.
     */
    private fun contactIntercom() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setCancelable(false)
        builder.setTitle(getString(R.string.contact_intercom_dialog_title))
            .setMessage(getString(R.string.contact_intercom_dialog_message))
            .setPositiveButton(
                getString(R.string.btn_canel)
            ) { _, _ -> showCodeView(false, null) }
            .setNegativeButton(
                getString(R.string.btn_support)
            ) { _, _ -> Intercom.client().displayMessenger() }
        builder.show()
    }

    /**
     * true switches to code entry: help hidden, resend disabled until the timer allows it, layout
     * animated, receiver registered and the SMS retriever started. false reverses each of these
     * and re-evaluates the send button from the current text.
     */
    private fun showCodeView(show: Boolean, phoneNumber: String?) {
        hideModalProgress()

        if (show) {
            helpItem?.isVisible = false
            requireView().findViewById<MaterialButton>(R.id.btnResendSms).disable()
            requireView().findViewById<TextView>(R.id.termsAndConditions).gone()
            showComponents()
            // The colour span runs from the first '+' to the end, so the formatted subtitle must
            // contain a '+'. The phone number passed in supplies it.
            val subtitle = getString(R.string.enter_the_code_from_sms, phoneNumber)
            val spannableSubtitle = SpannableString.valueOf(subtitle)
            spannableSubtitle.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.N600
                    )
                ),
                spannableSubtitle.indexOf("+"),
                spannableSubtitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tvSubtitle).text =
                spannableSubtitle
            requireView().findViewById<TextView>(R.id.tvTitle)
                .text = getString(R.string.verify_your_number)
            requireView().findViewById<SmsCodeView>(R.id.smsCode).requestFocus()
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Each call to
            // showCodeView(true) registers the same receiver again.
            ContextCompat.registerReceiver(
                requireContext(),
                smsRetriever,
                IntentFilter("com.cymevo.retail.sms_received"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            startSMSRetriever()
        } else {
            // The send button is enabled only if the whole number, zeros kept, passes both
            // validators.
            if (isLengthValid("${requireView().findViewById<TextView>(R.id.tvPhonePrefix).text}${requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber).text}")
                && isPhoneValid(
                    "${requireView().findViewById<TextView>(R.id.tvPhonePrefix).text}${requireView().findViewById<TextInputEditText>(
                        R.id.etPhoneNumber
                    ).text}"
                )) {
                requireView().findViewById<MaterialButton>(R.id.btnSendSms).enable()
            } else {
                requireView().findViewById<MaterialButton>(R.id.btnSendSms).disable()
            }
            requireView().findViewById<TextView>(R.id.termsAndConditions).visible()
            helpItem?.isVisible = true
            // Clears the previous code so returning to code entry starts empty.
            requireView().findViewById<SmsCodeView>(R.id.smsCode).clearView()
            hideComponents()
            requireView().findViewById<TextView>(R.id.tvSubtitle).text =
                getString(R.string.we_will_text_you_a_verification_code)
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.your_phone)
            try {
                // Guarded because the receiver may not be registered, e.g. when contactIntercom's
                // cancel runs before code entry was ever shown.
                requireContext().unregisterReceiver(smsRetriever)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Re-enables sending and marks the code view as failed. The screen stays on code entry.
     */
    private fun showSMSError() {
        requireView().findViewById<MaterialButton>(R.id.btnSendSms).enable()
        hideModalProgress()
        requireView().findViewById<SmsCodeView>(R.id.smsCode).showError(true)
    }

    /**
     * Re-applies the constraints of fragment_login with a 300 ms eased transition, returning the
     * shared ConstraintLayout to the phone-entry arrangement.
     */
    private fun hideComponents() {
        val set = ConstraintSet()

        val transition = AutoTransition()
        set.clone(requireContext(), R.layout.fragment_login)
        transition.interpolator = AccelerateDecelerateInterpolator()
        transition.duration = 300

        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraint), transition)

        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint))
    }

    /**
     * Applies the constraints of login_sms_code to this fragment's ConstraintLayout, so view ids
     * must match between the two layouts for the animation to move them.
     */
    private fun showComponents() {
        val set = ConstraintSet()
        val transition = AutoTransition()

        set.clone(requireContext(), R.layout.login_sms_code)
        transition.interpolator = AccelerateDecelerateInterpolator()
        transition.duration = 300
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // Posting to the button's queue and waiting 50 ms lets the final layout settle
                // before the keyboard is requested for whichever field is visible.
                requireView().findViewById<MaterialButton>(R.id.btnSendSms).post {
                    lifecycleScope.launch {
                        delay(50)
                        if (requireView().findViewById<SmsCodeView>(R.id.smsCode)?.isVisible == true) {
                            requireView().findViewById<SmsCodeView>(R.id.smsCode)?.showKeyboard()
                            requireView().findViewById<SmsCodeView>(R.id.smsCode)?.requestFocus()
                        } else {
                            requireView().findViewById<TextInputEditText>(R.id.etPhoneNumber)?.showKeyboard()
                        }
                    }
                }
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionStart(transition: Transition) {
            }
        })

        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.constraint), transition)

        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint))
    }

    /**
     * The only result is a debug log. If the retriever fails, the code has to be typed by hand.
     */
    private fun startSMSRetriever() {
        val client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(requireContext())

        val task = client.startSmsRetriever()
        task.addOnSuccessListener { Log.d("SMS_FETCHER", "SMS retriever started") }
        task.addOnFailureListener { Log.d("SMS_FETCHER", "SMS retriever failed to started") }
    }

    /**
     * When notifications are disabled the notification prompt is shown, whose negative button
     * opens the messenger. Otherwise the messenger opens directly.
     */
    private fun openHelp() {
        when {
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() -> {
                AlertDialogs.NotificationAlert(requireActivity() as AppCompatActivity,
                    object : AlertDialogsClickListener {
                        override fun setPositiveButton() {}

                        override fun setNegativeButton() {
                            Intercom.client().displayMessenger()
                        }
                    })?.show()
            }
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() -> {
                AlertDialogs.NotificationAlert(requireActivity() as AppCompatActivity,
                    object : AlertDialogsClickListener {
                        override fun setPositiveButton() {}

                        override fun setNegativeButton() {
                            Intercom.client().displayMessenger()
                        }
                    })?.show()
            }
            else -> {
                Intercom.client().displayMessenger()
            }
        }
    }

    /**
     * Passes the current flow on, so the email screen knows which login flow it belongs to.
     */
    private fun openAddEmailScreen() {
        hideModalProgress()
        val directions =
            NestedLoginGraphDirections.openAddEmail(loginTypeFlow)
        findNavController().navigate(directions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only a successful result for EMAIL_CODE. Any other request code or result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == EMAIL_CODE) {

            val bundle = Bundle()
            bundle.putString("LOGIN_BACK_RESULT", LoginFlowResult.USER_REGISTERED.name)
            bundle.putString("BACK_RESULT_LOGIN_FLOW", loginTypeFlow.name)

            when (loginTypeFlow) {
                LoginTypeFlow.SHOPPING -> {
                    bundle.putBoolean(RESULT, true)
                }
                LoginTypeFlow.ONLINE_SHOPPING -> {
                    bundle.putBoolean(RESULT, false)
                }
                else -> {
                    // noop
                }
            }

            when (loginTypeFlow) {
                // Every listed flow pops the whole nested login graph inclusively. Flows not
                // listed fall to the empty branch and stay in place.
                LoginTypeFlow.APP_START, LoginTypeFlow.SHOPPING, LoginTypeFlow.EDIT, LoginTypeFlow.PROFILE, LoginTypeFlow.EMAIL, LoginTypeFlow.REORDER ->
                    findNavController().popBackStack(
                        R.id.nested_login_graph,
                        true
                    )
                LoginTypeFlow.ONLINE_SHOPPING -> {
                    findNavController().popBackStack(
                        R.id.nested_login_graph,
                        true
                    )
                    // Runs after the pop, through the activity-scoped view model, so checkout
                    // opens from outside the login graph.
                    sharedViewModel.navigateToCheckout()
                }
                else -> {
                    // noop
                }
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        const val EMAIL_CODE = 7898
        /**
         * Boolean bundle key set to true for SHOPPING and false for ONLINE_SHOPPING.
         */
        const val RESULT = "start_check_in"
    }
}
