/*
 * Shows a list of BeautyPaymentType rows in a RecyclerView. Each row gets a check mark if it
 * equals the current selection and an icon and label chosen by its payment method, and a tap is
 * passed to a listener. The selection and the listener live in the adapter and are read only when
 * a row is bound, so changing them affects rows bound afterwards.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyPaymentMethods
import com.cymevo.retail.home.beauty.model.BeautyPaymentType
import com.cymevo.retail.model.getLastFourDigits
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyPaymentAdapter :
    BaseAdapter<BeautyPaymentAdapter, BeautyPaymentType, BeautyPaymentAdapter.PaymentViewHolder>() {
    /**
     * This value is compared with each item through equals. Null means no row shows the check
     * mark.
     */
    private var selectedPayment: BeautyPaymentType? = null
    /**
     * The default does nothing, so taps on rows bound before setPaymentListener are ignored.
     */
    private var paymentListener: (BeautyPaymentType) -> Unit = {}

    /**
     * Returns the adapter so that the call can be chained after construction.
     */
    fun setPaymentListener(paymentListener: (BeautyPaymentType) -> Unit): BeautyPaymentAdapter {
        this.paymentListener = paymentListener
        return this
    }

    /**
     * Sends no change notification, so rows already on screen keep their old check state until
     * they are rebound.
     */
    fun setSelected(selectedPayment: BeautyPaymentType?) {
        this.selectedPayment = selectedPayment
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(itemList[position], selectedPayment, paymentListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder =
        PaymentViewHolder(parent.inflateView(R.layout.item_payment_method))

    class PaymentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            payment: BeautyPaymentType,
            selectedPayment: BeautyPaymentType?,
            listener: (BeautyPaymentType) -> Unit
        ) {
            // A null selection and a non-matching item both hide the check, so every bind sets its
            // visibility and no state is left from a recycled row.
            if (selectedPayment != null) {
                if (payment == selectedPayment) {
                    itemView.findViewById<ImageView>(R.id.checkImage).visible()
                } else {
                    itemView.findViewById<ImageView>(R.id.checkImage).gone()
                }
            } else {
                itemView.findViewById<ImageView>(R.id.checkImage).gone()
            }

            // The row is matched by comparing payment.type.method with each BeautyPaymentMethods
            // entry in turn. A type matching none of them leaves the image and text unchanged,
            // possibly from whatever item the recycled view showed before.
            if (BeautyPaymentMethods.NEW_CARD.method == payment.type.method) {
                itemView.findViewById<ImageView>(R.id.paymentTypeImage)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_credit_card
                        )
                    )
                itemView.findViewById<TextView>(R.id.paymentTypeText).text =
                    itemView.resources.getString(
                        R.string.pay_with_a_new_card
                    )
            } else if (BeautyPaymentMethods.cash_after_service.method == payment.type.method) {
                itemView.findViewById<ImageView>(R.id.paymentTypeImage)
                    .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_cash))
                itemView.findViewById<TextView>(R.id.paymentTypeText).text =
                    itemView.resources.getString(
                        R.string.cash_after_delivery
                    )
            } else if (BeautyPaymentMethods.card_after_service.method == payment.type.method) {
                itemView.findViewById<ImageView>(R.id.paymentTypeImage)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_terminal
                        )
                    )
                itemView.findViewById<TextView>(R.id.paymentTypeText).text =
                    itemView.resources.getString(
                        R.string.card_after_delivery
                    )
            } else if (BeautyPaymentMethods.online_payments.method == payment.type.method) {
                // The brand match is exact and case-sensitive. "Visa" gets the Visa icon, while
                // any other brand or a null card gets the Mastercard icon.
                itemView.findViewById<ImageView>(R.id.paymentTypeImage)
                    .setImageResource(
                        when (payment.card?.cardBrand) {
                            "Visa" -> {
                                R.drawable.ic_visa
                            }
                            "Mastercard" -> {
                                R.drawable.ic_cards_mastercard
                            }
                            else -> {
                                R.drawable.ic_cards_mastercard
                            }
                        }
                    )
                // With a null card, nothing follows the dots.
                itemView.findViewById<TextView>(R.id.paymentTypeText).text =
                    "${itemView.context?.getString(R.string.four_dots)} ${payment.card?.getLastFourDigits() ?: ""}"
            }
            // Only the tapped item is reported, and the selection is not changed here. To move the
            // check mark, a caller must call setSelected and then rebind the rows.
            itemView.setOnClickListener { listener(payment) }
        }
    }
}
