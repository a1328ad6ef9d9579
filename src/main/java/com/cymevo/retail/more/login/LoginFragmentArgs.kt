/*
 * Converts the login screen's navigation arguments between a typed value and either a Bundle or a
 * SavedStateHandle. toBundle writes three keys, and fromBundle and fromSavedStateHandle read the
 * same keys back, so the key strings must stay identical across all three methods. loginFlow is
 * required and must be non-null: a missing or null value throws IllegalArgumentException. idToken
 * and phoneNumber are optional and read back as null when absent.
 */
package com.cymevo.retail.more.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

data class LoginFragmentArgs(
    val loginFlow: LoginTypeFlow,
    val idToken: String? = null,
    val phoneNumber: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the value. If LoginTypeFlow is an enum, it
        // is Serializable, so the second branch applies.
        if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
            result.putParcelable(
                "loginFlow",
                this.loginFlow as Parcelable
            )
        }
        else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
            result.putSerializable(
                "loginFlow", this.loginFlow
                    as
                    Serializable
            )
        }
        else {
            // Reached only when LoginTypeFlow implements neither interface. The Bundle is then
            // discarded without being returned.
            throw UnsupportedOperationException(
                LoginTypeFlow::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A null idToken or phoneNumber is still stored as a key with a null value. fromBundle
        // then finds the key and reads null, which gives the same result as an absent key.
        result.putString("idToken", this.idToken)
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Parcelable or Serializable values are unmarshalled with this class loader, so that
            // the app's own classes can be resolved.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __loginFlow: LoginTypeFlow?
            if (bundle.containsKey("loginFlow")) {
                if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)
                    || Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)
                ) {
                    __loginFlow = bundle.get("loginFlow") as LoginTypeFlow?
                }
                else {
                    throw UnsupportedOperationException(
                        LoginTypeFlow::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key. This keeps the non-null loginFlow field valid.
                if (__loginFlow == null) {
                    throw IllegalArgumentException(
                        "Argument \"loginFlow\" is marked as non-null " +
                                "but was passed a null value."
                    )
                }
            }
            else {
                throw IllegalArgumentException(
                    "Required argument \"loginFlow\" is missing and does" +
                            " not have an android:defaultValue"
                )
            }
            // An absent key and a stored null both yield null, which matches the constructor
            // default.
            val __idToken: String?
            if (bundle.containsKey("idToken")) {
                __idToken = bundle.getString("idToken")
            }
            else {
                __idToken = null
            }
            val __phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            }
            else {
                __phoneNumber = null
            }
            return LoginFragmentArgs(__loginFlow, __idToken, __phoneNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            // Unlike fromBundle, this path does not check whether LoginTypeFlow is Parcelable or
            // Serializable. It reads the value straight from the handle.
            val __loginFlow: LoginTypeFlow?
            if (savedStateHandle.contains("loginFlow")) {
                __loginFlow = savedStateHandle["loginFlow"]
                if (__loginFlow == null) {
                    throw IllegalArgumentException(
                        "Argument \"loginFlow\" is marked as non-null " +
                                "but was passed a null value"
                    )
                }
            }
            else {
                throw IllegalArgumentException(
                    "Required argument \"loginFlow\" is missing and does" +
                            " not have an android:defaultValue"
                )
            }
            val __idToken: String?
            if (savedStateHandle.contains("idToken")) {
                __idToken = savedStateHandle["idToken"]
            }
            else {
                __idToken = null
            }
            val __phoneNumber: String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
            }
            else {
                __phoneNumber = null
            }
            // Builds the result in the same way as fromBundle, so both sources produce equal
            // objects for equal contents.
            return LoginFragmentArgs(__loginFlow, __idToken, __phoneNumber)
        }
    }
}
