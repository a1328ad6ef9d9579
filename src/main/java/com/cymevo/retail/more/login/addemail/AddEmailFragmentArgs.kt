/*
 * Carries the single required loginFlow navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key loginFlow. toBundle and fromBundle check at runtime whether
 * LoginTypeFlow is Parcelable or Serializable, and throw UnsupportedOperationException if it is
 * neither; an enum passes as Serializable. Both readers reject a missing key or a null value with
 * IllegalArgumentException.
 */
package com.cymevo.retail.more.login.addemail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

data class AddEmailFragmentArgs(
    val loginFlow: LoginTypeFlow
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // Parcelable is tried first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
            this.putParcelable("loginFlow", this@AddEmailFragmentArgs.loginFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
            this.putSerializable("loginFlow", this@AddEmailFragmentArgs.loginFlow as Serializable)
        } else {
            throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddEmailFragmentArgs {
            // The class loader is set before reading so that the stored value can be unmarshalled
            // into this app's classes.
            bundle.setClassLoader(AddEmailFragmentArgs::class.java.classLoader)
            return if (bundle.containsKey("loginFlow")) {
                if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
                    // The cast accepts either storage form that toBundle writes; a stored null
                    // fails here instead of producing an args object.
                    val loginFlow = bundle.get("loginFlow") as LoginTypeFlow?
                        ?: throw IllegalArgumentException(
                            "Argument \"loginFlow\" is marked as non-null but was passed a null value.")
                    AddEmailFragmentArgs(loginFlow)
                } else {
                    throw UnsupportedOperationException(
                        LoginTypeFlow::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginFlow\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddEmailFragmentArgs {
            // Unlike fromBundle, this makes no Parcelable or Serializable check and reads the
            // value with a typed get.
            return if (savedStateHandle.contains("loginFlow")) {
                val loginFlow = savedStateHandle.get<LoginTypeFlow?>("loginFlow")
                    ?: throw IllegalArgumentException("Argument \"loginFlow\" is marked as non-null but was passed a null value")
                AddEmailFragmentArgs(loginFlow)
            } else {
                throw IllegalArgumentException("Required argument \"loginFlow\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
