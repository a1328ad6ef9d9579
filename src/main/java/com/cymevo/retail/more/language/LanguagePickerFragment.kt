/*
 * Shows English and Arabic options, marks the current one with a check icon and, after the user
 * confirms in a dialog, switches the app language. The language is applied locally first. Without
 * an access token the app restarts at once. With a token it also saves the locale on the user's
 * profile, restarting only after the update succeeds and navigating back if it fails.
 */
package com.cymevo.retail.more.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseFragment2
import com.cymevo.retail.main.MainActivity
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.request.UpdateUserProfileRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.AlertDialogs
import com.cymevo.retail.utils.AlertDialogsClickListener
import com.cymevo.retail.utils.LanguageManager
import com.cymevo.retail.utils.displayName
import com.cymevo.retail.utils.findNavController
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.userLanguage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LanguagePickerFragment : BaseFragment2() {
    override val layoutId = R.layout.language_picker_fragment

    /**
     * Sets the locale through LanguageManager using the enum name as the language code and saves
     * the choice in prefs. It does not restart the app, so callers must do that themselves.
     */
    private fun changeLanguage(ple: PreferredLocaleEnum) {
        LanguageManager.getInstance().setLocale(requireContext(), ple.name)
        App.prefs.userLanguage = ple
    }

    /**
     * Does nothing when prefs hold no userInfo. The locale is applied before the request is sent,
     * so it stays applied whichever callback runs.
     */
    private fun changeRegisteredLanguage(ple: PreferredLocaleEnum) {
        App.prefs.userInfo?.let { userInfo ->
            userInfo.preferredLocale = ple
            App.analyticsManager.identify(userInfo)
            changeLanguage(ple)
            // Save the new locale on the user's profile, then restart on success or go back on error
            GlobalScope.launch(Dispatchers.IO) {
                DataProvider.updateUser(
                    id = userInfo.id,
                    request = UpdateUserProfileRequest(
                        preferredLocale = userInfo.preferredLocale
                    )
                ).checkResultSusp(
                    { response ->
                        App.prefs.userInfo = userInfo
                        restartApp()
                    },
                    { error ->
                        findNavController().navigateUp()
                    }
                )
            }
        }
    }
    /**
     * NEW_TASK together with CLEAR_TASK clears the current task so MainActivity starts as its root
     * and is rebuilt under the new locale.
     */
    fun restartApp(){
        startActivity(Intent(requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
    private fun switchLanguage(language: PreferredLocaleEnum) {
        // Compares the default locale's language code with the enum name, so picking en while the
        // default is "en" shows no dialog and changes nothing.
        if (Locale.getDefault().language != language.name) {
            AlertDialogs.LanguageSwitchAlert(
                requireActivity() as AppCompatActivity,
                language.displayName(requireContext()),
                object : AlertDialogsClickListener {
                    override fun setPositiveButton() {
                        // A stored access token is the test for a logged-in user, who also gets
                        // the profile update.
                        if (App.prefs.accessToken != null) {
                            changeRegisteredLanguage(language)
                        } else {  changeLanguage(language)
                            restartApp()}
                    }

                    // Cancelling leaves the language unchanged.
                    override fun setNegativeButton() { }
                }
            )?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // Only the current language gets the check icon; the other row keeps its layout state.
        when (userLanguage) {
            PreferredLocaleEnum.en -> {
                // The relative variant takes start, top, end and bottom in order, so the check
                // goes on the end side: the right in left-to-right layouts and the left in
                // Arabic's right-to-left layout.
                this.view!!.findViewById<TextView>(R.id.tvEnglish)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_check_active_default, 0
                    )
            }
            PreferredLocaleEnum.ar -> {
                this.view!!.findViewById<TextView>(R.id.tvArabic)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_check_active_default, 0
                    )
            }
        }
        this.view!!.findViewById<TextView>(R.id.tvEnglish).setOnClickListener {
            switchLanguage(PreferredLocaleEnum.en)
        }
        this.view!!.findViewById<TextView>(R.id.tvArabic).setOnClickListener {
            switchLanguage(PreferredLocaleEnum.ar)
        }
    }
}
