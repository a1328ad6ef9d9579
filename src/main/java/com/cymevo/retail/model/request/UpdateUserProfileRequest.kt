/*
 * Holds profile update fields, each mutable and null by default, so a request can start empty, be
 * filled in field by field, and travel between Android components as a Parcelable.
 */
package com.cymevo.retail.model.request

import android.os.Parcelable
import com.cymevo.retail.model.PreferredLocaleEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUserProfileRequest(
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var homeCountry: String? = null,
    var isMarried: String? = null,
    var dependents: String? = null,
    var preferredLocale: PreferredLocaleEnum? = null,
    var email: String? = null,
) : Parcelable
