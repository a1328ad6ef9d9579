/*
 * Carries a product-name autocomplete query scoped by store, optional store list, locale and
 * categories.
 */
package com.cymevo.retail.model.request

class OnlineAutoCompleteProductRequest (
    val productName:String,
    var storeId:Int = 0,
    val storeIds: IntArray? = null,
    val locale:String,
    val categoryId:Array<Int> = arrayOf()
)
