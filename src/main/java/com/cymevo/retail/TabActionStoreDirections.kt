/*
 * Builds the navigation directions for the openLoginFlow action. The companion factory wraps a
 * LoginTypeFlow in a private data class, and the navigation component reads that class's action id
 * and argument Bundle when it navigates.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

class TabActionStoreDirections private constructor() {
    private data class OpenLoginFlow(val loginFlow: LoginTypeFlow) : NavDirections {
        override val actionId: Int get() = com.cymevo.retail.R.id.openLoginFlow

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Chooses the Bundle put method by checking whether the class implements Parcelable,
            // then Serializable. A type implementing neither throws when arguments is read, not
            // when the direction is created.
            if (Parcelable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
                result.putParcelable("loginFlow", this.loginFlow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoginTypeFlow::class.java)) {
                result.putSerializable("loginFlow", this.loginFlow as Serializable)
            } else {
                throw UnsupportedOperationException(LoginTypeFlow::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
    }
}
