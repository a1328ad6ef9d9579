/*
 * Shows saved credit cards in a RecyclerView, one row per card with a brand icon, masked number
 * and a cross icon that passes the card to a click listener. BaseAdapter supplies itemList and
 * itemClickListener, which binding reads by position, while removeItem drops a card and animates
 * its row out.
 */
package com.cymevo.retail.more.payment.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.model.CreditCard
import com.cymevo.retail.model.getLastFourDigits
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class PaymentsCreditCardAdapter :
    BaseAdapter<PaymentsCreditCardAdapter, CreditCard, PaymentsCreditCardAdapter.CreditCardsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CreditCardsViewHolder(
        parent.inflateView(R.layout.credit_card_item_list)
    )

    override fun onBindViewHolder(holder: CreditCardsViewHolder, position: Int) {
        holder.bind(itemList[position], itemClickListener)
    }

    override fun removeItem(item: CreditCard) {
        // The card must be in itemList, since indexOf gives -1 when it is absent; the list shrinks
        // before notifyItemRemoved so the adapter's count already matches.
        itemList.indexOf(item).also { index ->
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    class CreditCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: CreditCard, clickListener: (CreditCard) -> Unit) {

            with(itemView) {

                // The check image is reused as a cross icon, shown and wired so tapping it hands
                // this row's card to the listener.
                findViewById<ImageView>(R.id.checkImage).setImageResource(R.drawable.ic_navbar_cross_default)

                findViewById<ImageView>(R.id.checkImage)
                    .setOnClickListener { clickListener(item) }

                findViewById<TextView>(R.id.creditCardNumber).text =
                    "${context?.getString(R.string.four_dots)} ${item.getLastFourDigits()}"

                findViewById<ImageView>(R.id.checkImage).visible()

                // Brand matching is exact and case-sensitive, so "visa" falls to the generic card
                // icon.
                findViewById<ImageView>(R.id.creditCardImage).setImageResource(
                    when (item.cardBrand) {
                        "Visa" -> R.drawable.ic_visa
                        "Mastercard" -> R.drawable.ic_cards_mastercard
                        else -> R.drawable.ic_credit_card
                    }
                )
            }
        }
    }

    /**
     * The callback defaults to doing nothing, so callers may omit it.
     */
    data class CreditCardClickListener(

        val onDeleteCreditCardClicked: (CreditCard) -> Unit = {},

        )
}
