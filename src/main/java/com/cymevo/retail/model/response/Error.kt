/*
 * Describes an error payload whose details, read under "details" or "errors", stay as raw JSON.
 */
package com.cymevo.retail.model.response

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

data class Error(
    val message: String?,
    val code: Int?,
    @SerializedName(value = "details",alternate = ["errors"])
    val details: JsonElement? = null
)
