/*
 * Runs a phone-number sign-in with a one-time SMS code. sendSMS stores the number and requests a
 * code, retry asks for another one, and registerUser submits the code the user typed. Every
 * request branches on the flow type given to setLoginTypeFlow: in EDIT mode the calls change the
 * signed-in user's phone number through updatePhoneNumber and updateOTP instead of registering a
 * new session. One CountDownTimer drives the resend countdown, and attemptsLeft from the last SMS
 * response chooses both the final resend text and whether retry sends the user to support. Results
 * reach the UI through three event streams, one each for view state, timer state and navigation.
 */
package com.cymevo.retail.more.login.viewmodel

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.home.beauty.network.BeautyDataProvider
import com.cymevo.retail.model.User
import com.cymevo.retail.model.beauty.SavedEmiratesIdDocument
import com.cymevo.retail.model.enums.LoginTypeFlow
import com.cymevo.retail.model.request.PushNotificationsBody
import com.cymevo.retail.model.request.RegisterUserRequest
import com.cymevo.retail.model.request.UpdateOTPRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.OnlineShoppingCartsManager
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.ApiError
import com.cymevo.retail.utils.IntercomUtils
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.downloadFile
import com.cymevo.retail.utils.getFileExtension
import com.cymevo.retail.utils.getUserLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel2() {


    /**
     * Holds the number from the last sendSMS call with spaces removed. registerUser and retry
     * parse it with toLong, so an empty or non-numeric value throws NumberFormatException.
     */
    private var phoneNumber = ""
    private var deviceId = ""
    /**
     * Every request branches on this value, so setLoginTypeFlow must run before sendSMS, retry or
     * registerUser. Until then the flow counts as APP_START, which is not EDIT.
     */
    private var loginFlowType = LoginTypeFlow.APP_START

    /**
     * At most one timer runs at a time: startTimer cancels this one before replacing it.
     */
    private var countdownTimer: CountDownTimer? = null


    /**
     * Both durations are 30000 ms, so the countdown lasts 30 seconds whichever of the two
     * attemptsLeft selects.
     */
    private val SMS_COUNT = 30000L
    private val CALL_COUNT = 30000L

    /**
     * Set to true once a code has been requested and the code view is shown. backButtonClicked
     * uses it to decide between going back to number entry and closing the flow.
     */
    private var isSMS = false

    private val _loginFragmentViewState = SingleLiveEvent<LoginFragmentState>()
    val loginFragmentViewState: LiveData<LoginFragmentState> = _loginFragmentViewState

    private val _loginFragmentTimerState = SingleLiveEvent<LoginFragmentTimerState>()
    val loginFragmentTimerState: LiveData<LoginFragmentTimerState> = _loginFragmentTimerState

    private val _loginFragmentNavigation = SingleLiveEvent<LoginFragmentNavigation>()
    val loginFragmentNavigation: LiveData<LoginFragmentNavigation> = _loginFragmentNavigation

    /**
     * Assigned only from a successful non-EDIT SMS response. It starts at 0, so the first sendSMS
     * always uses SMS_COUNT.
     */
    private var attemptsLeft = 0



    /**
     * Each required doc is expected to hold at least two SavedEmiratesIdDocument entries: index 0
     * is the front and index 1 is the back. A shorter list throws. A null context
     * skips every doc.
     */
    private fun saveDocs(user: User, context: Context?) {
        val requiredDocs = user.requiredDocs
        context?.let {
            for(docs in requiredDocs){
                val pcrDoc = docs.copy()
                val frontPath = downloadS3Image(context, docs.docs.get(0).imageUrl)
                val backPath = downloadS3Image(context, docs.docs.get(1).imageUrl)
                pcrDoc.docs.get(0).imageUrlSubString = frontPath
                pcrDoc.docs.get(1).imageUrlSubString = backPath
                // Each document is saved in its own coroutine, after both image paths have been
                // written into the copy.
                launch {
                    BeautyDataProvider.savePcrDocumnets(pcrDoc)
                }
            }

        }

    }

    /**
     * Returns the path of a new temp file. The bytes for that key are fetched into it by
     * downloadFile.
     */
    private fun downloadS3Image(
        context: Context,
        imageUrl: String,
    ) : String {
        val uri = Uri.parse(imageUrl)
        // storage key is the part of the URL after the folder prefix
        val key = imageUrl.substringAfter("health-services-docs/")

        // The temp file's suffix is taken from the URL's extension by getFileExtension.
        val file = File.createTempFile("images", getFileExtension(uri))

        // The download runs in child coroutines on Dispatchers.IO. The method does not wait for
        // it, so the path is returned before the download finishes.
        launch(Dispatchers.IO) {
            launch{
                downloadFile(context,key,file)
            }
        }


        return file.absolutePath
    }


    private fun startTimer(time: Long) {
        countdownTimer?.cancel()
        // Ticks every 1000 ms and reports the remaining milliseconds to the timer-state stream.
        countdownTimer = object: CountDownTimer(time, 1000) {
            override fun onFinish() {
                // For example, when the last response gave attemptsLeft 0, the countdown ends with
                // havent_received_the_code. With 2 attempts left it ends with resend_code.
                val resId = if (attemptsLeft < 1) R.string.havent_received_the_code else R.string.resend_code
                _loginFragmentTimerState.value = LoginFragmentTimerState.ShowResend(resId)
            }

            override fun onTick(millisUntilFinished: Long) {
                _loginFragmentTimerState.value = LoginFragmentTimerState.UpdateResendTimer(millisUntilFinished)
            }
        }.apply { start() }
    }

    /**
     * On the code view, back stops the countdown and returns to number entry by emitting
     * CodeView(false, null). Anywhere else it closes the flow.
     */
    fun backButtonClicked() {
        if (isSMS) {
            isSMS = false
            cancelTimer()
            _loginFragmentViewState.value = LoginFragmentState.CodeView(isSMS, null)
        } else {
            _loginFragmentNavigation.value = LoginFragmentNavigation.CloseFlow
        }
    }

    fun cancelTimer() {
        countdownTimer?.cancel()
    }

    /**
     * Cancels the timer so its callbacks stop posting to the streams once the view model is
     * cleared.
     */
    override fun onCleared() {
        countdownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Outside EDIT, it registers with the stored number, the code and the optional token. Each
     * step after success runs in order inside onSuccess, and a failed registration only emits
     * SMSError.
     */
    fun registerUser(smsCode: Int, idToken: String?, context: Context) {

        launch {
            if (loginFlowType != LoginTypeFlow.EDIT) {
                // The property is named explicitly here because the local value shadows it.
                val phoneNumber = this@LoginViewModel.phoneNumber.toLong()
                val registerUserRequest = RegisterUserRequest(phoneNumber,smsCode,idToken)
                checkResultSusp(
                    result =  DataProvider.registerUser(registerUserRequest),
                    onSuccess = { user ->
                        user.justRegistered = App.prefs.justRegistered ?: true
                        App.prefs.userInfo = user
                        saveDocs(user, context)
                        App.prefs.referralCode = null
                        FirebaseCrashlytics.getInstance().setUserId(user.id)
                        checkResultSusp(
                            result = DataProvider.getUserAddresses(),
                            onSuccess = { places ->
                                for (place in places) {
                                    // Server addresses are marked as synchronized before they are
                                    // stored locally. A failure to fetch addresses is ignored and
                                    // does not stop the login.
                                    val placeLocal = place.toPlace().also { it.isSynchronized = true }
                                    DataProvider.updatePlace(placeLocal)
                                }
                            }, onError = { }
                        )

                        val userId = user.id
                        val pushBody = PushNotificationsBody(
                            pushDeviceId = App.prefs.pushNotificationsToken ?: ""
                        )
                        when (val result = DataProvider.updateUserPushNotificationsToken(userId, pushBody)) {
                            is Result.Success -> Log.d("PUSH", "Token registered")
                            is Result.Error -> Log.e("PUSH", "Token registering failed.")
                        }

                        _loginFragmentViewState.value = LoginFragmentState.PhoneVerified(this@LoginViewModel.phoneNumber)
                        if (user.email != null) {
                            // Users without an email are sent to the add-email screen. Everyone
                            // else goes back.
                            _loginFragmentNavigation.postValue(LoginFragmentNavigation.NavigateBack)
                        } else {
                            _loginFragmentNavigation.postValue(LoginFragmentNavigation.OpenAddEmailScreen)
                        }
                        OnlineShoppingCartsManager.restoreCartsIfNeeded()
                        IntercomUtils.initIntercom()
                    },
                    onError = {
                        _loginFragmentViewState.postValue(LoginFragmentState.SMSError)
                    }
                )
            } else {
                // In EDIT mode, the code confirms the phone change. On a network error the stored
                // user's phone is still updated and the app switches to profile settings, but
                // PhoneVerified is not emitted and the referral code is left as it is.
                val request = UpdateOTPRequest(otp = smsCode)
                checkResultSusp(
                    result = DataProvider.updateOTP(request),
                    onSuccess = { response ->
                        run {
                            // The cached user is read, its phone is changed, and it is written
                            // back, so the new number persists in prefs.
                            val user: User? = App.prefs.userInfo
                            user?.phoneNumber = phoneNumber.toLong()
                            App.prefs.referralCode = null
                            App.prefs.userInfo = user
                            _loginFragmentViewState.value = LoginFragmentState.PhoneVerified(phoneNumber)
                            _loginFragmentNavigation.postValue(LoginFragmentNavigation.SwitchProfileSettings)
                        }
                    },
                    onError = { apiError ->
                        countdownTimer?.cancel()
                        _loginFragmentViewState.postValue(LoginFragmentState.Error(apiError))
                    },
                    onNetworkError = {
                        val user: User? = App.prefs.userInfo
                        user?.phoneNumber = phoneNumber.toLong()
                        App.prefs.userInfo = user
                        _loginFragmentNavigation.postValue(LoginFragmentNavigation.SwitchProfileSettings)
                    }
                )
            }
        }
    }

    /**
     * Starts a new countdown and shows the resent alert before the request is sent. If the request
     * fails, the countdown is cancelled again and an Error state is emitted.
     */
    fun retry() {
        // Outside EDIT, with no attempts left, the user is sent to contact support and no new code
        // is requested.
        if (attemptsLeft < 1 && loginFlowType != LoginTypeFlow.EDIT) {
            // open intercom
            _loginFragmentNavigation.postValue(LoginFragmentNavigation.ContactIntercom)
            return
        }
        when {
            // A 1 left from the previous response selects CALL_COUNT. Any other count selects
            // SMS_COUNT.
            attemptsLeft == 1 -> {
                startTimer(CALL_COUNT)
            }
            else -> {
                startTimer(SMS_COUNT)
            }
        }
        _loginFragmentTimerState.value = LoginFragmentTimerState.ResentAlert
        launch {
            if (loginFlowType != LoginTypeFlow.EDIT) {
                val phoneNumber = phoneNumber.toLong()
                val deviceId = deviceId
                val language = getUserLanguage().name

                checkResultSusp(
                    result = DataProvider.sendSMS(phoneNumber,deviceId,language),
                    onSuccess = { sendSMSResponse ->
                        attemptsLeft = sendSMSResponse.attemptsLeft

                        if (sendSMSResponse.attemptsLeft < 1) {
                            // When the response reports no attempts left, the final text is shown
                            // at once without waiting for the countdown to end.
                            _loginFragmentTimerState.value = LoginFragmentTimerState.ShowResend(R.string.havent_received_the_code)
                        }
                    },
                   onError = { apiError ->
                       countdownTimer?.cancel()
                       _loginFragmentViewState.postValue(LoginFragmentState.Error(apiError))
                   }
                )
            } else {
                // In EDIT mode, requesting the number change again is what triggers a new code.
                // attemptsLeft is not updated on this path.
                val domainPhone = User(phoneNumber = phoneNumber.toLong())

                checkResultSusp(
                    result = DataProvider.updatePhoneNumber(domainPhone),
                    onSuccess = {
                        val user: User? = App.prefs.userInfo
                        user?.phoneNumber = phoneNumber.toLong()
                    },
                    onError = { apiError ->
                        countdownTimer?.cancel()
                        _loginFragmentViewState.postValue(LoginFragmentState.Error(apiError))
                    }
                )
            }


        }
    }

    /**
     * Strips the spaces from the number, for example "50 123 4567" becomes "501234567", and stores
     * it with the device id before starting the countdown and requesting a code.
     */
    fun sendSMS(phoneNumber: String, deviceId: String) {
        this.phoneNumber = phoneNumber.replace(" ", "")
        this.deviceId = deviceId
        when {
            attemptsLeft == 1 -> {
                startTimer(CALL_COUNT)
            }
            else -> {
                startTimer(SMS_COUNT)
            }
        }
        launch {
            if (loginFlowType != LoginTypeFlow.EDIT) {
                val phoneNumberLong = this@LoginViewModel.phoneNumber.toLong()
                val deviceId = deviceId
                val language = getUserLanguage().name

                // CodeView gets the function parameter, not the property, so it carries the number
                // exactly as typed, spaces included.
                checkResultSusp(
                    result = DataProvider.sendSMS(phoneNumberLong,deviceId,language),
                    onSuccess = { sendSMSResponse ->
                        attemptsLeft = sendSMSResponse.attemptsLeft
                        isSMS = true
                        _loginFragmentViewState.postValue(LoginFragmentState.CodeView(isSMS, phoneNumber))
                    },
                    onError = { apiError ->
                        countdownTimer?.cancel()
                        _loginFragmentViewState.postValue(LoginFragmentState.Error(apiError))
                    }
                )
            } else {

                // In EDIT mode, the number change is requested instead of an SMS code.
                val domainPhone = User(phoneNumber = this@LoginViewModel.phoneNumber.toLong())

                // Both success and a network error open the code view. Only an API error cancels
                // the countdown and emits Error.
                checkResultSusp(
                    result = DataProvider.updatePhoneNumber(domainPhone),
                    onSuccess = {
                        isSMS = true
                        _loginFragmentViewState.postValue(LoginFragmentState.CodeView(isSMS, phoneNumber))
                    },
                    onError = { apiError ->
                        countdownTimer?.cancel()
                        _loginFragmentViewState.postValue(LoginFragmentState.Error(apiError))
                    },
                    onNetworkError = {
                        isSMS = true
                        _loginFragmentViewState.postValue(LoginFragmentState.CodeView(isSMS, phoneNumber))
                    }
                )


            }
        }
    }

    /**
     * EMAIL skips the phone step and goes straight to the add-email screen.
     */
    fun setLoginTypeFlow(loginFlowType: LoginTypeFlow) {
        this.loginFlowType = loginFlowType
        if (loginFlowType == LoginTypeFlow.EMAIL) {
            // navigate to add email
            _loginFragmentNavigation.value = LoginFragmentNavigation.OpenAddEmailScreen
        }
    }

    sealed class LoginFragmentTimerState {
        /**
         * text is a string resource id, either resend_code or havent_received_the_code.
         */
        data class ShowResend(val text: Int) : LoginFragmentTimerState()
        /**
         * time is the number of milliseconds left, as passed to onTick.
         */
        data class UpdateResendTimer(val time: Long) : LoginFragmentTimerState()
        object ResentAlert : LoginFragmentTimerState()
    }

    sealed class LoginFragmentState {
        /**
         * show is true when the code entry is opened and false when going back to number entry; in
         * the false case phoneNumber is null.
         */
        data class CodeView(val show: Boolean, val phoneNumber: String?) : LoginFragmentState()
        data class PhoneVerified(val phoneNumber: String) : LoginFragmentState()
        data class Error(val e: ApiError) : LoginFragmentState()
        object SMSError : LoginFragmentState()
    }

    /**
     * These are one-shot navigation targets that the fragment reacts to.
     */
    sealed class LoginFragmentNavigation {
        object OpenAddEmailScreen : LoginFragmentNavigation()
        object CloseFlow : LoginFragmentNavigation()
        object NavigateBack : LoginFragmentNavigation()
        object SwitchProfileSettings : LoginFragmentNavigation()
        /**
         * Emitted by retry outside EDIT once no attempts are left.
         */
        object ContactIntercom : LoginFragmentNavigation()
    }
}
