/*
 * Drives the e-mail change from the profile's personal information screen for a signed-in user. It
 * checks the page's title, button label and layout, then types three addresses in turn: a
 * malformed one, one the backend refuses, and a new one that is then read back from the backend
 * user.
 */
package com.cymevo.retail.more

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.views.SwanEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChangeEmailTest : AccountRun() {

    /**
     * The profile settings' e-mail field opens the e-mail page (its title, the button under
     * the field), which checks the address, shows the backend's refusal of one another user holds
     * and saves a new one.
     */
    @Test
    fun theEmailIsCheckedAndChangedFromTheProfile() {
        val main = startAtHome()
        signIn(main, "501234552")
        shown<View>(main, R.id.profile_header).performClick()
        // The field is waited on until it shows the address signIn gives this number by default,
        // so the profile has loaded the user before the tap.
        waitFor { main.findViewById<SwanEditText>(R.id.email)?.takeIf { it.isShown && it.text == "user501234552@mail.example" } }
            .editText!!.performClick()
        val field = waitFor { main.findViewById<EditText>(R.id.mEmailET)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals("Update your email", shown<TextView>(main, R.id.mAddEmailTitle).text.toString())
        val button = shown<TextView>(main, R.id.btnAddEmail)
        assertEquals("Update", button.text.toString())
        // getLocationInWindow fills a two-int array with x and y. Index 1 compares the button's
        // top with the field's bottom, so the button must start at or below the field's lower
        // edge.
        assertTrue(IntArray(2).also(button::getLocationInWindow)[1] >= IntArray(2).also(field::getLocationInWindow)[1] + field.height)

        field.setText("layla@")
        assertEquals("Invalid email address", main.findViewById<TextInputLayout>(R.id.mEmailError).error)
        assertFalse(button.isEnabled)

        field.setText("omar.saeed@mail.example")
        button.performClick()
        // The refusal is looked for anywhere in the window's texts, not in one given view.
        waitFor { texts(main.window.decorView).takeIf { it.contains("This email is already in use") } }
        show(main, "email-in-use")

        field.setText("layla.haddad@mail.example")
        button.performClick()
        waitFor { main.findViewById<SwanEditText>(R.id.email)?.takeIf { it.isShown && it.text == "layla.haddad@mail.example" } }
        show(main, "email-changed")
        assertEquals("layla.haddad@mail.example", backendUser("501234552").get("email").asString)
    }
}
