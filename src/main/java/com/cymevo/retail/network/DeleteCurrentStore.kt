/*
 * Declares a suspending function that takes no arguments and returns without work.
 */
package com.cymevo.retail.network

internal suspend fun deleteCurrentStore() {
}
