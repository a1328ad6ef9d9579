/*
 * Binds a category section row made of a snapping horizontal product list, a see-all link and a
 * category title. Product taps pass through the inner adapter to the listener, and see-all taps
 * hand over the pair's key and products.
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
import com.cymevo.retail.model.Category
import com.cymevo.retail.model.response.RecommendedProduct
import com.cymevo.retail.utils.localize

class CategorySectionViewHolder(itemView: View) : AbstractSectionViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    override fun <T> bind(
        sectionPair: Pair<T, List<RecommendedProduct>>?,
        listener: SectionProductsAdapter.OnStoreProductClickListener<T, RecommendedProduct>,
        isStoreVisible: Boolean
    ) {
        // Holders are rebound as they are recycled, and a SnapHelper throws if the RecyclerView
        // already has a fling listener, so the helper is attached only once.
        if (itemView.findViewById<RecyclerView>(R.id.mProducts).onFlingListener == null) {
            val gravitySnapHelper = GravitySnapHelper(Gravity.START)
            gravitySnapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.mProducts))
        }

        // A new adapter is built on every bind, so it always gets the current visibility flag and
        // listener.
        val productPromotionAdapter = ProductPromotionAdapter()
            .isHomeScreen(true)
            .isStoreVisible(isStoreVisible)
            .setItemListener { product ->
                listener.onProductClicked(product)
            }

        itemView.findViewById<TextView>(R.id.mSeeAll).setOnClickListener {
            listener.onSeeAllClicked(sectionPair?.first, sectionPair?.second)
        }
        itemView.findViewById<RecyclerView>(R.id.mProducts).adapter = productPromotionAdapter
        // A null pair shows an empty list.
        productPromotionAdapter.setList(sectionPair?.second ?: arrayListOf())
        // The key is cast to Category to get the title, and a null pair leaves the title null.
        itemView.findViewById<TextView>(R.id.mStoreName).text = (sectionPair?.first as Category?)?.localize("name")
    }
}
