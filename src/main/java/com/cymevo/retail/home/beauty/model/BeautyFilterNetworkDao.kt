/*
 * Gson-mapped shape of one filter: its key, display names, multiSelect mode and option list.
 */
package com.cymevo.retail.home.beauty.model

import com.cymevo.retail.model.LocalizedString

import com.google.gson.annotations.SerializedName

data class BeautyFilterNetworkDao(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("nameLocalized")
    val nameLocalized: LocalizedString?,
    @field:SerializedName("key")
    val key: String,
    @field:SerializedName("multiSelect")
    val multiSelect: Boolean,
    @field:SerializedName("options")
    val options: List<BeautyFilterOptionsNetworkDao>
)
