/*
 * Optional recurrence id and reversal flag; both default to null.
 */
package com.cymevo.retail.model

data class RecurrenceId(
    val recurrenceId: String? = null,
    val reversal: Boolean? = null,
)
