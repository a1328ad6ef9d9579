/*
 * Gives any Throwable a non-null message, falling back to fixed text.
 */
package com.cymevo.retail.utils

fun Throwable.getErrorMessage(): String = localizedMessage ?: message ?: "No reason."
