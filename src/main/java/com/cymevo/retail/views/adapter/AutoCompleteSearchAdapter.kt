/*
 * Shows autocomplete product suggestions in a list, inflating one search item layout per row. On
 * each bind it passes the row's product, the shared click listener and the current search word
 * from the parent adapter to the view holder. The view holder then highlights the word in the
 * product name and picks an icon from the product's database flag.
 */
package com.cymevo.retail.views.adapter

import android.view.View
import android.view.ViewGroup
import com.cymevo.retail.R
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.utils.inflateView
import kotlinx.android.synthetic.main.item_product_search.view.*
import com.cymevo.retail.utils.highlightSearchWord

class AutoCompleteSearchAdapter :
    ProductSearchAdapter<AutoCompleteProductResponse, AutoCompleteSearchAdapter.AutoCompleteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteViewHolder =
        AutoCompleteViewHolder(parent.inflateView(R.layout.item_product_search))

    /**
     * The search word is read at bind time, so a new word from setSearchedWord only shows in rows
     * that are bound after the change.
     */
    override fun onBindViewHolder(holder: AutoCompleteViewHolder, position: Int) =
        holder.bind(itemList[position], position, itemClickListener, searchByWord)

    class AutoCompleteViewHolder(view: View) :
        SearchViewHolder<AutoCompleteProductResponse>(view) {

        override fun bind(
            product: AutoCompleteProductResponse,
            position: Int,
            itemClickListener: (AutoCompleteProductResponse) -> Unit,
            searchByWord: String
        ) {
            itemView.productNameTV.text = product.productName.highlightSearchWord(searchByWord)
            // Products flagged as coming from the database get the recent-search icon, and all
            // others get the plain search icon.
            itemView.searchView.setImageResource(
                if (product.isFromDatabase) {
                    R.drawable.ic_recent_search
                } else {
                    R.drawable.ic_search
                }
            )
            // The listener is replaced on every bind, so a recycled row reports the product it
            // currently shows.
            itemView.setOnClickListener { itemClickListener.invoke(product) }
        }
    }
}
