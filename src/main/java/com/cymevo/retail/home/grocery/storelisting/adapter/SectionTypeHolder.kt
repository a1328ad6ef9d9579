/*
 * View type codes returned by getItemViewType and matched in onCreateViewHolder.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

object SectionTypeHolder {

    const val STORE: Int = 0
    const val CATEGORY: Int = 1
    const val SUBCATEGORY: Int = 2
    const val ONLINE_SHOPPING_CATEGORY: Int = 3
}
