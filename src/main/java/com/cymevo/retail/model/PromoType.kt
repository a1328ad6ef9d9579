package com.cymevo.retail.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant pairs an uppercase annotation label with its lowercase type string.
 */
enum class PromoType(val type: String) {
    @c_2("BASKET") basket("basket"),
    @c_2("ORDER") order("order"),
    @c_2("BRAND") brand("brand"),
    @c_2("PRODUCT") product("product"),
    @c_2("COUPON") coupon("coupon");
}
