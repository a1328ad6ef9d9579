/*
 * Holds only a brand name, as a minimal brand record.
 */
package com.cymevo.retail.model.response

data class ShortBrandInfo(
	val name: String
)
