/*
 * Shows custom pricing options as checkable rows with a duration, promo labels and a price line.
 * Each bind rebuilds the row's label container from either the exclusive or the regular promo
 * list, chosen by swanExclusive, and collects those promos' discounted prices. The lowest of them
 * then picks the price text and the tag icon. Clicks on the row or on its checkbox go to
 * itemClickListener, after which every row is redrawn.
 */
package com.cymevo.retail.home.beauty.service_details.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.App
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyCustomPromos
import com.cymevo.retail.home.beauty.model.CustomPricing
import com.cymevo.retail.home.beauty.utils.displayPriceExclusive
import com.cymevo.retail.home.beauty.utils.displayPriceVenueOffer
import com.cymevo.retail.home.beauty.utils.lowestPrice
import com.cymevo.retail.home.beauty.utils.splitLabel
import com.cymevo.retail.model.PreferredLocaleEnum
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.item_service_detail_bundle.view.*

class ServiceDetailCustomServiceAdapter : BaseAdapter<ServiceDetailCustomServiceAdapter, CustomPricing, ServiceDetailCustomServiceAdapter.AdapterViewHolder>() {

    // Chooses which promo list is shown and how the price is formatted for every row.
    var swanExclusive = false
    var selectedHeader = ""
    // Read once when the adapter is created, so a later language change does not reach this
    // instance.
    val isArabic: Boolean = App.prefs.userLanguage == PreferredLocaleEnum.ar
    var customvalues: List<CustomPricing> = listOf()

    // Each label becomes its own inflated TextView appended to the row's offers container, with
    // that container's padding cleared.
    private fun createDescriptionLabels(view: View, label: String, exclusive: Boolean, showSeparator: Boolean) {
        val textView = view.context.inflateView(R.layout.item_beauty_offer_label) as TextView
        textView.text = splitLabel(view.context, label, exclusive, showSeparator)
        view.layout_available_offers.setPadding(0, 0, 0, 0)
        view.layout_available_offers.addView(textView)
    }

    private fun displayCustomServices(view: View, exclusivePromos: List<BeautyCustomPromos>?, promoLabels: List<BeautyCustomPromos>?, price: Double?, exclusivePrice: Double?) {
        var amountList = mutableListOf<Double?>()
        // Clears labels left over from the previous binding of a recycled row before new ones are
        // appended.
        view.layout_available_offers.removeAllViewsInLayout()
        if (swanExclusive) {
            exclusivePromos?.forEach {
                amountList.add(it.discountedPrice)
                // Index of the last label, which is drawn without a separator. Example: with 3
                // labels, indices 0 and 1 get a separator and index 2 does not.
                val labelCount = (it.labels?.size ?: 0) - 1
                it.labels!!.forEachIndexed { labelIndex, label ->
                    val labelText = if (isArabic && it.labelsLocalized.ar?.isNotEmpty() == true) {
                        it.labelsLocalized.ar!!.getOrNull(labelIndex) ?: label
                    } else label
                    when (labelIndex) {
                        labelCount -> createDescriptionLabels(view, labelText, swanExclusive, false)
                        else -> createDescriptionLabels(view, labelText, swanExclusive, true)
                    }


                }
                // Visibility follows whether any labels have been added to the container so far.
                if (view.layout_available_offers.childCount > 0) {
                    view.layout_available_offers.visibility = View.VISIBLE
                } else view.layout_available_offers.visibility = View.GONE
            }
        } else {
            amountList = mutableListOf()
            promoLabels?.forEach {
                amountList.add(it.discountedPrice)
                val labelCount = (it.labels?.size ?: 0) - 1
                it.labels!!.forEachIndexed { labelIndex, label ->
                    val labelText = if (isArabic && it.labelsLocalized.ar?.isNotEmpty() == true) {
                        it.labelsLocalized.ar!!.getOrNull(labelIndex) ?: label
                    } else label
                    when (labelIndex) {
                        labelCount -> createDescriptionLabels(view, labelText, swanExclusive, false)
                        else -> createDescriptionLabels(view, labelText, swanExclusive, true)
                    }
                }
                if (view.layout_available_offers.childCount > 0) {
                    view.layout_available_offers.visibility = View.VISIBLE
                } else view.layout_available_offers.visibility = View.GONE
            }
        }
        // In exclusive mode the exclusive tag always shows; the lowest discounted promo price
        // wins, and exclusivePrice is used only when the collected prices give no lowest value.
        if (swanExclusive) {
            view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_exclusive_tag, 0, 0, 0)
            if (amountList.lowestPrice() == null) {
                view.tvPrice.text = view.context.displayPriceExclusive(exclusivePrice, price, false)
            } else {
                view.tvPrice.text = view.context.displayPriceExclusive(amountList.lowestPrice(), price, false)
            }
        } else {
            // The offer tag appears only when at least one discounted price yields a lowest value;
            // otherwise any tag left from a recycled row is removed.
            if (amountList.lowestPrice() != null) {
                view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_offer_tag, 0, 0, 0)
            } else {
                view.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            view.tvPrice.text = displayPriceVenueOffer(view.context, amountList.lowestPrice(), price)
        }
    }

    fun setData(toList: List<CustomPricing>) {
        customvalues = toList
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        // Reads itemList, not customvalues, so setData does not change what rows show.
        val pricing = itemList[position]

        // The checkbox state comes only from the model, so a change becomes visible once the rows
        // are rebound.
        holder.itemView.cbFilterCheck.isChecked = pricing.isSelected
        holder.itemView.cbFilterCheck.text = pricing.localize("pricingTitle")
        holder.itemView.tvServiceTime.text = holder.itemView.context.getString(R.string.time_format_minute, pricing.duration).localizeArabicNumbers()
        displayCustomServices(holder.itemView, pricing.exclusivePromoLables, pricing.promoLables,
                pricing.price, pricing.exclusivePrice)

        // Row and checkbox share the same handling; the full notifyDataSetChanged rebinds every
        // row, so other rows whose state the listener changed are also refreshed.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(pricing)
            notifyDataSetChanged()
        }
        holder.itemView.cbFilterCheck.setOnClickListener {
            itemClickListener.invoke(pricing)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_service_detail_bundle, false)
        return AdapterViewHolder(view)
    }


    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
