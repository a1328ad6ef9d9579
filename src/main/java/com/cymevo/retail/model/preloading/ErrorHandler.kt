/*
 * Pairs an optional list of results with an optional failure; both start unset.
 */
package com.cymevo.retail.model.preloading

class ErrorHandler<T>(var data : List<T>? = null, var error : Throwable? = null)
