/*
 * Holds a place's title, its short and full address texts, and a title-only flag.
 */
package com.cymevo.retail.model

data class PlaceInfo(val showOnlyTitle: Boolean, val title: String, val shortFormat: String, val fullFormat: String)
