/*
 * Pairs a Services item with whether the user has checked it.
 */
package com.cymevo.retail.home.beauty.home.athome

import com.cymevo.retail.home.beauty.model.Services

data class ServiceToBook(
  var isChecked: Boolean = false,
  val service: Services
)
