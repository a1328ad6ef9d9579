/*
 * Lists the checkout payment options, giving each row an icon and label by payment type and a
 * check mark on the row equal to the current selection. The adapter holds the selection, the click
 * listener and codFee, and passes all three into PaymentViewHolder.bind every time a row is bound.
 * bind only reads them, so changes through setSelected or setCOD show up only when rows are bound
 * again. A tap reports the PaymentType to the listener; the adapter never updates selectedPayment
 * on its own.
 */
package com.cymevo.retail.home.grocery.checkout.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.PaymentType
import com.cymevo.retail.model.enums.PaymentMethods
import com.cymevo.retail.model.getLastFourDigits
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import java.math.BigDecimal

class PaymentAdapter : BaseAdapter<PaymentAdapter, PaymentType, PaymentAdapter.PaymentViewHolder>() {
    /**
     * null means nothing is selected, and then every row hides its check icon.
     */
    private var selectedPayment: PaymentType? = null
    /**
     * The default is a no-op, so taps made before setPaymentListener is called do nothing.
     */
    private var paymentListener: (PaymentType) -> Unit = {}
    private var codFee: BigDecimal? = null

    fun setSelected(payment: PaymentType?) {
        this.selectedPayment = payment
    }

    /**
     * It returns the adapter so that it can be chained right after construction.
     */
    fun setPaymentListener(listener: (PaymentType) -> Unit): PaymentAdapter {
        this.paymentListener = listener
        return this
    }

    /**
     * The fee is only read while binding a CASH_AFTER_DELIVERY row.
     */
    fun setCOD(fee: BigDecimal?) {
        this.codFee = fee
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(
            (itemList[position] as PaymentType),
            selectedPayment,
            paymentListener,
            codFee,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        return PaymentViewHolder(
            view = parent.inflateView(
                R.layout.item_payment_method
            )
        )
    }

    class PaymentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            payment: PaymentType,
            selectedPayment: PaymentType?,
            paymentListener: ((PaymentType) -> Unit),
            codFee: BigDecimal?,
        ) {
            // The selection is matched with ==, so the check mark depends on PaymentType's equals
            // rather than on object identity.
            if (selectedPayment == null) view.findViewById<ImageView>(R.id.checkImage).gone()
            else {
                if (payment == selectedPayment) view.findViewById<ImageView>(R.id.checkImage).visible()
                else view.findViewById<ImageView>(R.id.checkImage).gone()
            }
            // Types not listed reach the empty else branch, which sets no icon, no label and no
            // fee visibility.
            when (payment.type) {
                PaymentMethods.NEW_CARD -> {
                    view.findViewById<ImageView>(R.id.paymentTypeImage)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_credit_card
                            )
                        )
                    view.findViewById<TextView>(R.id.paymentTypeText)
                        .text = itemView.resources.getString(R.string.pay_with_a_new_card)
                    view.findViewById<TextView>(R.id.tvCodFee).gone()
                }
                PaymentMethods.CASH_AFTER_DELIVERY -> {
                    view.findViewById<ImageView>(R.id.paymentTypeImage)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_cash
                            )
                        )
                    view.findViewById<TextView>(R.id.paymentTypeText)
                        .text = itemView.resources.getString(R.string.cash_after_delivery)
                    view.findViewById<TextView>(R.id.tvCodFee).visible()
                    // The fee text is written only for a positive fee; for example 5 passes
                    // through formatNumber into money_aed, while null or 0 leave the text as it
                    // already is.
                    if (codFee != null && codFee > BigDecimal.ZERO) {
                        view.findViewById<TextView>(R.id.tvCodFee)
                            .text = itemView.resources.getString(
                                R.string.money_aed, codFee.formatNumber()
                            )
                    }
                }
                PaymentMethods.CARD_AFTER_DELIVERY -> {
                    view.findViewById<ImageView>(R.id.paymentTypeImage)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_terminal
                            )
                        )
                    view.findViewById<TextView>(R.id.paymentTypeText)
                        .text = itemView.resources.getString(R.string.card_after_delivery)
                    view.findViewById<TextView>(R.id.tvCodFee).gone()
                }
                PaymentMethods.ONLINE_PAYMENTS -> {
                    view.findViewById<TextView>(R.id.tvCodFee).gone()
                    // cardBrand is matched by exact, case-sensitive string; any other brand, or a
                    // missing card, falls back to the Mastercard drawable.
                    view.findViewById<ImageView>(R.id.paymentTypeImage)
                        .setImageResource(
                            when (payment.card?.cardBrand) {
                                "Visa" -> R.drawable.ic_visa
                                "Mastercard" -> R.drawable.ic_cards_mastercard
                                else -> R.drawable.ic_cards_mastercard
                            }
                        )

                    // The label is the four_dots string followed by the last four digits taken
                    // from the saved card.
                    view.findViewById<TextView>(R.id.paymentTypeText).text =
                        "${itemView.context?.getString(R.string.four_dots)} ${payment.card?.getLastFourDigits()}"
                }
                else -> {}
            }
            // The click listener is set again on every bind, so a recycled row reports its current
            // payment and not an earlier one.
            view.setOnClickListener {
                paymentListener.invoke(payment)
            }
        }
    }
}
