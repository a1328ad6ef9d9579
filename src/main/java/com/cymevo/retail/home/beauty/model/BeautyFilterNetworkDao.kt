package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only nameLocalized is nullable. Options get their key from this filter when mapped.
 */
data class BeautyFilterNetworkDao(
    @field:c_2("name")
    val name: String,
    @field:c_2("nameLocalized")
    val nameLocalized: LocalizedString?,
    @field:c_2("key")
    val key: String,
    @field:c_2("multiSelect")
    val multiSelect: Boolean,
    @field:c_2("options")
    val options: List<BeautyFilterOptionsNetworkDao>
)
