/*
 * Creates the action that opens the add-email screen from the nested login graph. The required
 * login flow goes into the action's argument Bundle.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

class NestedLoginGraphDirections private constructor() {
  private data class OpenAddEmail(
    val loginFlow: LoginTypeFlow
  ) : NavDirections {
    override val actionId: Int = R.id.open_add_email

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // loginFlow is non-null, so the non-null casts hold. A type that is neither Parcelable nor
        // Serializable makes reading arguments throw instead of dropping the value.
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
    fun openAddEmail(loginFlow: LoginTypeFlow): NavDirections = OpenAddEmail(loginFlow)
  }
}
