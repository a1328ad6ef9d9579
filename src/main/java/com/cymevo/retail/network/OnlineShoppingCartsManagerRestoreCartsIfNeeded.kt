/*
 * Runs basket restoration as one asynchronous job in the caller's scope.
 */
package com.cymevo.retail.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The Deferred completes only after its child basket restores finish.
 */
private fun CoroutineScope.restoreCartsIfNeeded() = async { restoreBaskets() }
