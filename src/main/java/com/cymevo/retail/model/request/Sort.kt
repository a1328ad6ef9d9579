/*
 * Wraps one integer price value in a Parcelable for passing between Android components.
 */
package com.cymevo.retail.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sort(val price: Int) : Parcelable
