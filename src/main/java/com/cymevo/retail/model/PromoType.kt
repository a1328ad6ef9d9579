/*
 * Lists the promotion kinds; Gson maps uppercase JSON names to these constants, and each
 * constant's type holds a lowercase string.
 */
package com.cymevo.retail.model

import com.google.gson.annotations.SerializedName

enum class PromoType(val type: String) {
    @SerializedName("BASKET") basket("basket"),
    @SerializedName("ORDER") order("order"),
    @SerializedName("BRAND") brand("brand"),
    @SerializedName("PRODUCT") product("product"),
    @SerializedName("COUPON") coupon("coupon");
}
