package com.cymevo.retail.home.restaurant.model

import android.os.Parcelable
import com.cymevo.retail.model.LocaleLanguage
import com.cymevo.retail.model.LocalizedString
import com.cymevo.retail.utils.Localizable
import com.cymevo.retail.utils.LocalizedField
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantTags(
	@field:LocalizedField(name = "name")
	@field:c_2("name")
	val name: String,

	@field:c_2("_id")
	val _id: Int,

	@field:c_2("nameLocalized")
	val nameLocalized: LocalizedString,

	@field:c_2("imageUrl")
	val imageUrl: LocaleLanguage

) : Parcelable, Localizable
