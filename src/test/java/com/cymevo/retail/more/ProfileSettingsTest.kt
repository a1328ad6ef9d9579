/*
 * Walks a signed-in user through the personal information screen in four passes. The passes save a
 * name, gender and birthday; discard an edit through the back arrow's question; open and cancel
 * the dependents picker; and log out from the toolbar menu. Each pass opens the screen again from
 * the profile header, and saved values are read back from the backend user.
 */
package com.cymevo.retail.more

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.views.SwanEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProfileSettingsTest : AccountRun() {

    /**
     * A client's name, gender and birthday are saved to the backend; leaving with unsaved
     * edits asks about them and "No" leaves them unsaved; logging out offers the sign-in again.
     */
    @Test
    fun personalDetailsAreSavedAndLogoutSignsOut() {
        val main = startAtHome()
        signIn(main, "501112222")
        shown<View>(main, R.id.profile_header).performClick()
        assertEquals("Personal information", toolbarTitle(main))
        waitFor { main.findViewById<SwanEditText>(R.id.phoneNumber)?.takeIf { it.isShown && it.text == "971501112222" } }
        // Save starts disabled on an unchanged form; later it is waited on until the edits enable
        // it.
        assertFalse(shown<View>(main, R.id.btnSave).isEnabled)
        assertEquals("Prefer not to say", main.findViewById<SwanEditText>(R.id.gender).text)
        main.findViewById<SwanEditText>(R.id.firstName).text = "Layla"
        main.findViewById<SwanEditText>(R.id.lastName).text = "Haddad"
        main.findViewById<SwanEditText>(R.id.gender).editText!!.performClick()
        val genders = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // This picks the list's second entry (position 1, id 1); the backend check below expects
        // it to be stored as female.
        genders.listView.performItemClick(null, 1, 1)
        genders.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.findViewById<SwanEditText>(R.id.dateOfBirth).editText!!.performClick()
        val picker = waitFor { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
        // DatePicker months are zero-based, so month 4 is May and the stored birth date reads
        // 1990-05-17. Only the first ten characters are compared, so any time part is ignored.
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        show(main, "profile-settings")
        waitFor { main.findViewById<View>(R.id.btnSave).takeIf { it.isEnabled } }.performClick()
        waitFor { main.findViewById<TextView>(R.id.profileName)?.takeIf { it.isShown && it.text == "Layla Haddad" } }
        backendUser("501112222").let {
            assertEquals("Layla", it.get("firstName").asString)
            assertEquals("female", it.get("gender").asString)
            assertEquals("1990-05-17", it.get("birthDate").asString.take(10))
        }

        shown<View>(main, R.id.profile_header).performClick()
        waitFor { main.findViewById<SwanEditText>(R.id.lastName)?.takeIf { it.isShown && it.text == "Haddad" } }.text = "Saeed"
        backArrow(main).performClick()
        val question = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The message is compared with the app's own string resource rather than fixed wording.
        assertEquals(main.getString(R.string.update_dialog_message), question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { main.findViewById<TextView>(R.id.profileName)?.takeIf { it.isShown && it.text == "Layla Haddad" } }
        assertEquals("Haddad", backendUser("501112222").get("lastName").asString)

        // The dependents picker opened and cancelled edits nothing: back asks no question.
        shown<View>(main, R.id.profile_header).performClick()
        waitFor { main.findViewById<SwanEditText>(R.id.depedents)?.takeIf { it.isShown } }.editText!!.performClick()
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        backArrow(main).performClick()

        shown<View>(main, R.id.profile_header).performClick()
        // Logout is fired through the toolbar menu's item id, not by tapping a view.
        shown<Toolbar>(main, R.id.toolbar).menu.performIdentifierAction(R.id.action_logout, 0)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        shown<View>(main, R.id.createAccount)
        show(main, "profile-signed-out")
        // The token is waited on rather than read at once, since its clearing need not be done
        // when the sign-in button shows.
        waitFor { (App.prefs.accessToken == null).takeIf { it } }
        assertNull(App.prefs.userInfo)
    }
}
