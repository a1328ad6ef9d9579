/*
 * Sends an email for the stored user to the data provider and turns the result into one-shot
 * navigation events that the screen observes. On success the returned user is stored and
 * navigation goes back; on failure an error event is posted. Location selection is requested only
 * when no place is selected yet.
 */
package com.cymevo.retail.more.login.addemail.viemodel

import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.Email
import com.cymevo.retail.model.User
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import kotlinx.coroutines.launch

class AddEmailViewModel : BaseViewModel2() {

    val emailNavigationViewModel = SingleLiveEvent<EmailNavigation>()
    val userInfo: LiveData<User> = App.prefs.userInfoLiveData

    sealed class EmailNavigation {
        data class ShowError(val error: Throwable): EmailNavigation()

        object NavigateToLocationSelection: EmailNavigation()
        object NavigateBack: EmailNavigation()
    }

    fun addEmail(email: String, receiveOffers: Boolean = true) {
        // Without a stored user there is no id to send, so the call does nothing and posts no
        // event.
        val userInfo = App.prefs.userInfo ?: return

        launch {
            val result = DataProvider.addEmail(userInfo.id, Email(email, receiveOffers))

            checkResultSusp(result, { info ->
                App.prefs.userInfo = info
                App.analyticsManager.identify(info)
                emailNavigationViewModel.postValue(EmailNavigation.NavigateBack)
            }, { error ->
                emailNavigationViewModel.postValue(EmailNavigation.ShowError(error))
            })
        }
    }

    fun switchToLocation() {
        launch {
            // If a place is already selected, nothing is posted and the screen stays where it is.
            DataProvider.getSelectedPlace() ?: run {
                emailNavigationViewModel.postValue(EmailNavigation.NavigateToLocationSelection)
            }
        }
    }
}
