/*
 * Holds nullable location data: city, country name and code, latitude and longitude.
 */
package com.cymevo.retail.model

data class IpInfo(val city: String?,
                  val country_name: String?,
                  val country_code: String?,val lat :Double?,val lng:Double?)
