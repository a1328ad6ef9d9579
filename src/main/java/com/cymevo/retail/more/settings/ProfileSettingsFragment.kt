/*
 * Shows and edits the signed-in user's profile, with a view model that owns the editable user, the
 * edited flag and the dialog requests. Clicks on fields are forwarded to the view model, which
 * answers through LiveData events that this fragment turns into pickers, text updates and
 * navigation. Picker results and typed names go back through updateUser, and the save button stays
 * enabled only while the view model reports pending edits. Leaving the screen, or going to the
 * phone or email login flow, first goes through checkIfEdited, which can ask whether to save
 * before continuing.
 */
package com.cymevo.retail.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.TabProfileDirections
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.User
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.more.settings.viewmodel.ProfileSettingsViewModel
import com.cymevo.retail.reorder.viewmodel.OnlineOrderHistoryForReorderViewModel
import com.cymevo.retail.utils.DialogClickListener
import com.cymevo.retail.utils.Run
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.getStringArray
import com.cymevo.retail.utils.showAlertDialog
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.getBirthDayFormat
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.utils.hideKeyboardByActivity
import com.cymevo.retail.utils.setSafeOnClickListener
import com.cymevo.retail.views.DialogClickCallback
import com.cymevo.retail.views.PopUpNotificationView
import com.cymevo.retail.views.SwanEditText
import com.cymevo.retail.views.showBirthdayDatePicker
import com.cymevo.retail.views.showRadioButtonDialog
import com.cymevo.retail.views.showUpdateDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Locale

class ProfileSettingsFragment : BaseFragment2() {

    /**
     * Constructed directly rather than through a provider, so each fragment instance gets its own
     * view model and its state lives only as long as this object.
     */
    private val viewModel = ProfileSettingsViewModel()
    override val layoutId = R.layout.activity_profile_settings
    /**
     * Obtained through Koin's sharedViewModel, so it is the instance scoped to the host activity
     * and shared with other fragments there.
     */
    private val reorderViewModel: OnlineOrderHistoryForReorderViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an access token the fragment asks to navigate up, but it still inflates and
        // returns its view so the framework gets a valid result.
        if (App.prefs.accessToken == null) {
            findNavController(this).navigateUp()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the logout item is handled here and consumed by returning true; any other item
        // falls through to the default options handling.
        view.findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            if (it?.itemId == R.id.action_logout) {
                logout()
                return@setOnMenuItemClickListener true
            }
            super.onOptionsItemSelected(it)
        }

