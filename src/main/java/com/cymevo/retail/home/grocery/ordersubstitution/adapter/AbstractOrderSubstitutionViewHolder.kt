/*
 * Base for every order-substitution row holder: it keeps the adapter's internal listener for row
 * callbacks and has subclasses bind one SubstitutionOrderSection subtype each.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection

abstract class AbstractOrderSubstitutionViewHolder(
    itemView: View,
    val listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun <T : SubstitutionOrderSection> bind(item: T)
}
