/*
 * Wraps a single java.util.Date in a data class, which gives it value equality, copy and component
 * functions.
 */
package com.cymevo.retail.model

import java.util.Date

data class OrderPlacementTime(val time: Date)
