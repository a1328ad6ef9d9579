/*
 * Carries the dialog's single navigation argument, isFromHomePage, which defaults to false. It
 * converts that argument to and from a Bundle or a SavedStateHandle under the same key.
 */
package com.cymevo.retail.home.continueShopping

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContinueShoppingDialogArgs(
  val isFromHomePage: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromHomePage", this.isFromHomePage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContinueShoppingDialogArgs {
      bundle.setClassLoader(ContinueShoppingDialogArgs::class.java.classLoader)
      val __isFromHomePage : Boolean
      // A missing key falls back to false, the same value as the constructor default.
      if (bundle.containsKey("isFromHomePage")) {
        __isFromHomePage = bundle.getBoolean("isFromHomePage")
      } else {
        __isFromHomePage = false
      }
      return ContinueShoppingDialogArgs(__isFromHomePage)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ContinueShoppingDialogArgs {
      val __isFromHomePage : Boolean?
      if (savedStateHandle.contains("isFromHomePage")) {
        __isFromHomePage = savedStateHandle["isFromHomePage"]
        // A key that is present but holds null is rejected with an exception, while a missing key
        // gives false.
        if (__isFromHomePage == null) {
          throw IllegalArgumentException("Argument \"isFromHomePage\" of type boolean does not support null values")
        }
      } else {
        __isFromHomePage = false
      }
      return ContinueShoppingDialogArgs(__isFromHomePage)
    }
  }
}
