/*
 * Gives the wallet tab a single navigation request, which opens the login flow with a
 * LoginTypeFlow value. The factory hides the private data class behind NavDirections, and the
 * value goes into a Bundle only when arguments is read.
 */
package com.cymevo.retail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymevo.retail.model.enums.LoginTypeFlow
import java.io.Serializable

public class TabSwanWalletDirections private constructor() {
  private data class OpenLoginFlow(
    public val loginFlow: LoginTypeFlow
  ) : NavDirections {
    public override val actionId: Int = R.id.openLoginFlow

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable wins over Serializable when the type is both, and a type that is neither
        // throws when arguments is read.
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

  public companion object {
    public fun openLoginFlow(loginFlow: LoginTypeFlow): NavDirections = OpenLoginFlow(loginFlow)
  }
}
