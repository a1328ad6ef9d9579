/*
 * Shows a single-layout list of searchable products, each row with its plain name and an icon
 * chosen by where the entry came from. onBindViewHolder forwards the inherited itemList entry,
 * click listener and search word to RecentSearchedViewHolder. That holder rewires the click on
 * every bind, so a recycled row reports its current product.
 */
package com.cymevo.retail.home.grocery.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.model.SearchableProduct
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.ProductSearchAdapter

class RecentSearchedAdapter :
    ProductSearchAdapter<SearchableProduct, RecentSearchedAdapter.RecentSearchedViewHolder>() {

    override fun onBindViewHolder(holder: RecentSearchedViewHolder, position: Int) {
        holder.bind(itemList[position], position, itemClickListener, searchByWord)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchedViewHolder {
        return RecentSearchedViewHolder(
            parent.inflateView(
                R.layout.item_product_search
            )
        )
    }

    class RecentSearchedViewHolder(view: View) : SearchViewHolder<SearchableProduct>(view) {
        override fun bind(
            product: SearchableProduct,
            position: Int,
            itemClickListener: (productName: SearchableProduct) -> Unit,
            searchByWord: String,
        ) {
            itemView.findViewById<TextView>(R.id.productNameTV).text = product.productName

            // Entries with isFromDataBase set get the recent-search icon and all others the plain
            // search icon. The icon is set on every bind, so a recycled row never keeps the
            // previous entry's icon.
            itemView.findViewById<ImageView>(R.id.searchView).setImageResource(
                if (product.isFromDataBase) {
                    R.drawable.ic_recent_search
                } else {
                    R.drawable.ic_search
                }
            )

            //handling item click
            itemView.setOnClickListener { itemClickListener.invoke(product) }
        }
    }
}
