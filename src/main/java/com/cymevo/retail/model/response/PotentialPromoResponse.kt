/*
 * Holds possible promotions and banner strings; Gson reads JSON banners into banner.
 */
package com.cymevo.retail.model.response

import com.cymevo.retail.model.Promotion
import com.google.gson.annotations.SerializedName

data class PotentialPromoResponse(
    val potentialPromos: List<Promotion>?,
    @SerializedName("banners")
    val banner: List<String>?

)
