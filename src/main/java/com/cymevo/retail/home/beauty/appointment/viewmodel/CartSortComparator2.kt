/*
 * Sorts pairs ascending by first; a first that is not a String throws on the cast.
 */
package com.cymevo.retail.home.beauty.appointment.viewmodel

class CartSortComparator2 : Comparator<Pair<*, *>> {
    override fun compare(o: Pair<*, *>, o1: Pair<*, *>): Int {
        return compareValues(o.first as String, o1.first as String)
    }
}
