/*
 * Holds a totalCount and a data list, which default to zero and an empty list.
 */
package com.cymevo.retail.model.response

class ResponseProductScheme<T>(
	val totalCount: Int = 0,
	data: List<T> = listOf()
) {
	val data: List<T> = data
}
