/*
 * Drives social sign-in for the login screen. A Facebook or Google credential goes to AuthManager,
 * the signed-in user's token is sent to DataProvider to look up a phone number, and each outcome
 * is published as a LoginViewState through loginState. Coroutines run on Dispatchers.Default under
 * one parent Job, so state is set with postValue rather than setValue. Clearing the view model
 * cancels that Job, which stops any sign-in still in progress.
 */
package com.cymevo.retail.more.login.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymevo.retail.App
import com.cymevo.retail.analytics.AnalyticsEvent
import com.cymevo.retail.analytics.AnalyticsEventName
import com.cymevo.retail.analytics.AnalyticsProviderType
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.auth.AuthManager
import com.cymevo.retail.model.request.GetPhoneByFirebaseTokenRequest
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getSafeErrorMessage
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LoginGraphViewModel: BaseViewModel2() {

    private val parentJob = Job()
    /**
     * Every launch in this class inherits this context, so the work runs off the main thread and
     * cancelling parentJob cancels all of it.
     */
    override val coroutineContext: CoroutineContext = parentJob + Dispatchers.Default

    companion object {
        private const val TAG = "LOGIN"
    }

    /**
     * Starts at Initial so a new observer gets a value at once; because postValue is used, several
     * quick posts may merge and deliver only the latest.
     */
    private val _loginState = MutableLiveData<LoginViewState>(LoginViewState.Initial)
    val loginState: LiveData<LoginViewState> = _loginState

    /**
     * Fetching marks work in progress, and the states after it are the possible outcomes of one
     * sign-in attempt.
     */
    sealed class LoginViewState {
        object Initial : LoginViewState()
        object Fetching : LoginViewState()
        data class SignInFailed(
            val error: Throwable,
            var executed: Boolean = false
        ) : LoginViewState()
        data class TokenFetchingFailed(
            val error: Throwable,
            var executed: Boolean = false
        ) : LoginViewState()
        data class PhoneNumberFetched(
            val phoneNumber: String,
            val idToken: String,
            var executed: Boolean = false
        ) : LoginViewState()
        data class PhoneNumberNotFound(
            val idToken: String,
            var executed: Boolean = false
        ) : LoginViewState()
    }

    private suspend fun fetchPhoneNumberByFirebaseUserToken(
        idToken: String?
    ) {
        // A null token ends the attempt here with TokenFetchingFailed, and no network request is
        // made.
        if (idToken == null) {
            _loginState.postValue(
                LoginViewState.TokenFetchingFailed(RuntimeException("Token fetching failed."))
            )
            return
        }
        val request = GetPhoneByFirebaseTokenRequest(idToken)
        val response = DataProvider.getPhoneByFirebaseToken(request)
        // The three lambdas handle a lookup result, an error and completion; only the first two
        // change loginState.
        response.checkResultSusp(
            {
                Log.d(TAG, "SUCCESS")
                val phoneNumber = it.phoneNumber
                if (phoneNumber != null) {
                    // For example, "+971501234567" becomes "501234567". Each removePrefix strips
                    // only when the prefix is present, so "0501234567" is kept unchanged.
                    _loginState.postValue(
                        LoginViewState.PhoneNumberFetched(
                            // strip the leading "+" and the "971" country code
                            phoneNumber.removePrefix("+").removePrefix("971"),
                            idToken
                        )
                    )
                } else {
                    // The token is kept in the state even when no phone number came back.
                    _loginState.postValue(LoginViewState.PhoneNumberNotFound(idToken))
                }
            },
            {
                Log.d(TAG, "ERROR: ${it.getSafeErrorMessage()}")
                _loginState.postValue(LoginViewState.TokenFetchingFailed(it))
            },
            {
                Log.d(TAG, "COMPLETE")
            }
        )
    }

    private suspend fun parseSignInResult(
        signInResult: AuthManager.UserResult
    ) {
        // A User result continues to the phone lookup in the same coroutine, while an Error ends
        // the attempt with SignInFailed.
        when (signInResult) {
            is AuthManager.UserResult.User -> {
                val user = signInResult.user
                // A null token is passed on as is, and fetchPhoneNumberByFirebaseUserToken turns
                // it into TokenFetchingFailed.
                val fbToken = AuthManager.getUserToken(user)
                fetchPhoneNumberByFirebaseUserToken(fbToken)
            }
            is AuthManager.UserResult.Error -> {
                _loginState.postValue(LoginViewState.SignInFailed(signInResult.error))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent Job also cancels coroutines started by signInWithFacebook and
        // signInWithGoogle.
        parentJob.cancel()
    }

    fun sendLogInWithSocialAnalyticsEvent(method: String) {
        // The event goes only to Segment, with the sign-in method attached under the "method" key.
        App.analyticsManager.sendEvent(
            AnalyticsEventName.Event.SEGMENT_EVENT_SIGN_IN_INITIAL,
            AnalyticsEvent(
                eventName = AnalyticsEventName.Event.SEGMENT_EVENT_SIGN_IN_INITIAL.eventName,
                sendTo = arrayOf(AnalyticsProviderType.SEGMENT)
            ).with("method", method)
        )
    }

    /**
     * Sign in through Facebook
     */
    fun signInWithFacebook(
        account: LoginResult,
    ) {
        // Fetching is posted before the suspending sign-in so observers can show progress. A
        // second call while one is running starts a parallel attempt, and both post states.
        launch {
            _loginState.postValue(LoginViewState.Fetching)
            val signInResult =
                AuthManager.signInWithFacebook(account)
            Log.d("FACEBOOK", "Logged in")
            parseSignInResult(signInResult)
        }
    }

    /**
     * Sign in through Google
     */
    fun signInWithGoogle(
        account: GoogleSignInAccount,
    ) {
        // Follows the same flow as signInWithFacebook and differs only in the AuthManager call and
        // the log tag.
        launch {
            _loginState.postValue(LoginViewState.Fetching)
            val signInResult =
                AuthManager.signInWithGoogle(account)
            Log.d("GOOGLE", "Logged in")
            parseSignInResult(signInResult)
        }
    }
}
