/*
 * Wraps a single nullable ip string in an immutable data class.
 */
package com.cymevo.retail.model

data class IpModel(val ip: String?)
