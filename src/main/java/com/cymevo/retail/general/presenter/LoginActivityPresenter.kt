/*
 * Runs a phone-number verification screen. sendSMS stores the number and device id, starts a
 * resend countdown and requests a code. registerUser then submits that code and either registers
 * the user or, in the EDIT flow, confirms the changed number. retry asks for another code or hands
 * off to Intercom support. Calls share phoneNumber, deviceId, attemptsLeft, isSMS, isError and one
 * countdownTimer, and setLoginTypeFlow must run before sendSMS to get EDIT behaviour, because the
 * flow defaults to APP_START.
 */
package com.cymevo.retail.general.presenter

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BasePresenter
import com.cymevo.retail.general.contracts.LoginActivityContract
import com.cymevo.retail.model.User
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.request.PushNotificationsBody
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.model.request.UpdateOTPRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.IntercomUtils
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.userLanguage
import kotlinx.coroutines.launch

class LoginActivityPresenter : BasePresenter<LoginActivityContract.View>(),
    LoginActivityContract.Presenter {

    companion object {
        private const val TAG = "LoginActivityPresenter"
    }

    /**
     * Taken from each successful sendSMS response. Below 1 it changes the resend label, and
     * outside EDIT it makes retry contact support. Exactly 1 selects CALL_COUNT.
     */
    var attemptsLeft = 0
    var phoneNumber = ""

    private var isSMS = false
    /**
     * Set to true whenever a request fails; retry resets it to false before sending again.
     */
    var isError = false
    private var deviceId = ""

    private var loginFlowType: LoginTypeFlow = LoginTypeFlow.APP_START

    private var countdownTimer: CountDownTimer? = null

    /**
     * Both durations are 30,000 ms, so SMS_COUNT and CALL_COUNT give the same 30-second countdown.
     */
    private val SMS_COUNT: Long = 30000
    private val CALL_COUNT: Long = 30000

    /**
     * Cancels any running timer first so only one countdown ticks. With 30000 and a 1000 ms
     * interval, the view gets about 30 updateResendTimer calls, then onFinish.
     */
    private fun startTimer(countLength: Long) {
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(countLength, 1000) {
            override fun onFinish() {
                // The label uses attemptsLeft as it is when the timer finishes, so a response that
                // arrived during the countdown decides it.
                val stringRes =
                    if (attemptsLeft < 1) R.string.havent_received_the_code else R.string.resend_code
                view?.showResend(stringRes)
            }

            override fun onTick(millisUntilFinished: Long) {
                view?.updateResendTimer(millisUntilFinished)
            }
        }
        countdownTimer?.start()
    }

    override fun cancelTimer() {
        countdownTimer?.cancel()
    }

    override fun isSMS(): Boolean {
        return isSMS
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewAttached()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewAttached()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        Log.d(TAG, "Presenter destroyed")
    }

    /**
     * phoneNumber must already hold digits stored by sendSMS, since toLong throws
     * NumberFormatException otherwise.
     */
    override fun registerUser(smsCode: Int, idToken: String) {
        uiScope.launch {
            if (loginFlowType != LoginTypeFlow.EDIT) {
                val registerUserResult = DataProvider.registerUser(
                    RegisterUserRequest(
                        phoneNumber.toLong(),
                        smsCode,
                        idToken
                    )
                )

                // On success the user is saved and the referral code cleared, then the push token
                // is sent. A failed token update is only logged, and the navigation, cart restore,
                // verification callback and Intercom setup still follow in that order.
                registerUserResult.checkResultSusp(onSuccess = { it ->
                    App.prefs.userInfo = it.apply {
                        // Keeps a stored justRegistered flag and falls back to true when none
                        // exists.
                        justRegistered = App.prefs.justRegistered ?: true
                    }
                    App.prefs.referralCode = null
                    val updateResult = DataProvider.updateUserPushNotificationsToken(
                        it.id,
                        PushNotificationsBody(
                            pushDeviceId = App.prefs.pushNotificationsToken ?: ""
                        )
                    )

                    when (updateResult) {
                        is Result.Success -> Log.d("PUSH", "Token registered")
                        is Result.Error -> Log.d("PUSH", "Token registering failed.")
                    }

                    if (it.email != null && view != null) {
                        // Goes back only when the user has an email and a view is attached;
                        // otherwise openAddEmailScreen is called.
                        view?.navigateBack()
                    } else {
                        view?.openAddEmailScreen()
                    }

                    OnlineShoppingCartsManager.restoreCartsIfNeeded()

                    view?.onPhoneVerified(phoneNumber)

                    IntercomUtils.initIntercom()
                }, onError = {
                    view?.showSMSError(it)
                })
            } else {
                val updateOTPResult = DataProvider.updateOTP(UpdateOTPRequest(smsCode))
                // A network error still saves the new number locally and moves to profile
                // settings, while onError stops the timer and shows the error instead.
                updateOTPResult.checkResultSusp(
                    onSuccess = {
                        val userInfo = App.prefs.userInfo
                        userInfo?.phoneNumber = phoneNumber.toLong()
                        App.prefs.referralCode = null
                        App.prefs.userNameCheckout = null
                        App.prefs.userInfo = userInfo
                        view?.onPhoneVerified(phoneNumber)
                        view?.switchToProfileSettings()
                    },
                    onError = {
                        countdownTimer?.cancel()
                        isError = true
                        view?.showError(it)
                    },
                    onNetworkError = {
                        val userInfo = App.prefs.userInfo
                        userInfo?.phoneNumber = phoneNumber.toLong()
                        App.prefs.userInfo = userInfo
                        view?.switchToProfileSettings()
                    }
                )
            }
        }
    }

    /**
     * Outside EDIT, with no attempts left, the user is sent to Intercom support instead of getting
     * another code.
     */
    override fun retry() {
        if (attemptsLeft < 1 && loginFlowType != LoginTypeFlow.EDIT) {
            view?.contactIntercom()
        } else {
            // Picks the countdown from the current attemptsLeft: exactly 1 uses CALL_COUNT, any
            // other value uses SMS_COUNT.
            if (attemptsLeft == 1) {
                startTimer(CALL_COUNT)
            } else {
                startTimer(SMS_COUNT)
            }

            // The alert and timer start before the request finishes; a failed request cancels the
            // timer.
            view?.showResentAlert()
            isError = false
            uiScope.launch {
                if (loginFlowType != LoginTypeFlow.EDIT) {
                    val sendSMSResult = DataProvider.sendSMS(
                        this@LoginActivityPresenter.phoneNumber.toLong(),
                        deviceId, userLanguage.name
                    )

                    sendSMSResult.checkResultSusp(onSuccess = {
                        attemptsLeft = it.attemptsLeft
                        if (attemptsLeft < 1 && isSMS) {
                            // When the response reports no attempts left in SMS mode, the "haven't
                            // received" label shows at once instead of after the countdown.
                            view?.showResend(R.string.havent_received_the_code)
                        }
                    }, onError = {
                        countdownTimer?.cancel()
                        isError = true
                        view?.showError(it)

                    })
                } else {
                    // In EDIT a resend means updating the phone number again. Success writes the
                    // number into the cached userInfo object's phoneNumber.
                    val userResult =
                        DataProvider.updatePhoneNumber(User(phoneNumber = phoneNumber.toLong()))
                    userResult.checkResultSusp(onSuccess = {
                        App.prefs.userInfo?.phoneNumber = phoneNumber.toLong()
                    }, onError = {
                        countdownTimer?.cancel()
                        isError = true
                        view?.showError(it)
                    })
                }

            }
        }
    }

    /**
     * Spaces are stripped before toLong, so "69 123 456" is stored as "69123456". showCodeView
     * receives the parameter with its spaces, not the stripped field.
     */
    override fun sendSMS(phoneNumber: String, deviceId: String) {
        this.phoneNumber = phoneNumber.replace(" ", "")
        this.deviceId = deviceId
        // attemptsLeft comes from the previous response; on a first call it is still 0, so
        // SMS_COUNT is used.
        if (attemptsLeft == 1) {
            startTimer(CALL_COUNT)
        } else {
            startTimer(SMS_COUNT)
        }
        uiScope.launch {
            if (loginFlowType != LoginTypeFlow.EDIT) {
                val sendSMSResult = DataProvider.sendSMS(
                    this@LoginActivityPresenter.phoneNumber.toLong(),
                    deviceId,
                    userLanguage.name
                )

                sendSMSResult.checkResultSusp(onSuccess = {
                    isSMS = true
                    attemptsLeft = it.attemptsLeft
                    view?.showCodeView(isSMS, phoneNumber)
                }, onError = {
                    countdownTimer?.cancel()
                    isError = true
                    view?.showError(it)
                })
            } else {
                val userResult =
                    DataProvider.updatePhoneNumber(User(phoneNumber = this@LoginActivityPresenter.phoneNumber.toLong()))

                // In EDIT a network error is treated like success: isSMS becomes true and the code
                // view opens.
                userResult.checkResultSusp(onSuccess = {
                    isSMS = true
                    view?.showCodeView(isSMS, phoneNumber)
                }, onError = {
                    countdownTimer?.cancel()
                    isError = true
                    view?.showError(it)
                }, onNetworkError = {
                    this@LoginActivityPresenter.isSMS = true
                    view?.showCodeView(isSMS, phoneNumber)
                })
            }
        }
    }

    override fun setLoginTypeFlow(loginFlowType: LoginTypeFlow) {
        this.loginFlowType = loginFlowType
    }

    /**
     * Overrides the isSMS flag that a successful sendSMS would otherwise set to true.
     */
    override fun setSMS(isSMS: Boolean) {
        this.isSMS = isSMS
    }
}
