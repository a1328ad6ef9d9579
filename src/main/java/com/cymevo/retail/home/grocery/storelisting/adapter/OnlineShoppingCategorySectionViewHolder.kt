/*
 * Binds an online shopping category row. Its product adapter is supplied from outside through the
 * adapter property instead of being built on each bind. bind sets up snapping, the see-all link
 * and the category title, and attaches the current adapter again.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.localize

class OnlineShoppingCategorySectionViewHolder(itemView: View) : AbstractSectionViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    override fun <T> bind(sectionPair: Pair<T, List<RecommendedProduct>>?, listener: SectionProductsAdapter.OnStoreProductClickListener<T, RecommendedProduct>, isStoreVisible: Boolean) {
        with(itemView) {
            // The snap helper is attached only once, because attaching it to a RecyclerView that
            // already has a fling listener throws.
            if (findViewById<RecyclerView>(R.id.mProducts).onFlingListener == null) {
                GravitySnapHelper(Gravity.START).attachToRecyclerView(findViewById<RecyclerView>(R.id.mProducts))
            }
            findViewById<TextView>(R.id.mSeeAll).setOnClickListener {
                listener.onSeeAllClicked(sectionPair?.first, sectionPair?.second)
            }
            findViewById<RecyclerView>(R.id.mProducts).adapter = adapter
            findViewById<TextView>(R.id.mStoreName).text = (sectionPair?.first as Category?)?.localize("name")
        }
    }

    /**
     * Setting this attaches the adapter at once and marks the list as fixed size. Because bind
     * assigns it to the list again, a null value leaves the list without an adapter.
     */
    var adapter: OnlineShoppingProductAdapter? = null
        set(value) {
            field = value
            itemView.findViewById<RecyclerView>(R.id.mProducts).adapter = value
            itemView.findViewById<RecyclerView>(R.id.mProducts).setHasFixedSize(true)
        }
}
