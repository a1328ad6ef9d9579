package com.cymevo.retail.more

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.cymevo.retail.App
import com.cymevo.retail.AppRun
import com.cymevo.retail.R
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.OnlineBasketModel.AddProductRequest
import com.cymevo.retail.model.OnlineBasketModel.BulkUpdateRequest
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.request.CheckInRequest
import com.cymevo.retail.model.request.OnlineOrderRequest
import com.cymevo.retail.more.login.LoginFragment
import com.cymevo.retail.more.login.viewmodel.LoginViewModel
import com.cymevo.retail.network.RestAPI
import com.cymevo.retail.reorder.adapter.RepeatVerticalsAdapter
import com.cymevo.retail.views.SmsCodeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog

/** Section G's shared steps: the bottom tabs and the app's own phone + SMS code sign-in. */
abstract class AccountRun : AppRun() {


    fun backendUser(localNumber: String): JsonObject = backend.data.byId("users", "phoneNumber", "971$localNumber")

    fun openTab(main: MainActivity, tab: Int) {
        main.findViewById<BottomNavigationView>(R.id.bar).selectedItemId = tab
    }

    /** Clicks the button of the dialog the app showed last. */
    fun answerDialog(button: Int) {
        when (val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }) {
            is AlertDialog -> dialog.getButton(button).performClick()
            else -> (dialog as android.app.AlertDialog).getButton(button).performClick()
        }
    }

    /**
     * A cash order of ten of the product by the signed-in user at the store, through the app's own
     * backend calls (check-in, basket, place order).
     */
    fun placeOrder(chain: Int, store: Int, area: Int, barcode: Long) {
        var placed = false
        Thread {
            runBlocking {
                RestAPI.service.checkIntoOnlineStore(CheckInRequest(chain, store, area))
                RestAPI.service.bulkBasketUpdate(store, BulkUpdateRequest(add = listOf(AddProductRequest(barcode, 10.toBigDecimal()))))
                placed = RestAPI.service.placeOnlineOrder(OnlineOrderRequest(paymentMethod = PaymentMethods.CASH_AFTER_DELIVERY)).isSuccessful
            }
        }.start()
        waitFor { placed.takeIf { it } }
    }

    /** The sheet (a dialog destination) the current tab shows last. */
    fun sheet(main: MainActivity): DialogFragment = waitFor {
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.lastOrNull { it.dialog?.isShowing == true }
    }

    /** The view once a user sees it: shown, above 0 px. */
    fun <T : View> shown(main: MainActivity, id: Int): T =
        waitFor { main.findViewById<T>(id)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }

    /** The back arrow of the screen's toolbar, once it shows. */
    fun backArrow(main: MainActivity): View {
        val bar = shown<Toolbar>(main, R.id.toolbar)
        return waitFor { (0 until bar.childCount).map(bar::getChildAt).firstOrNull { it is ImageButton && it.isShown && it.width > 0 } }
    }

    /** The screen's toolbar title, once its back arrow shows. */
    fun toolbarTitle(main: MainActivity): String? = backArrow(main).let { texts(main.findViewById(R.id.toolbar)).firstOrNull() }

    /** Signs in from the profile tab's "create account" as a user does. */
    fun signIn(main: MainActivity, localNumber: String, email: String = "user$localNumber@mail.example", wrongCodeFirst: Boolean = false) {
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.createAccount).performClick()
        enterNumberAndCode(main, localNumber, email, wrongCodeFirst)
        shown<View>(main, R.id.profile_header)
    }

    /**
     * On the sign-in screen the app opened: the number typed after the shown prefix, the code the
     * backend stand-in sent typed into the code view, then the e-mail the app asks a new user for;
     * with [wrongCodeFirst], another code is typed first, its error waited for and the code deleted;
     * [onCodePage] runs once the code page shows.
     */
    fun enterNumberAndCode(main: MainActivity, localNumber: String, email: String = "user$localNumber@mail.example", wrongCodeFirst: Boolean = false, onCodePage: () -> Unit = {}) {
        shown<TextInputEditText>(main, R.id.etPhoneNumber).setText(localNumber)
        val prefix = main.findViewById<TextView>(R.id.tvPhonePrefix).text.toString()
        waitFor { main.findViewById<View>(R.id.btnSendSms)?.takeIf { it.isEnabled } }.performClick()
        val phone = prefix.filter(Char::isDigit) + localNumber
        val code = waitFor { backend.data.`object`("otps").getAsJsonObject(phone)?.get("code")?.asString }
        shown<SmsCodeView>(main, R.id.smsCode)
        show(main, "login-code")
        onCodePage()
        if (wrongCodeFirst) {
            main.findViewById<SmsCodeView>(R.id.smsCode).setText("%04d".format((code.toInt() + 1) % 10000))
            shown<TextView>(main, R.id.errorMessage)
            show(main, "login-wrong-code")
            main.findViewById<SmsCodeView>(R.id.smsCode).setText("")
        }
        main.findViewById<SmsCodeView>(R.id.smsCode).setText(code)
        waitFor { App.prefs.accessToken }
        if (!backendUser(localNumber).has("email")) {
            shown<EditText>(main, R.id.mEmailET).setText(email)
            waitFor { main.findViewById<View>(R.id.btnAddEmail)?.takeIf { it.isEnabled } }.performClick()
        }
    }

    /** Taps the chip of the named vertical in the Orders tab. */
    fun chip(main: MainActivity, name: String) {
        val chips = shown<RecyclerView>(main, R.id.rvAssortments)
        val at = waitFor { (chips.adapter as? RepeatVerticalsAdapter)?.currentList?.indexOfFirst { it.name == name }?.takeIf { it >= 0 } }
        chips.scrollToPosition(at)
        waitFor { chips.findViewHolderForAdapterPosition(at) }.itemView.findViewById<View>(R.id.iv_repeat_vertical_image).performClick()
    }
}
