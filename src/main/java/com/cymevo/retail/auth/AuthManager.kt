/*
 * Signs users in to Firebase from a Google account's ID token and returns a UserResult instead of
 * throwing for Firebase auth failures. signInWithGoogle builds a credential and passes it to
 * signInWithCredentials. On an account collision, that method links the credential to whoever is
 * already signed in. getUserToken reads an ID token for a user obtained this way. All sign-ins go
 * through the single FirebaseAuth instance held by the object.
 */
package com.cymevo.retail.auth

import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.tasks.await

object AuthManager {
    /**
     * Shared by every method, so currentUser in the collision branch is the session that earlier
     * sign-ins through this object produced.
     */
    private val auth = FirebaseAuth.getInstance()

    sealed class UserResult {
        data class User(val user: FirebaseUser): UserResult()
        data class Error(val error: Throwable): UserResult()
    }

    /**
     * Suspends until the Firebase task finishes. A null user from either the sign-in or the link
     * step becomes an Error rather than a User.
     */
    private suspend fun signInWithCredentials(
        credential: AuthCredential
    ): UserResult {
        return try {

            val result = auth.signInWithCredential(credential).await()

            val user = result.user

            if (user == null) {
                UserResult.Error(
                    RuntimeException("User is null.")
                )
            } else {
                UserResult.User(user)
            }

        } catch (e: FirebaseAuthException) {

            when (e) {
                //Email already taken
                //User wants to link accounts
                //if user is logged in account. Merge accounts
                is FirebaseAuthUserCollisionException -> {

                    val currentUser = auth.currentUser

                    // Null when nobody is signed in, and the check below turns that into an Error.
                    val result = currentUser?.linkWithCredential(credential)

                    if (result == null) {
                        UserResult.Error(
                            RuntimeException("User is null.")
                        )
                    } else {
                        val user = result.await()?.user
                        if (user == null) {
                            UserResult.Error(
                                RuntimeException("User is null.")
                            )
                        } else {
                            UserResult.User(user)
                        }
                    }
                }
                else -> {
                    UserResult.Error(e)
                }
            }
        }
    }

    suspend fun getUserToken(user: FirebaseUser): String? {
        // Passing false lets Firebase return its cached token and refresh it only when it has
        // expired.
        val tokenResult = user.getIdToken(false).await()
        return tokenResult?.token
    }

    suspend fun signInWithFacebook(
        loginResult: LoginResult
    ): UserResult {
        throw NullPointerException()
    }

    suspend fun signInWithGoogle(
        account: GoogleSignInAccount
    ): UserResult {
        val credential = GoogleAuthProvider.getCredential(
            account.idToken, null
        )
        return signInWithCredentials(credential)
    }

}
