/*
 * Binds a Button section to the shared primary button layout. It sets the confirm-replacements
 * label and reports the section's orderId to the adapter listener when tapped.
 */
package com.cymevo.retail.home.grocery.ordersubstitution.adapter

import android.view.View
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.ordersubstitution.SubstitutionOrderSection
import com.google.android.material.button.MaterialButton

class ConfirmButtonOrderSubstitutionViewHolder(
    itemView: View,
    listener: OrderSubstitutionAdapter.SubstitutionsTypeHolder.OrderSubstitutionInternalListener
) :
    AbstractOrderSubstitutionViewHolder(itemView, listener) {
    override fun <T : SubstitutionOrderSection> bind(item: T) {
        itemView.apply {
            // This cast throws ClassCastException if the adapter routes any other section type to
            // this holder, so the view-type mapping must keep Button sections here.
            item as SubstitutionOrderSection.Button
            val primaryButton = findViewById<MaterialButton>(R.id.primaryButton)
            primaryButton.text = context.getString(R.string.confirm_replacements_btn_text)
            primaryButton.setOnClickListener {
                // The lambda captures this bind's item, so a recycled holder reports the order of
                // its latest binding.
                listener.onButtonClicked(item.orderId)
            }
        }
    }
}
