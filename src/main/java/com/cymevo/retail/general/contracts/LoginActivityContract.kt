/*
 * Defines the view/presenter pair for phone login. The presenter holds an SMS flag through setSMS
 * and isSMS and a LoginTypeFlow, sends an SMS for a phone and message, registers the user with a
 * numeric code and phone, and retries or cancels a timer. The view shows errors, a resend
 * countdown and alert, and the code entry view, and navigates to profile settings, the add-email
 * screen, support contact or back.
 */
package com.cymevo.retail.general.contracts

import com.cymevo.retail.architecture.BaseContract
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.response.SendSMSResponse

interface LoginActivityContract {

    interface View : BaseContract.View {

        fun showError(error: Throwable)

        fun contactIntercom()

        fun showResend(seconds: Int)

        fun updateResendTimer(millisUntilFinished: Long)

        fun showResentAlert()

        fun showSMSError(throwable: Throwable)

        fun switchToProfileSettings()

        fun openAddEmailScreen()

        fun processSMS(response: SendSMSResponse)

        fun onPhoneVerified(loginFormat: String)

        fun navigateBack()

        fun showCodeView(show: Boolean, phoneMessage: String)


    }

    interface Presenter : BaseContract.Presenter<LoginActivityContract.View> {

        fun setSMS(SMS: Boolean)

        fun isSMS(): Boolean

        fun registerUser(code: Int, phone: String)

        fun sendSMS(phone: String, message: String)

        fun retry()

        fun cancelTimer()

        fun setLoginTypeFlow(type: LoginTypeFlow)

    }

}
