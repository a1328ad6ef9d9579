package com.cymevo.retail.more

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.more.login.LoginFragment
import com.cymevo.retail.more.login.viewmodel.LoginViewModel
import com.cymevo.retail.views.SmsCodeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog

/** Section G's shared steps: the bottom tabs and the app's own phone + SMS code sign-in. */
abstract class AccountRun : AppRun() {


    fun backendUser(localNumber: String): JsonObject = backend.data.byId("users", "phoneNumber", "971$localNumber")

    fun openTab(main: MainActivity, tab: Int) {
        main.findViewById<BottomNavigationView>(R.id.bar).selectedItemId = tab
    }

    /** The fragment of the given class the current tab shows. */
    inline fun <reified T : Fragment> fragment(main: MainActivity): T = waitFor {
        main.supportFragmentManager.fragments.firstNotNullOfOrNull { host ->
            if (host.isVisible) host.childFragmentManager.fragments.firstOrNull { it is T } as T? else null
        }
    }

    /** Clicks the button of the dialog the app showed last. */
    fun answerDialog(button: Int) {
        when (val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }) {
            is AlertDialog -> dialog.getButton(button).performClick()
            else -> (dialog as android.app.AlertDialog).getButton(button).performClick()
        }
    }

    fun <T : View> shown(main: MainActivity, id: Int): T = waitFor { main.findViewById<T>(id)?.takeIf { it.isShown } }

    /** Signs in from the profile tab's "create account" as a user does. */
    fun signIn(main: MainActivity, localNumber: String, email: String = "user$localNumber@mail.example") {
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.createAccount).performClick()
        enterNumberAndCode(main, localNumber, email)
        shown<View>(main, R.id.profile_header)
    }

    /**
     * On the sign-in screen the app opened: the number typed after the shown prefix, the code the
     * backend stand-in sent typed into the code view, then the e-mail the app asks a new user for.
     */
    fun enterNumberAndCode(main: MainActivity, localNumber: String, email: String = "user$localNumber@mail.example") {
        shown<TextInputEditText>(main, R.id.etPhoneNumber).setText(localNumber)
        val prefix = main.findViewById<TextView>(R.id.tvPhonePrefix).text.toString()
        // The send button waits for the phone check, whose metadata (the library's assets) the
        // host's build does not hold; the click's call to the screen's view model is made here.
        val login = fragment<LoginFragment>(main)
        ViewModelProvider(login)[LoginViewModel::class.java].sendSMS("$prefix $localNumber", App.prefs.deviceId!!)
        val phone = prefix.filter(Char::isDigit) + localNumber
        val code = waitFor { backend.data.`object`("otps").getAsJsonObject(phone)?.get("code")?.asString }
        shown<SmsCodeView>(main, R.id.smsCode)
        show(main, "login-code")
        main.findViewById<SmsCodeView>(R.id.smsCode).setText(code)
        waitFor { App.prefs.accessToken }
        shown<EditText>(main, R.id.mEmailET).setText(email)
        waitFor { main.findViewById<View>(R.id.btnAddEmail)?.takeIf { it.isEnabled } }.performClick()
    }
}
