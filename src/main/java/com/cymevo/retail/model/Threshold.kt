/*
 * Declares a compile-time Int constant named ProductSectionThreshold, set to 3.
 */
package com.cymevo.retail.model

const val ProductSectionThreshold: Int = 3
