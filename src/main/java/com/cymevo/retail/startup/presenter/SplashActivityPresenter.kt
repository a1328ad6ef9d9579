/*
 * Decides where the app goes after the splash screen. checkVersion stores the fetched version info
 * and then either asks the view for an update dialog or continues to getUserInfo, which also runs
 * when the version request fails. getUserInfo refreshes the stored user and push token when an
 * access token exists. It then picks a destination from stored preferences in a fixed order:
 * referral onboarding, regular onboarding, location selection, basket, last-order status, or the
 * main screen. The remaining entry points post a referral code and forward the selected place;
 * requests run in coroutines on uiScope and report back through the nullable view.
 */
package com.cymevo.retail.startup.presenter

import android.content.Context
import android.util.Log
import com.cymevo.retail.App
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.model.request.PushNotificationsBody
import com.cymevo.retail.model.request.RefferalRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.startup.SplashActivityContract
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.checkResultSuspWithoutMain
import com.cymevo.retail.utils.compareVersion
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.ifResultSuccessSusp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivityPresenter : BasePresenter<SplashActivityContract.View>(),
    SplashActivityContract.Presenter {

    private var showReferralLogin = false

    override fun checkVersion(showReferralLogin: Boolean, deeplinkUrl: String?) {
        val referralCode = App.prefs.referralCode
        Log.d("showReferralLogin", referralCode ?: "referral code empty")
        // The flag is stored before the asynchronous version check starts, while deeplinkUrl is
        // passed unchanged to getUserInfo so it survives either outcome.
        this@SplashActivityPresenter.showReferralLogin = showReferralLogin
        uiScope.launch {
            DataProvider.getAppVersion()
                .checkResultSusp({
                    App.prefs.appVersion = it

                    // compareVersion receives the hard-coded build version and the server's
                    // required version; when it returns true, startup stops at the update dialog
                    // and getUserInfo is not called on that path.
                    if (compareVersion(
                            "4.5.2-prod",
                            it.requiredVersion
                        )
                    ) {
                        view?.showUpdateAppDialog()
                    } else {
                        getUserInfo(deeplinkUrl)
                    }
                    return@checkResultSusp
                }, {
                    Log.d("Error", it.getSafeErrorMessage())
                    it.printStackTrace()
                    // A failed version request does not block startup, so navigation proceeds as
                    // if no update were required.
                    getUserInfo(deeplinkUrl)
                }
                )
        }

    }

    override fun getUserInfo(deeplinkUrl: String?) {
        // The language update runs before the coroutine is launched, so it is requested ahead of
        // any navigation.
        view?.updateLanguage(App.prefs.userLanguage)
        uiScope.launch {
            // Without an access token the user fetch is skipped, so userInfo keeps whatever was
            // stored earlier, possibly null.
            if (App.prefs.accessToken != null) {

                DataProvider.getUser()
                    .ifResultSuccessSusp {
                        FirebaseCrashlytics.getInstance().run {
                            setUserId(it.id)
                        }
                        App.prefs.userInfo = it
                        // A missing push token is sent as an empty string, and the token call's
                        // result is only logged; it never changes navigation.
                        val pushToken: String = App.prefs.pushNotificationsToken ?: ""
                        when (DataProvider.updateUserPushNotificationsToken(
                            it.id,
                            PushNotificationsBody(null, pushToken)
                        )) {
                            is Result.Success -> Log.d("PUSH", "Token registered")
                            is Result.Error -> Log.d("PUSH", "Token registering failed.")
                        }
                    }
            }
            val referralCode = App.prefs.referralCode
            when {
                // Branch order matters: a stored referral code with no stored user takes
                // precedence over the onboarding flag.
                !referralCode.isNullOrEmpty() && App.prefs.userInfo == null -> { // if an app is used from a referral link
                    withContext(Dispatchers.Main) {
                        view?.showOnboarding(true)
                    }
                }
                // Only an explicit false matches here; a null flag falls through to the else
                // branch.
                App.prefs.finishedOnboarding == false -> {
                    App.prefs.orderPromoShown = false
                    withContext(Dispatchers.Main) {
                        view?.showOnboarding()
                    }
                }
                else -> {
                    val place = DataProvider.getSelectedPlace()
                    // Timestamps are compared as epoch milliseconds, and a null timestamp counts
                    // as 0, so a missing checkInTime gives a difference equal to the whole current
                    // time and never falls inside the 7,200,000 ms (two hour) window.
                    if (place == null) {
                        withContext(Dispatchers.Main) {
                            view?.navigateToLocationSelection()
                        }
                    } else if ((Calendar.getInstance().time.time - (App.prefs.checkInTime
                            ?: 0)) < (1000 * 60 * 60 * 2)
                    ) {
                        //navigate to basket
                        uiScope.launch {
                            // The basket and current store are both loaded in a separate coroutine
                            // before it switches to Main to navigate.
                            val basket = DataProvider.getBasket()
                            val store = DataProvider.getCurrentStore()

                            withContext(Dispatchers.Main) {
                                view?.navigateToBasket(basket, store)
                            }
                        }
                    } else if (Calendar.getInstance().time.time - (App.prefs.orderTime ?: 0) < 1000 * 60 * 60) {
                        App.prefs.orderPromoShown = false
                        //detect last order status
                        uiScope.launch {
                            val lastOrder = DataProvider.getOrder()
                            DataProvider.getOrderStateFast(lastOrder?.id).let {
                                // A successful state lookup clears stored orders and orderTime, so
                                // the next start skips this branch, and then opens main; an error
                                // shows the payment-completed screen with lastOrder, which may be
                                // null.
                                if (it is Result.Success) {
                                    App.prefs.orderPromoShown = false
                                    DataProvider.clearOrders()
                                    App.prefs.orderTime = null

                                    withContext(Dispatchers.Main) {
                                        view?.navigateToMain(deeplinkUrl)
                                    }
                                } else if (it is Result.Error) {
                                    withContext(Dispatchers.Main) {
                                        view?.navigateToPaymentCompleted(lastOrder)
                                    }
                                }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Orders older than an hour, or none at all, end here with the deep
                            // link forwarded to main.
                            App.prefs.orderPromoShown = false
                            view?.navigateToMain(deeplinkUrl)
                        }

                    }


                }
            }
        }

    }

    override fun postReferralCode(applicationContext: Context, referralCode: String) {
        uiScope.launch {
            DataProvider.postReferral(RefferalRequest("$referralCode"))
                .checkResultSuspWithoutMain(
                    {
                        Log.d("referralcode send", "referralcode send")
                        view?.showSuccess()
                    },
                    { apiError ->
                        if (apiError.errorResponse.message != null) {
                            // The top-level message is preferred; otherwise the nested error
                            // message is shown, and if both are null the view gets no error call.
                            val message = apiError.errorResponse.message
                            view?.showErrorMessage(message)

                        } else apiError.errorResponse.error?.message?.let {
                            view?.showErrorMessage(
                                it
                            )
                        }
                    })
        }
    }

    override fun sendCleverTapLocation() {
        uiScope.launch {
            val selectedLocation = DataProvider.getSelectedPlace()
            // If no place is selected, nothing is sent to the view.
            selectedLocation?.let { view?.sendCleverTapLocation(it) }
        }
    }

}
