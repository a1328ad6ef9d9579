/*
 * Shows payment choices in a RecyclerView, one row per BeautyPaymentType, each with an icon and
 * label picked by its kind of method, plus a check mark on the row equal to the chosen payment.
 * The adapter holds the chosen payment and a click callback and passes both into each view holder
 * when a row is bound. Tapping a row hands its payment to the callback. The adapter does not
 * change the selection itself, so the host must call setSelected and get the rows bound again for
 * the mark to move.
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
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class PaymentAdapter : BaseAdapter<PaymentAdapter, BeautyPaymentType, PaymentAdapter.PaymentViewHolder>() {

    /**
     * Null means nothing is chosen, so no row shows the check mark.
     */
    private var selectedPayment: BeautyPaymentType? = null
    /**
     * Starts as a no-op, so a tap before setPaymentListener is called does nothing.
     */
    private var paymentListener : (BeautyPaymentType) -> Unit = { _ -> }

    /**
     * Returns the adapter so this call can be chained after construction.
     */
    fun setPaymentListener(paymentListener: (BeautyPaymentType) -> Unit): PaymentAdapter {
        this.paymentListener = paymentListener
        return this
    }



    /**
     * Only stores the value and triggers no redraw; rows already on screen keep their old check
     * mark until they are bound again.
     */
    fun setSelected(selectedPayment: BeautyPaymentType?) {
        this.selectedPayment = selectedPayment
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // The item comes from BaseAdapter's list at this position.
        holder.bind(getItemList()[position], selectedPayment,paymentListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val view = parent.inflateView(R.layout.item_payment_method)
        return PaymentViewHolder(view)
    }

    class PaymentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(payment: BeautyPaymentType,type :BeautyPaymentType?, listener : (BeautyPaymentType) ->Unit) {

            // The mark is shown only when a selection exists and equals this payment; every other
            // case hides it, which also clears a mark left on a recycled row.
            if(type!=null)
            {if(payment == type)
                view.findViewById<ImageView>(R.id.checkImage).visible()
            else
                view.findViewById<ImageView>(R.id.checkImage).gone() }
            else
                view.findViewById<ImageView>(R.id.checkImage).gone()

            when (payment.type) {
                BeautyPaymentMethods.SELECT_PAYMENT_METHOD -> {
                    view.findViewById<ImageView>(R.id.paymentTypeImage).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_credit_card))
                    view.findViewById<TextView>(R.id.paymentTypeText).text=view.resources.getString(R.string.select_payment_method)
                    view.findViewById<TextView>(R.id.paymentTypeText).setTextColor(ContextCompat.getColor(view.context,R.color.H300))
                }
                BeautyPaymentMethods.NEW_CARD ->{


                    view.findViewById<ImageView>(R.id.paymentTypeImage).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_credit_card))
                    view.findViewById<TextView>(R.id.paymentTypeText).text=view.resources.getString(R.string.pay_with_a_new_card)
                }
                BeautyPaymentMethods.cash_after_service -> {
                    view.findViewById<ImageView>(R.id.paymentTypeImage).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_cash))
                    view.findViewById<TextView>(R.id.paymentTypeText).text=view.resources.getString(R.string.pay_after_service)
                }
                BeautyPaymentMethods.card_after_service ->{
                    view.findViewById<ImageView>(R.id.paymentTypeImage).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_terminal))
                    view.findViewById<TextView>(R.id.paymentTypeText).text=view.resources.getString(R.string.card_after_service)
                }

                BeautyPaymentMethods.online_payments ->{
                    // The brand must match exactly; any other brand, or a null card, falls back to
                    // the Mastercard icon.
                    view.findViewById<ImageView>(R.id.paymentTypeImage).setImageResource(
                        when(payment.card?.cardBrand){
                        "Mastercard"-> R.drawable.ic_cards_mastercard
                        "Visa" -> R.drawable.ic_visa
                            else -> R.drawable.ic_cards_mastercard
                    })

                    // Builds the four_dots string, a space, then the card number, or nothing when
                    // the card or its number is null; for number "4242" the label is four_dots
                    // followed by " 4242".
                    view.findViewById<TextView>(R.id.paymentTypeText).text= StringBuilder().append(view.context?.getString(R.string.four_dots)).append(' ').append(payment.card?.cardNumber?:"").toString()

                }

            }

            // Set again on every bind so a recycled row reports the payment it now shows.
            view.setOnClickListener {
                listener.invoke(payment)
            }
        }
    }
}
