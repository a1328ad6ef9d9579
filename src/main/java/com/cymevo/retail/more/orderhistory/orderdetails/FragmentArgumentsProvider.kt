/*
 * Returns the fragment's arguments Bundle, read at call time, and throws IllegalStateException
 * when none were set.
 */
package com.cymevo.retail.more.orderhistory.orderdetails

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
  override fun invoke(): Bundle = fragment.arguments
      ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
