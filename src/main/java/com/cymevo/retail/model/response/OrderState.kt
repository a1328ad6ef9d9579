/*
 * Carries an order's status string from JSON as "status", nullable and null when absent.
 */
package com.cymevo.retail.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderState(
    @Expose
    @SerializedName("status")
    var status: String? = null,
)
