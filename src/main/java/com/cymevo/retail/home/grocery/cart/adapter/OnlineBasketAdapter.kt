/*
 * Displays basket products in a RecyclerView and binds each row with the current multi-select
 * flag. updateItems diffs incoming products against the held list by barcode and dispatches only
 * the changes. Row taps come back through an internal listener that toggles an item's selection
 * and shows the delete menu item only while some row is selected.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import android.content.Context
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.inflateView

class OnlineBasketAdapter(
    val context: Context,
    private val listener: OnBucketItemsClickListener? = null
) : RecyclerView.Adapter<OnlineBasketProductViewHolder>() {

    private var expandedNumberPickerBarcode: Long? = null
    private var menuItemDelete: MenuItem? = null
    private var multiSelect = false

    private var itemList = ArrayList<BasketProductItem>(ArrayList())

    private val onCartItemClickListener = object : OnCartItemClickListener {
        override fun onItemClicked(item: BasketProductItem) {
            if (multiSelect)
                selectItem(item)
        }

        override fun onItemLongClicked(item: BasketProductItem) {
                selectItem(item)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Finds the item by barcode in the held list so the adapter's own object is flipped, not the
     * caller's instance; first throws if that barcode is absent.
     */
    fun selectItem(item: BasketProductItem) {
        if (multiSelect) {
            val currentItem = itemList.first { it.barcode == item.barcode }
            val index = itemList.indexOf(currentItem)
            currentItem.isSelected = !item.isSelected
            notifyItemChanged(index)

            menuItemDelete?.isVisible = itemList.any { it.isSelected }
        }
    }

    fun unSelectStepper() {
        if (expandedNumberPickerBarcode == null) {
            return
        }
        expandedNumberPickerBarcode = null
        notifyDataSetChanged()
    }

    fun updateItems(products: List<BasketProductItem>) {
        val diffCallback = CartDiffCallback(this.itemList, products)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is swapped in before dispatch so rows rebound by the updates read the new data,
        // and it is copied so later changes to the caller's list don't reach the adapter.
        this.itemList = ArrayList(products)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: OnlineBasketProductViewHolder, position: Int) {
        holder.bind(itemList[position], multiSelect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineBasketProductViewHolder {
        return OnlineBasketProductViewHolder(parent.inflateView(R.layout.item_online_basket_product), listener, onCartItemClickListener)
    }

}
