/*
 * Signals a successful response with no body, carrying its headers.
 */
package com.cymevo.retail.network

import okhttp3.Headers

class EmptyDataException(
    val headers: Headers
) : Exception()
