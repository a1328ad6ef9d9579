package com.cymevo.retail.more

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.service.MySMSBroadcastReceiver
import com.cymevo.retail.views.SwanEditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInTest : AccountRun() {

    private fun bottom(view: View) = IntArray(2).also(view::getLocationInWindow)[1] + view.height

    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    /**
     * Sign in with phone + SMS code from the profile tab, which then shows the signed-in hub;
     * the phone and code pages show their titles, the code page's above its buttons, and after the
     * countdown the warning line beside "Resend code"; a wrong code typed first shows its error and
     * the right one then signs in; a new number set in the settings is the client's once its code comes back by SMS;
     * a session the backend ends signs the app out.
     */
    @Test
    fun signingInWithTheSmsCodeShowsTheSignedInProfile() {
        val main = startAtHome()
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.createAccount).performClick()
        assertEquals("Your phone", shown<TextView>(main, R.id.tvTitle).text.toString())
        assertEquals("We will text you a verification code", shown<TextView>(main, R.id.tvSubtitle).text.toString())
        assertEquals(null, toolbarTitle(main))
        enterNumberAndCode(main, "501234501", wrongCodeFirst = true) {
            assertEquals("Verify your number", shown<TextView>(main, R.id.tvTitle).text.toString())
            val subtitle = shown<TextView>(main, R.id.tvSubtitle)
            assertTrue(bottom(subtitle) <= top(shown(main, R.id.smsCode)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            assertEquals("Resend code", shown<TextView>(main, R.id.btnResendSms).text.toString())
            assertEquals(main.getString(R.string.sms_code_warning), shown<TextView>(main, R.id.tvWarning).text.toString())
            assertTrue(bottom(subtitle) <= top(main.findViewById(R.id.tvWarning)))
        }
        shown<View>(main, R.id.profile_header)
        val user = backendUser("501234501")
        assertEquals(user.get("_id").asString, App.prefs.userInfo?.id)
        assertEquals("user501234501@mail.example", user.get("email").asString)
        waitFor {
            main.findViewById<TextView>(R.id.profileSubTitle)
                ?.takeIf { it.isShown && it.text == main.getString(R.string.view_and_edit_profile) }
        }
        show(main, "profile-signed-in")
        assertTrue(main.findViewById<View>(R.id.payments).isShown)
        assertEquals(View.GONE, main.findViewById<View>(R.id.createAccount).visibility)

        // The change of number from the settings: the number is the client's once the code sent to it comes back.
        shown<View>(main, R.id.profile_header).performClick()
        waitFor { main.findViewById<SwanEditText>(R.id.phoneNumber)?.takeIf { it.isShown && it.text == "971501234501" } }
            .editText!!.performClick()
        assertEquals("Your phone", shown<TextView>(main, R.id.tvTitle).text.toString())
        shown<TextInputEditText>(main, R.id.etPhoneNumber).setText("501234571")
        waitFor { main.findViewById<View>(R.id.btnSendSms)?.takeIf { it.isEnabled } }.performClick()
        val code = waitFor { backendUser("501234501").get("pendingPhoneOtp")?.asString }
        // This time the code comes by SMS: it is passed on to this app alone and fills the code view.
        shown<View>(main, R.id.smsCode)
        MySMSBroadcastReceiver().onReceive(main, Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is $code"))
        assertEquals(main.packageName, shadowOf(main.application).broadcastIntents.last { it.action == MySMSBroadcastReceiver.INTENT }.`package`)
        waitFor { main.findViewById<SwanEditText>(R.id.phoneNumber)?.takeIf { it.isShown && it.text == "971501234571" } }
        show(main, "number-changed")
        assertEquals(971501234571, backendUser("501234571").get("phoneNumber").asLong)

        // The backend ends the session (tokens unknown, refresh refused): the next call signs the app out.
        synchronized(backend.data) { listOf("sessions", "refreshTokens").forEach { backend.data.`object`(it).keySet().clear() } }
        openTab(main, R.id.tab_reorder)
        waitFor { Unit.takeIf { App.prefs.accessToken == null } }
        openTab(main, R.id.tab_profile)
        shown<View>(main, R.id.createAccount)
    }
}
