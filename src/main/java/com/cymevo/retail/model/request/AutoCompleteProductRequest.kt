/*
 * Holds a product name plus store and category id filters, both empty by default.
 */
package com.cymevo.retail.model.request

/**
 * Only storeId is a var, so it can be reassigned after construction.
 */
class AutoCompleteProductRequest( val productName: String ,var storeId: IntArray? = intArrayOf() , val categoryId : Array<Int> = emptyArray())
{
}
