/*
 * Identifies a subcategory within a store; data-class equality compares both ids.
 */
package com.cymevo.retail.model

data class SubcategoryReloadKey(
    val storeId:Int,
    val subcategoryId: Int,

    )
