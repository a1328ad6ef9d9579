/*
 * Renders each public promo as a checkout card with a discount headline, an optional cap line, the
 * promo code and an optional minimum-booking line, and passes taps to the base adapter's click
 * callback. onCreateViewHolder inflates item_checkout_promos, and onBindViewHolder fills it from
 * the BeautyPublicPromos at that position; itemList and itemClickListener come from BaseAdapter.
 * Each bind shows or hides every optional line explicitly, because holders are recycled and would
 * otherwise keep the visibility left by an earlier promo. Amounts go through formatTwoDigits and
 * then localizeArabicNumbers before being placed into the string resources.
 */
package com.cymevo.retail.home.beauty.review_and_confirm.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyPublicPromos
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.model.DiscountType
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_checkout_promos.view.*

class BeautyPromoCodeAdapter :
    BaseAdapter<BeautyPromoCodeAdapter, BeautyPublicPromos, BeautyPromoCodeAdapter.AdapterViewHolder>() {

    // The holder keeps no view references; the bind code reaches child views through synthetic
    // accessors on itemView.
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(
            parent.inflateView(R.layout.item_checkout_promos, false)
        )
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val brandLogo = itemList[position]
        with(holder.itemView) {
            with(brandLogo) {
                // The cap line is hidden first so that only the percent branch with a maximum can
                // show it again. This also covers promos without discountAmount, where the when
                // below is never reached.
                tv_capped_title.gone()
                if (discountAmount != null) {
                    tv_title.visible()
                    // valueType gives a fixed-money headline and percent gives a percentage
                    // headline. Any other type leaves the title visible but empty. Example:
                    // percent with discountAmount 20 and maximumDiscountValue 50 shows
                    // get_percent_discount filled with 20, plus a visible offer_capped line filled
                    // with 50.
                    tv_title.text = when (discountType) {
                        DiscountType.valueType -> {
                            tv_capped_title.gone()
                            context.getString(
                                R.string.get_money_aed,
                                discountAmount?.let { it.formatTwoDigits() }?.localizeArabicNumbers()
                            )
                        }
                        DiscountType.percent -> {
                            if (conditions?.maximumDiscountValue != null) {
                                tv_capped_title.visible()
                                tv_capped_title.text =
                                    context.getString(
                                        R.string.offer_capped,
                                        brandLogo.conditions?.maximumDiscountValue?.let {
                                            it.formatTwoDigits()
                                        }
                                            ?.localizeArabicNumbers()
                                    )
                            } else {
                                tv_capped_title.gone()
                            }
                            context.getString(
                                R.string.get_percent_discount,
                                discountAmount?.let { it.formatTwoDigits() }?.localizeArabicNumbers()
                            )
                        }
                        else -> ""
                    }
                } else {
                    // Without an amount there is no headline at all, whatever discountType holds.
                    tv_title.gone()
                }
                // A promo without conditions sets the text to null, which a TextView shows as
                // empty.
                tv_promo_button.text = conditions?.code
                // The minimum line appears only when the conditions carry minimumBookingValue;
                // otherwise it is hidden, so recycled cards don't keep an earlier minimum.
                if (brandLogo.conditions?.minimumBookingValue != null) {
                    tv_sub_title1.visible()
                    tv_sub_title1.text =
                        context.getString(
                            R.string.minimum_order_basket,
                            brandLogo.conditions?.minimumBookingValue?.let { it.formatTwoDigits() }
                                ?.localizeArabicNumbers()
                        )
                } else {
                    tv_sub_title1.gone()
                }
            }
            // The listener is set again on every bind, so a recycled view reports the promo it
            // shows now.
            setOnClickListener { itemClickListener(brandLogo) }
        }
    }

}