        // The keyboard is hidden before the edit check so that a possible save-changes dialog is
        // not covered by it.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.let { hideKeyboardByActivity(it) }
            viewModel.checkIfEdited {
                findNavController(this).navigateUp()
            }
        }

        view.findViewById<SwanEditText>(R.id.gender).setOnClickListener {
            viewModel.launchGenderDialog(requireContext())
        }

        view.findViewById<SwanEditText>(R.id.dateOfBirth).setOnClickListener {
            viewModel.launchBirthdayDialog()
        }

        view.findViewById<SwanEditText>(R.id.homeCountry).setOnClickListener {
            viewModel.launchHomeCountryDialog(requireContext())
        }

        view.findViewById<SwanEditText>(R.id.martialStatus).setOnClickListener {
            viewModel.launchMartialDialog(requireContext())
        }

        view.findViewById<SwanEditText>(R.id.depedents).setOnClickListener {
            viewModel.launchDependenciesDialog(requireContext())
        }

        // The button starts out driven by setEdited below, which enables it only while the view
        // model reports unsaved changes.
        val saveButton = view.findViewById<Button>(R.id.btnSave)
        saveButton.setSafeOnClickListener {
            saveChanges()
        }

        // The phone and email fields are not typed into here; a click opens the login flow in EDIT
        // or EMAIL mode, after the same unsaved-changes check used for back navigation.
        view.findViewById<SwanEditText>(R.id.phoneNumber).setOnClickListener {
            viewModel.checkIfEdited {
                findNavController(this).navigate(
                    TabProfileDirections.openLoginFlow(
                        LoginTypeFlow.EDIT
                    )
                )
            }
        }

        view.findViewById<SwanEditText>(R.id.email).setOnClickListener {
            viewModel.checkIfEdited {
                findNavController(this).navigate(
                    TabProfileDirections.openLoginFlow(
                        LoginTypeFlow.EMAIL
                    )
                )
            }
        }

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never touches a detached view.
        viewModel.errorSingleLiveEvent.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        viewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            populateView(it)
        })

        // Each navigation event maps to one dialog or action; the picker variants carry the
        // current selection and the array of choices to display.
        viewModel.showDialogSingleLiveEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ProfileSettingsViewModel.ProfileSettingsNavigation.ShowBirthdayPickerDialog -> {
                    showBirthDatePickerDialog(it.calendar)
                }
                is ProfileSettingsViewModel.ProfileSettingsNavigation.ShowEditedDialog -> {
                    showEditedDialog(it.func)
                }
                is ProfileSettingsViewModel.ProfileSettingsNavigation.ShowGenderPickerDialog -> {
                    showGenderPickerDialog(it.selectedItem, it.textArray)
                }
                is ProfileSettingsViewModel.ProfileSettingsNavigation.showHomeCountryPickerDialog -> {
                    showHomeCountryPickerDialog(it.selectedItem, it.textArray)
                }
                is ProfileSettingsViewModel.ProfileSettingsNavigation.showMartialStatusDialog -> {
                    showMartialStatusDialog(it.selectedItem, it.textArray)
                }
                is ProfileSettingsViewModel.ProfileSettingsNavigation.showDependenciesDialog -> {
                    showDependencies(it.selectedItem, it.textArray)
                }
                // GoBack is matched by equality rather than with is, so it is a single object with
                // no payload.
                ProfileSettingsViewModel.ProfileSettingsNavigation.GoBack -> {
                    findNavController(this).navigateUp()
                }

            }
        })

        viewModel.editedSingleLiveEvent.observe(viewLifecycleOwner, Observer {
            setEdited(it)
        })

        viewModel.birthdayText.observe(viewLifecycleOwner, Observer {
            setBirthDayText(it)
        })

        // Refreshes data on the activity-shared reorder view model each time the view is created;
        // nothing on this screen reads its result.
        reorderViewModel.refreshVerticals()

    }

    /**
     * A null message becomes an empty string; the popup is added to the activity's content root
     * and takes itself off that root when its listener fires.
     */
    fun showError(message: String?) {
        hideModalProgress()
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        PopUpNotificationView.showError(
            rootView,
            requireContext(),
            message ?: "",
            0L,
            PopUpNotificationView.PopUpChangeListener {
                rootView.removeView(it)
            }
        )
    }

    /**
     * Fills every field from the user when one is present, and in every case attaches listeners
     * that send typed first and last names back to the view model.
     */
    private fun populateView(user: User?) {
        user?.let { user ->
            requireView().findViewById<SwanEditText>(R.id.firstName)?.setText(user.firstName)
            requireView().findViewById<SwanEditText>(R.id.firstName)?.setMaxLength(20)
            requireView().findViewById<SwanEditText>(R.id.lastName)?.setMaxLength(20)
            requireView().findViewById<SwanEditText>(R.id.lastName)?.setText(user.lastName)

            // The server gender value is looked up in the server array and the same index is read
            // from the display array; for example index 1 in the server array shows entry 1 of
            // gender_array, while a missing value gives index -1, so getOrNull yields null and the
            // field is set to null.
            requireView().findViewById<SwanEditText>(R.id.gender)?.setText(
                getStringArray(requireActivity(), R.array.server_gender_array)
                    ?.indexOf(user.gender)?.let {
                        getStringArray(requireActivity(), R.array.gender_array)?.getOrNull(
                            it
                        )
                    }
            )

            // The stored birth date is parsed with a fixed ISO-like UTC pattern and then shown in
            // the locale's birthday format; if parsing yields null the field gets null.
            requireView().findViewById<SwanEditText>(R.id.dateOfBirth)?.setText(
                user.birthDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.simpleUIFormat(Locale.getDefault().getBirthDayFormat(), Locale.getDefault())
            )

            // Server values are mapped to their display entries by position
            if (user.homeCountry != null) {
                val dictionaryItems: Array<String>? =
                    getStringArray(requireActivity(), R.array.server_hometown_array)
                if (dictionaryItems != null) {
                    // The match ignores case; when nothing matches, indexOfFirst returns -1 and
                    // getOrNull leaves the field with null text.
                    val findItem = dictionaryItems.indexOfFirst { item ->
                        item.equals(
                            user.homeCountry,
                            ignoreCase = true
                        )
                    }
                    requireView().findViewById<SwanEditText>(R.id.homeCountry)
                        ?.setText(dictionaryItems.getOrNull(findItem))
                }
            }
            // Marital status and dependents below follow the same case-insensitive lookup and null
            // fallback as home country.
            if (user.isMarried != null) {
                val dictionaryItems: Array<String>? =
                    getStringArray(requireActivity(), R.array.server_martial_status_array)
                if (dictionaryItems != null) {
                    val findItem = dictionaryItems.indexOfFirst { item ->
                        item.equals(
                            user.isMarried,
                            ignoreCase = true
                        )
                    }
                    requireView().findViewById<SwanEditText>(R.id.martialStatus)
                        ?.setText(dictionaryItems.getOrNull(findItem))
                }
            }
            if (user.dependents != null) {
                val dictionaryItems: Array<String>? =
                    getStringArray(requireActivity(), R.array.server_dependents_array)
                if (dictionaryItems != null) {
                    val findItem = dictionaryItems.indexOfFirst { item ->
                        item.equals(
                            user.dependents,
                            ignoreCase = true
                        )
                    }
                    requireView().findViewById<SwanEditText>(R.id.depedents)
                        ?.setText(dictionaryItems.getOrNull(findItem))
                }
            }
            // The phone number is converted with toString, so its stored type is not a string; a
            // null number leaves the field null.
            requireView().findViewById<SwanEditText>(R.id.phoneNumber)
                ?.setText(user.phoneNumber?.toString())
            requireView().findViewById<SwanEditText>(R.id.email)
                ?.setText(user.email)
        }

        // These listeners are registered whether or not a user was passed, so typing still updates
        // the view model even if no user has loaded.
        requireView().findViewById<SwanEditText>(R.id.firstName)?.afterTextChanged {
            viewModel.updateUser(firstName = it)
        }

        requireView().findViewById<SwanEditText>(R.id.lastName)?.afterTextChanged {
            viewModel.updateUser(lastName = it)
        }
    }

    /**
     * Public entry for back presses routed from outside the toolbar; it runs the same
     * unsaved-changes check before navigating up.
     */
    fun onBackPressed() {
        viewModel.checkIfEdited {
            findNavController(this).navigateUp()
        }
    }

    private fun saveChanges() {
        viewModel.saveUser()
    }

    private fun setBirthDayText(date: String?) {
        requireView().findViewById<SwanEditText>(R.id.dateOfBirth)
            ?.setText(date)
    }

    /**
     * Called for each editedSingleLiveEvent value, so the save button mirrors the view model's
     * edited flag.
     */
    private fun setEdited(isEdited: Boolean) {
        requireView().findViewById<Button>(R.id.btnSave).isEnabled = isEdited
    }

    private fun showBirthDatePickerDialog(calendar: Calendar) {
        // The second argument is computed as the current moment minus 14 years, passed in
        // milliseconds; the chosen date goes to updateBirthdayView, whose result returns through
        // birthdayText.
        Calendar.getInstance().also { maxDate ->
            maxDate.add(Calendar.YEAR, -14)
            requireActivity().showBirthdayDatePicker(calendar, maxDate.timeInMillis, null, callback = DialogClickCallback {
                viewModel.updateBirthdayView(it)
            })

        }
    }

    /**
     * The four picker methods share one pattern: a null selection is passed as an empty string,
     * and the chosen text is written to the field at once and then sent to updateUser.
     */
    private fun showGenderPickerDialog(selectedItem: String?, data: Array<String>) {
        requireActivity().showRadioButtonDialog(
            resources.getString(R.string.select_item_dialog_title),
            selectedItem.orEmpty(),
            data,
            callback = DialogClickCallback {
                requireView().findViewById<SwanEditText>(R.id.gender)?.setText(it)
                viewModel.updateUser(gender = it)
            }
        )
    }

    private fun showMartialStatusDialog(selectedItem: String?, data: Array<String>) {
        requireActivity().showRadioButtonDialog(
            resources.getString(R.string.select_item_dialog_title),
            selectedItem.orEmpty(),
            data,
            callback = DialogClickCallback {
                requireView().findViewById<SwanEditText>(R.id.martialStatus)?.setText(it)
                viewModel.updateUser(martialStatus = it)
            }
        )
    }

    /**
     * Unlike the other pickers, this one uses the select_country title string.
     */
    private fun showHomeCountryPickerDialog(selectedItem: String?, data: Array<String>) {
        requireActivity().showRadioButtonDialog(resources.getString(R.string.select_country),
            selectedItem.orEmpty(),
            data,
            callback = DialogClickCallback {
                requireView().findViewById<SwanEditText>(R.id.homeCountry)?.setText(
                    it
                )
                viewModel.updateUser(homeCountry = it)
            }
        )
    }

    private fun showDependencies(selectedItem: String?, data: Array<String>) {
        requireActivity().showRadioButtonDialog(
            resources.getString(R.string.select_item_dialog_title),
            selectedItem.orEmpty(),
            data,
            callback = DialogClickCallback {
                requireView().findViewById<SwanEditText>(R.id.depedents)?.setText(it)
                viewModel.updateUser(dependents = it)
            })
    }

    /**
     * Both choices run the pending continuation; the positive one calls saveUser first, so the
     * continuation starts right after the save request, without waiting for its result.
     */
    private fun showEditedDialog(update: () -> Unit) {
        requireActivity().showUpdateDialog(
            DialogClickListener(
                onPositiveClicked = {
                    viewModel.saveUser()

                    update.invoke()
                },
                onNegativeClicked = {
                    update.invoke()
                }
            )
        )
    }

    /**
     * Hides the progress overlay, shows a profile-updated message inside mainLayout, then
     * navigates up after a fixed delay.
     */
    fun switchToProfile(){
        hideModalProgress()
        requireView().findViewById<LinearLayout>(R.id.mainLayout).run {
            PopUpNotificationView.showMessage(
                this,
                requireContext(),
                getString(R.string.profile_updated),
                0L,
                PopUpNotificationView.PopUpChangeListener {
                    requireView().findViewById<LinearLayout>(R.id.mainLayout).removeView(it)
                }
            )
        }
        Run.after(1000) {
            // The delayed block may run after the user has left this screen, so navigation happens
            // only while the fragment is still added and still has a view.
            if (isAdded && view != null) {
                findNavController(this).navigateUp()
            }
        }
    }

    /**
     * Asks for confirmation first; nothing is cleared if the user cancels.
     */
    private fun logout() {
        activity?.let { hideKeyboardByActivity(it) }
        showAlertDialog(requireContext(),
            title = getString(R.string.are_you_sure_you_want_to_logout),
            message = "",
            positiveText = getString(R.string.logout),
            negativeText = getString(R.string.cancel),
            listener = DialogClickListener(onPositiveClicked = {
                App.prefs.userInfo = null
                App.prefs.referralState = false
                App.prefs.referralLink = null
                App.prefs.userNameCheckout = null
                viewModel.logout()
                App.prefs.deviceId?.let {
                    // After logout the Crashlytics user id is set to the device id when one is
                    // stored, so reports are no longer tagged with the account.
                    FirebaseCrashlytics.getInstance().setUserId(it)
                }
                (activity as MainActivity).resetBackStack()
                findNavController(this).navigateUp()
            }, onNegativeClicked = {})
        )
    }

}
