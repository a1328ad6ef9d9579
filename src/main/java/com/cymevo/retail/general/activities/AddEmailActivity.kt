/*
 * Lets the user enter or update an email address and hands it to the presenter, with the screen's
 * wording and exit result depending on which flow launched it. Callers pick a flow through one of
 * the companion intent builders, which put an optional starting email and an AddEmailEnum value
 * into the Intent extras. onCreate reads those extras once into addEmailFlow and the local email,
 * then wires live validation, keyboard submission and the button so every path ends in
 * presenter.addEmail. The presenter reports back through closeActivity on success and showError on
 * failure.
 */
package com.cymevo.retail.general.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseActivity
import com.cymevo.retail.general.contracts.AddEmailActivityContract
import com.cymevo.retail.general.presenter.AddEmailActivityPresenter
import com.cymevo.retail.model.enums.AddEmailEnum
import com.cymevo.retail.utils.Run
import com.cymevo.retail.utils.afterTextChanged
import com.cymevo.retail.utils.clearError
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.isValidEmail
import com.cymevo.retail.utils.showKeyboard
import com.cymevo.retail.utils.validate
import com.cymevo.retail.views.PopUpNotificationView
import kotlinx.android.synthetic.main.activity_add_email.*

class AddEmailActivity : BaseActivity<AddEmailActivityContract.View, AddEmailActivityContract.Presenter>(), AddEmailActivityContract.View {

    // Created with the activity; initPresenter returns this same instance to the base class.
    override var presenter: AddEmailActivityContract.Presenter = AddEmailActivityPresenter()

    companion object {
        // Private key, so the flow can only be set through the builders below; EMAIL is public for
        // reading the extra.
        private const val EMAIL_FLOW = "emailFlow"
        const val EMAIL = "email"

        // Puts no flow extra, so addEmailFlow stays null and the screen behaves like SIMPLE_ADD.
        fun getActivityIntent(context: Context): Intent {
            return Intent(context, AddEmailActivity::class.java)
        }

        fun getIntentForCheckout(context: Context, email: String?): Intent {
            val intent = Intent(context, AddEmailActivity::class.java)
            intent.putExtra(EMAIL, email)
            intent.putExtra(EMAIL_FLOW, AddEmailEnum.ADD_FROM_CHECKOUT)
            return intent
        }

        fun getIntentForProfile(context: Context, email: String?): Intent {
            val intent = Intent(context, AddEmailActivity::class.java)
            intent.putExtra(EMAIL, email)
            intent.putExtra(EMAIL_FLOW, AddEmailEnum.ADD_FROM_PROFILE)
            return intent
        }

        fun getIntentForSimpleAdd(context: Context, email: String?): Intent {
            val intent = Intent(context, AddEmailActivity::class.java)
            intent.putExtra(EMAIL, email)
            intent.putExtra(EMAIL_FLOW, AddEmailEnum.SIMPLE_ADD)
            return intent
        }
    }

    // Null until onCreate reads the flow extra; stays null when the intent came from
    // getActivityIntent.
    private var addEmailFlow: AddEmailEnum? = null

    override fun closeActivity() {
        // Returns RESULT_OK to the caller; finish() alone leaves the Android default of
        // RESULT_CANCELED.
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    override fun hideActionBar(isHidden: Boolean) {
        super.hideActionBar(true)
    }

    // Checkout and profile flows exit as cancelled, while simple-add or no flow reports RESULT_OK
    // even on back; the toolbar cross repeats this rule.
    override fun onBackPressed() {
        if (addEmailFlow != AddEmailEnum.ADD_FROM_CHECKOUT &&
                addEmailFlow != AddEmailEnum.ADD_FROM_PROFILE)
            closeActivity()
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_email)
        addEmailFlow = intent.getSerializableExtra(EMAIL_FLOW) as AddEmailEnum?
        toolbar.setNavigationIcon(R.drawable.ic_navbar_cross)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            if (addEmailFlow != AddEmailEnum.ADD_FROM_CHECKOUT &&
                    addEmailFlow != AddEmailEnum.ADD_FROM_PROFILE)
                closeActivity()
            else
                finish()
        }
        supportActionBar?.title = ""
        val email = intent.getStringExtra(EMAIL)
        // The title is only changed for checkout and profile launches with a non-null email: an
        // empty string keeps the field blank and shows "add", and a non-empty one prefills the
        // field and shows "update".
        if ((addEmailFlow == AddEmailEnum.ADD_FROM_PROFILE ||
                        addEmailFlow == AddEmailEnum.ADD_FROM_CHECKOUT) && email != null) {
            if (email.isNotEmpty())
                mEmailET.setText(email)
            mAddEmailTitle.text = getString(if (email.isEmpty()) R.string.add_your_email else R.string.update_your_email)
        }
        mEmailET.background = null
        // Each edit clears any shown error, then enables the button only for a valid address; for
        // example a checkout launch with a prefilled email labels it "update", the same launch
        // with a null or empty email labels it "save", and simple add labels it "continue".
        mEmailET.afterTextChanged { it ->
            mEmailError.isErrorEnabled = false
            mEmailError.error = null
            if (it.isValidEmail()) {
                btnAddEmail.isEnabled = true
                btnAddEmail.text = getString(if (addEmailFlow == AddEmailEnum.ADD_FROM_CHECKOUT ||
                                addEmailFlow == AddEmailEnum.ADD_FROM_PROFILE) (if (email.isNullOrEmpty()) R.string.save else R.string.update) else R.string.continue_button)
            } else {
                btnAddEmail.isEnabled = false
                btnAddEmail.text = getString(R.string.enter_your_email_address)
            }
        }
        mEmailError.clearError()
        // Done and Go validate the text first and submit only if no error was set; returning true
        // consumes those actions, others fall through to default handling.
        mEmailError.editText?.setOnEditorActionListener { _, i, _ ->
            var handled = false
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO) {
                mEmailError.validate({ it.isValidEmail() }, getString(R.string.invalid_email_address))
                if (!mEmailError.isErrorEnabled)
                    presenter.addEmail(mEmailET.text.toString(), false)
                handled = true
            }
            handled
        }
        btnAddEmail.setOnClickListener {
            // The error flag is reset on every text change, so this only blocks a click while an
            // error from the last keyboard submit is still showing.
            if (!mEmailError.isErrorEnabled)
                presenter.addEmail(mEmailET.text.toString(), false)
        }
        // Opens the keyboard through Run.after with a delay of 100 rather than directly within
        // onCreate.
        Run.after(100) { mEmailET.showKeyboard() }
    }

    override fun showError(error: Throwable) {
        val containerView = findViewById<ViewGroup>(android.R.id.content)
        // The presenter's "emailDuplicationError" message is swapped for a localized text; any
        // other message is shown as given.
        if (error.getSafeErrorMessage() == "emailDuplicationError")
            PopUpNotificationView.showError(containerView, this,
                    getString(R.string.email_in_use_error_message), 0,
                    PopUpNotificationView.PopUpChangeListener(onCloseClick = {
                        containerView.removeView(it)
                    }))
        else
            PopUpNotificationView.showError(containerView, this, error.getSafeErrorMessage(), 0,
                    PopUpNotificationView.PopUpChangeListener(onCloseClick = {
                        containerView.removeView(it)
                    }))
    }

    override fun initPresenter(): AddEmailActivityContract.Presenter {
        return presenter
    }
}
