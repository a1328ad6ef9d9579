/*
 * Declares the bind contract shared by store-listing section rows: each subclass fills its row
 * from a key paired with that key's recommended products.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.model.response.RecommendedProduct

abstract class AbstractSectionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun <T> bind(
        sectionPair: Pair<T, List<RecommendedProduct>>?,
        listener: SectionProductsAdapter.OnStoreProductClickListener<T, RecommendedProduct>,
        isStoreVisible: Boolean = true)
}
