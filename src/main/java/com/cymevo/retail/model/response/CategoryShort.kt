/*
 * Compact category record where Gson fills id from the JSON key "_id"; prohibited defaults to
 * false when the constructor is called without it.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName

data class CategoryShort(@SerializedName("_id") val id: Int,
                         @LocalizedField(name = "name") val name: String,
                         val nameLocalized: LocalizedString?,
                         val prohibited: Boolean = false) : Localizable
