/*
 * Creates the action that starts the login flow from the nested reorder graph. The login flow type
 * is its only argument.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

class NestedReorderGraphDirections private constructor() {
  private data class OpenLoginFlow(
    val loginFlow: LoginTypeFlow
  ) : NavDirections {
    override val actionId: Int = R.id.openLoginFlow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first. If LoginTypeFlow is a Kotlin enum, it reaches the
        // Serializable branch, since every enum class is Serializable. A type matching neither
        // makes reading arguments throw.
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
