/*
 * Pairs a plain name with an optional localized variant, and marks the name field with
 * LocalizedField.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField

data class Name(
    @LocalizedField(name = "name")
    val name: String,
    val nameLocalized: LocalizedString?
): Localizable
