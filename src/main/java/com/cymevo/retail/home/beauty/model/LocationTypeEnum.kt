/*
 * Pairs each location tier constant with a lowercase string in locationType.
 */
package com.cymevo.retail.home.beauty.model

enum class LocationTypeEnum(val locationType: String) {
    VALUE("value"), PREMIUM("premium"), LUXURY("luxury"), ALL("")
}
