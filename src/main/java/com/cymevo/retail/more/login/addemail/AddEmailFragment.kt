/*
 * Drives a screen where the user enters or updates an email address. The field is checked on every
 * change, and the button or the keyboard's Go/Done action submits the address to
 * AddEmailViewModel. The view model answers through two LiveData streams: userInfo prefills the
 * field and switches the screen to its update wording, and emailNavigationViewModel tells the
 * fragment to close, show an error popup or open location selection. The login flow read in
 * onCreate must be set before onViewCreated, because the back handler and closeActivity both
 * branch on it to decide where leaving the screen goes.
 */
package com.cymevo.retail.more.login.addemail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.general.contracts.AddEmailActivityContract
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.enums.LoginFlowResult
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.more.login.LoginFragmentArgs
import com.cymevo.retail.more.login.addemail.viemodel.AddEmailViewModel
import com.cymevo.retail.utils.Run
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.clearError
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.hideKeyboard
import com.cymevo.retail.utils.isValidEmail
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.validate
import com.cymevo.retail.views.PopUpNotificationView
import kotlinx.android.synthetic.main.activity_add_email.*

class AddEmailFragment : BaseFragment2(), AddEmailActivityContract.View {

    // Set once userInfo delivers a non-empty email, so that a valid entry labels the button Update
    // instead of Continue.
    private var isEdited = false
    override val layoutId = R.layout.activity_add_email
    private val viewModel = AddEmailViewModel()
    // Assigned in onCreate; being lateinit, closeActivity and the back handler depend on onCreate
    // having run first.
    private lateinit var loginTypeFlow: LoginTypeFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, this fails at once with IllegalArgumentException rather than leaving
        // loginTypeFlow uninitialised.
        loginTypeFlow = LoginFragmentArgs.fromBundle(
            arguments ?: throw IllegalArgumentException("Arguments are required.")).loginFlow
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard that onViewCreated opened, once the screen stops.
        mEmailET?.hideKeyboard()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_navbar_cross)
        (this.activity as MainActivity).setSupportActionBar(toolbar)
        // The cross icon leaves through the same flow-dependent path as a finished add.
        toolbar.setNavigationOnClickListener { closeActivity() }

        // Only a non-empty existing email changes the screen; a null userInfo or a blank email
        // keeps the add wording.
        viewModel.userInfo.observe(viewLifecycleOwner) { userInfo ->
            if (!userInfo?.email.isNullOrEmpty()) {
                isEdited = true
                mEmailET?.setText(userInfo?.email)
                mAddEmailTitle.text = getString(R.string.update_your_email)
                btnAddEmail.text = getString(R.string.update)
            }
        }

        mEmailET?.background = null
        // Revalidates on every edit. An empty field disables the button without showing an error.
        // An invalid non-empty field also shows the error. A valid field re-enables the button,
        // labelled Update or Continue depending on isEdited.
        mEmailET?.afterTextChanged {
            mEmailError.isErrorEnabled = false
            if (!it.isValidEmail()) {
                if (it.isNotEmpty()) {
                    mEmailError.isErrorEnabled = true
                    mEmailError.error = getString(R.string.invalid_email_address)
                }
                btnAddEmail.isEnabled = false
                btnAddEmail.text = getString(R.string.enter_your_email_address)
            } else {
                mEmailError.clearError()
                btnAddEmail.isEnabled = true
                btnAddEmail.text = getString(if (isEdited)
                    R.string.update else R.string.continue_button
                )
            }
        }

        setOnSystemBackPressListener {
            // At app start there is no earlier screen to go back to, so back sends the whole task
            // to the background instead of closing.
            if (loginTypeFlow == LoginTypeFlow.APP_START) {
                requireActivity().moveTaskToBack(true)
            } else {
                closeActivity()
            }
        }

        mEmailError.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                // The address is sent only when validation leaves the error flag off; returning
                // true marks the Go or Done action as handled.
                mEmailError?.validate(
                    {it.isValidEmail()},getString(R.string.invalid_email_address)
                )
                if (mEmailError?.isErrorEnabled == false) {
                    viewModel.addEmail(mEmailET?.text.toString())
                }
                true
            } else false
        }

        btnAddEmail.setOnClickListener {
            // Applies the same check as the keyboard action, so both submit paths follow one rule.
            mEmailError?.validate(
                {it.isValidEmail()},getString(R.string.invalid_email_address)
            )
            if (mEmailError?.isErrorEnabled == false) {
                viewModel.addEmail(mEmailET?.text.toString())
            }
        }

        // Showing the keyboard is deferred through Run.after rather than done during view
        // creation.
        Run.after(100) {
            mEmailET?.showKeyboard()
        }

        // NavigateBack reuses closeActivity, so where it lands also depends on the login flow.
        viewModel.emailNavigationViewModel.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                is AddEmailViewModel.EmailNavigation.NavigateBack -> closeActivity()
                is AddEmailViewModel.EmailNavigation.ShowError -> showError(navigation.error)
                is AddEmailViewModel.EmailNavigation.NavigateToLocationSelection -> {
                    (requireActivity() as? MainActivity)?.switchToLocation()
                }
            }
        }
    }

    override fun showError(error: Throwable) {
        val rootView = view as ViewGroup

        // A duplicate-email error key is replaced by a localized in-use message, and any other
        // error shows its own safe message. Each popup removes itself from the root view when
        // closed.
        if ("emailDuplicationOrPhoneNumberError" == error.getSafeErrorMessage()) {
            PopUpNotificationView.showError(
                rootView,
                requireContext(),
                getString(R.string.email_in_use_error_message),
                0L,
                PopUpNotificationView.PopUpChangeListener(
                    onCloseClick = { popupView ->
                        rootView.removeView(popupView)
                    }
                )
            )
        } else {
            PopUpNotificationView.showError(
                rootView,
                requireContext(),
                error.getSafeErrorMessage(),
                0L,
                PopUpNotificationView.PopUpChangeListener(
                    onCloseClick = { popupView ->
                        rootView.removeView(popupView)
                    }
                )
            )
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun closeActivity() {
        // APP_START hands control to the view model. EDIT, EMAIL and PROFILE pop the whole nested
        // login graph, including its root. Every other flow returns a bundle to the activity; for
        // a flow named X it holds LOGIN_BACK_RESULT=USER_REGISTERED and BACK_RESULT_LOGIN_FLOW=X.
        when (loginTypeFlow) {
            LoginTypeFlow.APP_START -> {
                viewModel.switchToLocation()
            }
            in arrayOf(LoginTypeFlow.EDIT, LoginTypeFlow.EMAIL, LoginTypeFlow.PROFILE) -> {
                findNavController().popBackStack(R.id.nested_login_graph, true)
            }
            else -> {
                val intent = Bundle()
                intent.putString(
                    "LOGIN_BACK_RESULT",
                    LoginFlowResult.USER_REGISTERED.name
                )
                intent.putString(
                    "BACK_RESULT_LOGIN_FLOW", loginTypeFlow.name
                )
                (activity as MainActivity).navigateBackWithResult(intent)
            }
        }
    }
}
