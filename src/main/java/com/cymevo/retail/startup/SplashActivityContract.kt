/*
 * Defines both sides of the splash screen's presenter pattern. Presenter methods start work: the
 * version check, user info, CleverTap location and the referral post. View methods are the
 * callbacks that navigate or show UI as a result.
 */
package com.cymevo.retail.startup

import android.content.Context
import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.model.Product
import com.cymevo.retail.model.Store

interface SplashActivityContract {

    interface View : BaseContract.View {
        fun showOnboarding(show: kotlin.Boolean = false)
        fun navigateToBasket(products: List<Product>, store: Store?)
        fun navigateToLocationSelection()
        fun navigateToMain(deeplink: String?)
        fun navigateToPaymentCompleted(order: Order?)
        fun sendCleverTapLocation(place: Place?)
        fun updateLanguage(locale: PreferredLocaleEnum?)
        fun showUpdateAppDialog()
        fun showSuccess()
        fun showErrorMessage(message: String)
        fun navigateToLogin()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * The view calls checkVersion(true) after a dynamic link is found, and
         * checkVersion(deeplink = ...) in every other case.
         */
        fun checkVersion(showOnBoarding: Boolean = false, deeplink: String? = null)
        fun getUserInfo(emailDeeplink: String? = null)
        fun sendCleverTapLocation()
        /**
         * The view passes the stored referral code, and only when that code is non-empty.
         */
        fun postReferralCode(applicationContext: Context, referralCode: String)
    }
}
