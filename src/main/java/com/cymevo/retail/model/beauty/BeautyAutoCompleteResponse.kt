package com.cymevo.retail.model.beauty

import com.google.gson.annotations.SerializedName as c_2

/**
 * Generated equals compares name and group, so one name in two groups stays distinct.
 */
data class BeautyAutoCompleteResponse(
    @c_2("name") val name: String,
    @c_2("group") val group: String,
)
