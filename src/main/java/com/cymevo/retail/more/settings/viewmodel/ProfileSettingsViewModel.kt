/*
 * Backs the profile settings screen by loading the signed-in user, keeping an untouched snapshot
 * beside an editable copy, and sending the edited copy to the server on save. The user comes from
 * cached prefs if present, otherwise from the network. Pickers show localized labels, but the user
 * object stores server values; each launch*Dialog method loads an index-aligned pair of label and
 * server arrays, and updateUser maps a chosen label to its server value by position. So a
 * launch*Dialog call must come before updateUser is given that field. One-shot events tell the
 * screen about errors, the edited state and which dialog or navigation to show.
 */
package com.cymevo.retail.more.settings.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.GenderEnum
import com.cymevo.retail.model.User
import com.cymevo.retail.model.enums.HomeCountryEnum
import com.cymevo.retail.model.enums.MartialEnum
import com.cymevo.retail.model.request.UpdateUserProfileRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getBirthDayFormat
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.simpleFormat
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.startOfTheDay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class ProfileSettingsViewModel : BaseViewModel2() {

    /**
     * Starts at the current time, is reset by populateUser and replaced by updateBirthdayView, and
     * is the Calendar handed to the birthday picker.
     */
    private var birthdayCalendar = Calendar.getInstance()
    var errorSingleLiveEvent = SingleLiveEvent<String>()
    var editedSingleLiveEvent = SingleLiveEvent<Boolean>()
    var showDialogSingleLiveEvent = SingleLiveEvent<ProfileSettingsNavigation>()

    /**
     * Carries the picked birthday formatted for the default locale, posted only after a date is
     * picked.
     */
    var birthdayText = SingleLiveEvent<String>()

    /**
     * Each label array and its server array are matched by index; all stay null until the matching
     * launch*Dialog method reads them from resources.
     */
    private var dependentArray: Array<String>? = null
    private var serverDependentArray: Array<String>? = null

    private var genderArray: Array<String>? = null
    private var serverGenderArray: Array<String>? = null

    private var martailStatusArray: Array<String>? = null
    private var serverMartialArray: Array<String>? = null

    private var homeCountryArray: Array<String>? = null
    private var serverHomeCountryArray: Array<String>? = null

    private val _userLiveData = MutableLiveData<User>()

    /**
     * Points at the prefs user LiveData, not at _userLiveData, so it follows whatever user is
     * cached in prefs.
     */
    var userLiveData: LiveData<User>
    /**
     * Snapshot as loaded or as returned by the last successful save; editUser is compared with it
     * using != to decide whether there are unsaved edits.
     */
    @JvmField
    var user: User? = null
    @JvmField
    var editUser: User? = null

    /**
     * A cached prefs user is used at once; otherwise a network fetch fills the fields
     * asynchronously.
     */
    init {
        userLiveData = App.prefs.userInfoLiveData
        if (App.prefs.userInfo == null)
            getUser()
        else
            populateUser(App.prefs.userInfo)
    }

    /**
     * One-shot commands for the screen; each picker variant carries the label to preselect (null
     * for none) and the full label array.
     */
    sealed class ProfileSettingsNavigation {
        data class ShowBirthdayPickerDialog(val calendar: Calendar) : ProfileSettingsNavigation()
        object GoBack : ProfileSettingsNavigation()
        /**
         * Carries the action to run later from the unsaved-changes dialog.
         */
        data class ShowEditedDialog(val func: () -> Unit = {}) : ProfileSettingsNavigation()
        data class showDependenciesDialog(
            val selectedItem: String?,
            val textArray: Array<String>
        ) :
            ProfileSettingsNavigation()

        data class showMartialStatusDialog(
            val selectedItem: String?,
            val textArray: Array<String>
        ) :
            ProfileSettingsNavigation()

        data class showHomeCountryPickerDialog(
            val selectedItem: String?,
            val textArray: Array<String>
        ) :
            ProfileSettingsNavigation()

        data class ShowGenderPickerDialog(
            val selectedItem: String?,
            val textArray: Array<String>
        ) :
            ProfileSettingsNavigation()
    }

    /**
     * A stored birthDate such as "1990-05-17T00:00:00.000Z" is parsed with the matching pattern; a
     * missing or unparsable value leaves the calendar at the current time.
     */
    fun populateUser(user: User?) {
        this.user = user
        // The copy is what edits change, so user keeps the loaded values; a null user gives a null
        // editUser, and later setters then do nothing.
        editUser = user?.copy()

        val birthdayMillis =
            user?.birthDate?.let { it.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.time }

        birthdayCalendar.timeInMillis = birthdayMillis ?: Calendar.getInstance().timeInMillis

        this.user?.let { _userLiveData.postValue(it) }
    }

    /**
     * On success the user is cached in prefs before populateUser runs; on failure only an error
     * message is posted.
     */
    fun getUser() {
        launch {
            DataProvider.getUser().checkResultSusp(
                {
                    App.prefs.userInfo = it
                    populateUser(it)
                },
                {
                    errorSingleLiveEvent.postValue(it.getSafeErrorMessage())
                }
            )
        }
    }

    fun getByName(s: String?): String? {
        return if (s?.uppercase(Locale.getDefault()) == s?.uppercase(Locale.getDefault())) s
        else ""
    }

    /**
     * Null arguments leave fields unchanged. Picker labels are mapped by position: if the chosen
     * gender is at index 1 of genderArray, editUser.gender becomes serverGenderArray[1]. If the
     * arrays for that field are not loaded yet, the field is set to null. The label must be one of
     * the array's entries.
     */
    fun updateUser(
        firstName: String? = null, lastName: String? = null,
        gender: String? = null, birthDate: String? = null,
        homeCountry: String? = null, martialStatus: String? = null,
        dependents: String? = null
    ) {
        if (firstName != null) this.editUser?.firstName = firstName
        if (lastName != null) this.editUser?.lastName = lastName
        if (gender != null) this.editUser?.gender = genderArray?.let {
            serverGenderArray?.get(
                it.indexOf(
                    gender
                )
            )
        }
        if (birthDate != null) this.editUser?.birthDate = birthDate
        if (homeCountry != null) this.editUser?.homeCountry = homeCountryArray?.let {
            serverHomeCountryArray?.get(
                it.indexOf(
                    homeCountry
                )
            )
        }
        if (martialStatus != null) this.editUser?.isMarried = martailStatusArray?.let {
            serverMartialArray?.get(
                it.indexOf(
                    martialStatus
                )
            )
        }
        if (dependents != null) this.editUser?.dependents = dependentArray?.let {
            serverDependentArray?.get(
                it.indexOf(
                    dependents
                )
            )
        }

        // Posts true while any field differs from the snapshot, including after an edit is changed
        // back, which then posts false.
        this.editedSingleLiveEvent.postValue(this.editUser != this.user)
    }

    /**
     * Stores the start of the picked day in the server timestamp pattern with Locale.US, while the
     * display text uses the default locale's birthday format.
     */
    fun updateBirthdayView(birthday: Calendar) {
        this.birthdayCalendar = birthday
        this.editUser?.apply {
            this.birthDate =
                birthday.time.startOfTheDay().simpleFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        }

        this.editedSingleLiveEvent.postValue(this.editUser != this.user)

        this.birthdayText.postValue(
            birthday.time.startOfTheDay()
                .simpleUIFormat(Locale.getDefault().getBirthDayFormat(), Locale.getDefault())
        )
    }

    /**
     * Hands over the same Calendar object the view model holds, not a copy.
     */
    fun launchBirthdayDialog() {
        showDialogSingleLiveEvent.postValue(
            ProfileSettingsNavigation.ShowBirthdayPickerDialog(
                birthdayCalendar
            )
        )
    }

    /**
     * With unsaved edits, func runs only from the dialog; with none, it runs at once.
     */
    fun checkIfEdited(func: () -> Unit) {
        if (editUser != user)
            showDialogSingleLiveEvent.postValue(
                ProfileSettingsNavigation.ShowEditedDialog(
                    { func() }
                )
            )
        else func()
    }

    /**
     * Arrays are reloaded on every call; the current server gender is turned into an index by
     * GenderEnum and then into a label. A null context leaves genderArray null and the !! throws.
     */
    fun launchGenderDialog(context: Context?) {
        genderArray =
            context?.resources?.getStringArray(R.array.gender_array)
        serverGenderArray =
            context?.resources?.getStringArray(R.array.server_gender_array)

        showDialogSingleLiveEvent.postValue(
            ProfileSettingsNavigation.ShowGenderPickerDialog(
                GenderEnum.getByName(editUser?.gender).genderIndex?.let {
                    genderArray?.get(
                        it
                    )
                }, genderArray!!
            )
        )
    }

    /**
     * Same pattern as gender: HomeCountryEnum gives the index of the stored country, which selects
     * the label to preselect.
     */
    fun launchHomeCountryDialog(context: Context?) {
        homeCountryArray = context?.resources?.getStringArray(R.array.hometown_array)
        serverHomeCountryArray =
            context?.resources?.getStringArray(R.array.server_hometown_array)

        showDialogSingleLiveEvent.postValue(
            ProfileSettingsNavigation.showHomeCountryPickerDialog(
                HomeCountryEnum.getByName(editUser?.homeCountry).index?.let {
                    homeCountryArray?.get(
                        it
                    )
                }, homeCountryArray!!
            )
        )
    }

    /**
     * MartialEnum maps the stored isMarried value to an index into the label array.
     */
    fun launchMartialDialog(context: Context?) {
        martailStatusArray =
            context?.resources?.getStringArray(R.array.martial_status_array)
        serverMartialArray = context?.resources?.getStringArray(R.array.server_martial_status_array)

        showDialogSingleLiveEvent.postValue(
            ProfileSettingsNavigation.showMartialStatusDialog(
                MartialEnum.getByName(editUser?.isMarried).index?.let {
                    martailStatusArray?.get(
                        it
                    )
                }, martailStatusArray!!
            )
        )
    }

    /**
     * Unlike the other pickers, the stored value is looked up directly in the server array after
     * lowercasing. A missing value falls back to the prefer_not_to_say string, and a value not
     * found (index -1) preselects the first label.
     */
    fun launchDependenciesDialog(context: Context?) {

        val dependents = editUser?.dependents
            ?: context?.resources?.getString(R.string.prefer_not_to_say)

        dependentArray = context?.resources?.getStringArray(R.array.dependents_array)
        serverDependentArray = context?.resources?.getStringArray(R.array.server_dependents_array)

        showDialogSingleLiveEvent.postValue(
            ProfileSettingsNavigation.showDependenciesDialog(
                serverDependentArray?.indexOf(dependents?.lowercase(Locale.getDefault()))?.let {
                    dependentArray?.get(
                        if (it == -1) 0 else it
                    )
                },
                dependentArray!!

            )
        )
    }

    /**
     * Does nothing unless a user is cached in prefs, whose id addresses the update; every editUser
     * field is sent, changed or not.
     */
    fun saveUser() {
        App.prefs.userInfo?.let { userInfo ->

            launch {
                DataProvider.updateUser(
                    userInfo.id,
                    UpdateUserProfileRequest(
                        lastName = editUser?.lastName,
                        firstName = editUser?.firstName,
                        gender = editUser?.gender,
                        birthDate = editUser?.birthDate,
                        homeCountry = editUser?.homeCountry,
                        isMarried = editUser?.isMarried,
                        dependents = editUser?.dependents,
                    )
                ).checkResultSusp(
                    {
                        // The server's response replaces the cache and is passed to analytics
                        // before the screen is told anything.
                        App.prefs.userInfo = it
                        App.analyticsManager.identify(it)

                        // editUser is left as is, so the flag posted next compares the edits with
                        // the server's returned user.
                        user = it

                        editedSingleLiveEvent.postValue(editUser != user)

                        showDialogSingleLiveEvent.postValue(ProfileSettingsNavigation.GoBack)
                    },
                    {
                        errorSingleLiveEvent.postValue(it.getSafeErrorMessage())
                    }
                )
            }
        }
    }

    /**
     * Runs in one coroutine in this order: analytics is cleared, then two local tables, then
     * DataProvider.logout is called.
     */
    fun logout() {
        launch {
            App.analyticsManager.clear()

            App.buyNGoDatabase.restaurantOrderCheckoutDao().clearTable()
            App.buyNGoDatabase.pcrDocumentsDao().clearTable()
            DataProvider.logout()
        }
    }
}
