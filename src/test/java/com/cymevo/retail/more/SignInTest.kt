package com.cymevo.retail.more

import android.view.View
import android.widget.TextView
import com.cymevo.retail.App
import com.cymevo.retail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInTest : AccountRun() {

    /**
     * Job 51 and 53: sign in with phone + SMS code from the profile tab, which then shows the signed-in hub;
     * a wrong code typed first shows its error and the right one then signs in.
     */
    @Test
    fun signingInWithTheSmsCodeShowsTheSignedInProfile() {
        val main = startAtHome()
        signIn(main, "501234501", wrongCodeFirst = true)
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
    }
}
