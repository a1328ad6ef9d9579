/*
 * Shows credit cards in a RecyclerView, one CreditCardItem view per row, each with its card
 * number, a brand image and a check mark on the selected card. setSelectedCC stores the selected
 * card, and onBindViewHolder passes it with each item and the click listener into the holder's
 * bind. The setter does not refresh any rows, so only rows bound after it is called show the new
 * selection.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.CreditCardItem
import com.cymevo.retail.views.adapter.BaseAdapter

class CreditCardsAdapter : BaseAdapter<CreditCardsAdapter, CreditCard, CreditCardsAdapter.CreditCardsViewHolder>() {
    private var selectedCard: CreditCard? = null

    fun setSelectedCC(creditCard: CreditCard): CreditCardsAdapter {
        selectedCard = creditCard
        return this
    }

    override fun onBindViewHolder(holder: CreditCardsViewHolder, position: Int) {
        holder.bind(itemList[position] as CreditCard, selectedCard, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardsViewHolder {
        return CreditCardsViewHolder(CreditCardItem(parent.context))
    }

    class CreditCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: CreditCard, card: CreditCard?, clickListener: (CreditCard) -> Unit) = with(itemView) {
            // Set again on every bind, so a recycled row reports the item it now shows rather than
            // the one it showed before.
            setOnClickListener {
                clickListener(item)
            }

            findViewById<TextView>(R.id.creditCardNumber).text =
                "${itemView.context?.getString(R.string.four_dots)} ${item.cardNumber}"
            // Cards are matched by recurrenceId. With no selected card, card?.recurrenceId is
            // null, so any item whose recurrenceId is null is also checked.
            if (item.recurrenceId == card?.recurrenceId) {
                findViewById<ImageView>(R.id.checkImage).visible()
            } else {
                findViewById<ImageView>(R.id.checkImage).gone()
            }
            // The brand match is exact and case-sensitive, so any other value, such as null or
            // "visa", gets the Mastercard image.
            findViewById<ImageView>(R.id.creditCardImage).setImageResource(
                when (item.cardBrand) {
                    "Visa" -> R.drawable.ic_visa
                    "Mastercard" -> R.drawable.ic_cards_mastercard
                    else -> R.drawable.ic_cards_mastercard
                }
            )
        }
    }
}
