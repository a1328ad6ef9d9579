package com.cymevo.retail.network

/**
 * An unauthorized response clears no tokens and logs nobody out here.
 */
internal val DataProviderUnauthorizedCallback: () -> Unit = {
    // intentionally does nothing
}
