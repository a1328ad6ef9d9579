/*
 * Lists the three states a restaurant can report: open, closed or busy.
 */
package com.cymevo.retail.home.restaurant.model

enum class RestaurantStatus {
	OPEN,
	CLOSED,
	BUSY
}
