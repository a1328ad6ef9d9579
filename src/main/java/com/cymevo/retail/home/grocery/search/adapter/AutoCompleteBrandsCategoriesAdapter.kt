/*
 * Supplies RecyclerView rows for autocomplete suggestions that mix plain products with brand and
 * subcategory entries. getItemViewType sorts each item of the inherited itemList into a view type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder hands the item, the
 * inherited click listener and the current search word to the holder's bind. A brand or category
 * entry that opens the list, or that follows a product, gets the divider type, and the divider's
 * holder reuses the brand/category binding.
 */
package com.cymevo.retail.home.grocery.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cymevo.retail.R
import com.cymevo.retail.model.AutoCompleteProductResponse
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.ProductSearchAdapter
import com.cymevo.retail.utils.highlightMatch

class AutoCompleteBrandsCategoriesAdapter : ProductSearchAdapter<AutoCompleteProductResponse,
        ProductSearchAdapter.SearchViewHolder<AutoCompleteProductResponse>>() {

    /**
     * These codes are only compared with each other in getItemViewType and onCreateViewHolder, so
     * they just need to stay distinct.
     */
    private val PRODUCT: Int = 8568
    private val DIVIDER: Int = 8569
    private val CATEGORYBRAND: Int = 8570

    /**
     * && binds tighter than ||, so the divider test means (position 0 and brand/category) or
     * (previous item is a product). At position 0 the first part is already true, so
     * itemList[position - 1] is never read at index -1. Example: [P, P, B, C] gives PRODUCT,
     * PRODUCT, DIVIDER, CATEGORYBRAND, and [B, C, P, C] gives DIVIDER, CATEGORYBRAND, PRODUCT,
     * DIVIDER.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // This branch runs first, so every later branch only sees items that have a brand or a
            // subCategory set.
            itemList[position].brand == null && itemList[position].subCategory == null -> {
                PRODUCT
            }
            // a divider goes before the first brand/category entry
            position == 0 &&
                    (itemList[position].brand != null || itemList[position].subCategory != null) ||
                    (itemList[position - 1].brand == null && itemList[position - 1].subCategory == null) -> {
                DIVIDER
            }
            else -> {
                when {
                    itemList[position].brand != null || itemList[position].subCategory != null -> {
                        CATEGORYBRAND
                    }
                    else -> {
                        0
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: SearchViewHolder<AutoCompleteProductResponse>,
        position: Int,
    ) {
        holder.bind(itemList[position], position, itemClickListener, searchByWord)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SearchViewHolder<AutoCompleteProductResponse> {
        // View types outside the three codes fall back to the divider layout, so a holder is
        // always returned.
        return when (viewType) {
            PRODUCT -> {
                ProductViewHolder(
                    parent.inflateView(
                        R.layout.item_product_search
                    )
                )
            }
            CATEGORYBRAND -> {
                CategoryAndBrandSearchViewHolder(
                    parent.inflateView(
                        R.layout.item_product_search_categories_brands
                    )
                )
            }
            DIVIDER -> {
                DividerViewHolder(
                    parent.inflateView(
                        R.layout.divider
                    )
                )
            }
            else -> {
                DividerViewHolder(
                    parent.inflateView(
                        R.layout.divider
                    )
                )
            }
        }
    }

    /**
     * Open so that DividerViewHolder inherits this bind; divider rows are bound the same way,
     * looking up the same view ids in the divider layout.
     */
    open class CategoryAndBrandSearchViewHolder(view: View) :
        SearchViewHolder<AutoCompleteProductResponse>(view) {
        override fun bind(
            product: AutoCompleteProductResponse,
            position: Int,
            itemClickListener: (productName: AutoCompleteProductResponse) -> Unit,
            searchByWord: String,
        ) {
            // If both subCategory and brand are set, the subCategory branch wins. If neither is
            // set, no views change, but the click listener is still replaced.
            when {
                product.subCategory != null -> {
                    itemView.findViewById<ImageView>(R.id.searchViewInCategory)
                        .setImageResource(R.drawable.ic_categories_search)
                    itemView.findViewById<TextView>(R.id.productNameInCategoryTV).text =
                        product.productName.highlightMatch(
                            searchByWord
                        )
                    itemView.findViewById<TextView>(R.id.inCategoryBrand).text =
                        itemView.resources.getString(
                            R.string.product_in_brand_or_category,
                            product.subCategory?.localize("name")
                        )
                }
                product.brand != null -> {
                    itemView.findViewById<ImageView>(R.id.searchViewInCategory)
                        .setImageResource(R.drawable.ic_brand)
                    itemView.findViewById<TextView>(R.id.productNameInCategoryTV).text =
                        product.productName.highlightMatch(
                            searchByWord
                        )
                    itemView.findViewById<TextView>(R.id.inCategoryBrand).text =
                        itemView.resources.getString(
                            R.string.product_in_brand_or_category,
                            product.brand?.localize("name")
                        )
                }
            }
            // Set on every bind because holders are recycled; the lambda captures this bind's
            // product, so a click reports the item the row shows now.
            itemView.setOnClickListener { itemClickListener.invoke(product) }
        }
    }

    class DividerViewHolder(view: View) :
        CategoryAndBrandSearchViewHolder(view)

    class ProductViewHolder(view: View) :
        SearchViewHolder<AutoCompleteProductResponse>(view) {
        override fun bind(
            product: AutoCompleteProductResponse,
            position: Int,
            itemClickListener: (productName: AutoCompleteProductResponse) -> Unit,
            searchByWord: String,
        ) {
            itemView.findViewById<TextView>(R.id.productNameTV).text =
                product.productName.highlightMatch(searchByWord)
            itemView.findViewById<ImageView>(R.id.searchView)
                .setImageResource(R.drawable.ic_search)
            itemView.setOnClickListener { itemClickListener.invoke(product) }
        }
    }
}
