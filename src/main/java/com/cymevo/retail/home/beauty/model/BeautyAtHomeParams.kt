/*
 * Groups latitude, longitude, assortment id and gender into one value object.
 */
package com.cymevo.retail.home.beauty.model

data class BeautyAtHomeParams(
    val lat:Double,
    val lon:Double,
    val assortmentId:Int,
    val gender:String
)
