/*
 * A contract for types that expose a numeric Long id.
 */
package com.cymevo.retail.home.beauty.model

interface Identifiable {
    val id: Long
}
