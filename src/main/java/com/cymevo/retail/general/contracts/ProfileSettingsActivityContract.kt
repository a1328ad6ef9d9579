/*
 * Connects a profile-editing screen to its presenter. The presenter holds a User, updates its
 * fields, opens gender and birthday pickers, tracks unsaved edits and saves. The view shows the
 * user, the pickers, the birthday text, the edited flag and errors.
 */
package com.cymevo.retail.general.contracts

import android.content.Context
import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.User
import java.util.Calendar

interface ProfileSettingsActivityContract {

    interface View : BaseContract.View {
        fun populateView(user: User)
        fun switchToProfile()
        /**
         * onDone defaults to an empty lambda, so a caller may skip the follow-up action.
         */
        fun showEditedDialog(onDone:() ->  Unit = {})
        fun showBirthDatePickerDialog(calendar: Calendar)
        fun showGenderPickerDialog(title: String, options: Array<String>)
        fun setBirthDayText(date: String)
        fun setEdited(edited: Boolean)
        fun showError(error: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Every argument defaults to null, so a caller can name only the fields it changes, for
         * example updateUser(email = value).
         */
        fun updateUser(firstName: String? = null, lastName: String? = null, email: String? = null, phone: String? = null)
        fun launchGenderDialog(context: Context)
        fun launchBirthdayDialog()
        /**
         * dobTime is nullable, so the birthday view update must accept an absent date.
         */
        fun updateBirthdayView(dobTime: Calendar?)
        /**
         * Same empty-lambda default as showEditedDialog, so the check can run without a
         * continuation.
         */
        fun checkIfEdited(onDone: () -> Unit = {})
        fun populateUser(user: User?)
        fun saveUser()
    }
}
