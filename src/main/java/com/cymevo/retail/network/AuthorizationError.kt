/*
 * Declares a Throwable with no message or cause, told apart only by its type.
 */
package com.cymevo.retail.network

class AuthorizationError: Throwable()
