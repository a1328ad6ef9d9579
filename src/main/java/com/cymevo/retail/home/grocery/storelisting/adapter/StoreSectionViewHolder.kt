/*
 * Binds a store row: a snapping horizontal list of the store's products, a see-all link, and a
 * title built from the store's localized name. Each bind builds a new ProductPromotionAdapter and
 * attaches it to the inner list, replacing whatever adapter the recycled view held.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.search.results.adapter.ProductPromotionAdapter
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.model.response.StoreListing
import com.cymevo.retail.utils.localize

class StoreSectionViewHolder(itemView: View) : AbstractSectionViewHolder(itemView){

    @SuppressLint("SetTextI18n")
    override fun <T> bind(
        item: Pair<T, List<RecommendedProduct>>?,
        listener: SectionProductsAdapter.OnStoreProductClickListener<T, RecommendedProduct>,
        showStoreLogo: Boolean
    ) {
        // attachToRecyclerView throws if the list already has a fling listener, and a recycled
        // view keeps the one from its previous bind, so it is cleared first.
        itemView.findViewById<RecyclerView>(R.id.mProducts).onFlingListener = null
        val snapHelper = GravitySnapHelper(Gravity.START)

        val productsAdapter = ProductPromotionAdapter().isHomeScreen(true)
            .isStoreVisible(showStoreLogo)
            .setItemListener {
                listener.onProductClicked(it)
            }
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.mProducts))
        itemView.findViewById<TextView>(R.id.mSeeAll).setOnClickListener {
            listener.onSeeAllClicked(item?.first, item?.second)
        }
        itemView.findViewById<RecyclerView>(R.id.mProducts).adapter = productsAdapter

        productsAdapter.setList(
            item?.second ?: mutableListOf()
        )
        // When the row is null, the format string gets a null name argument.
        itemView.findViewById<TextView>(R.id.mStoreName).text = itemView.context.getString(
            R.string.store_discounts_text,
            (item?.first as StoreListing?)?.localize(
                "name"
            )
        )

    }
}
