/*
 * A RecyclerView adapter that shows basket products as read-only rows for editing an order.
 * updateItems swaps in a new list and uses DiffUtil to animate the change. Each row is bound
 * through ReplaceBasketProductViewHolder. Row clicks come back through onCartItemClickListener and
 * toggle selection with selectItem, but only while multiSelect is set.
 */
package com.cymevo.retail.more.orderhistory.editorder.adapter

import android.content.Context
import android.view.MenuItem
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.cart.adapter.CartDiffCallback
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.home.grocery.cart.adapter.OnCartItemClickListener
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.inflateView

class ReplaceBasketAdapter(
    val context: Context,
    private val listener: OnBucketItemsClickListener? = null
) : RecyclerView.Adapter<ReplaceBasketProductViewHolder>() {
    /**
     * Gates selectItem: while false, clicks and long clicks leave selection unchanged.
     */
    private var multiSelect = false
    private var menuItemDelete: MenuItem? = null
    private var itemList = arrayListOf<BasketProductItem>()
    /**
     * Barcode of the row whose stepper is expanded, or null when none is; unSelectStepper only
     * clears it.
     */
    private var expandedNumberPickerBarcode: Long? = null

    /**
     * Passed to every view holder, so row clicks reach selectItem inside this adapter.
     */
    private val onCartItemClickListener = object : OnCartItemClickListener {
        override fun onItemClicked(item: BasketProductItem) {
            if (multiSelect) {
                selectItem(item)
            }
        }

        override fun onItemLongClicked(item: BasketProductItem) {
            selectItem(item)
        }
    }

    override fun getItemCount() = itemList.count()

    /**
     * Finds the first row with a matching barcode, sets its flag to the opposite of the passed
     * item's isSelected, and rebinds only that row. The delete menu item stays visible while at
     * least one row is selected. first throws if no row has that barcode.
     */
    fun selectItem(item: BasketProductItem) {
        if (multiSelect) {
            itemList.first { it.barcode == item.barcode }.let {
                val position = itemList.indexOf(it)
                it.isSelected = !item.isSelected
                notifyItemChanged(position)
                menuItemDelete?.isVisible = itemList.any { it.isSelected }
            }
        }
    }

    /**
     * Returns early when nothing is expanded, which avoids a needless full rebind.
     */
    fun unSelectStepper() {
        expandedNumberPickerBarcode ?: return
        expandedNumberPickerBarcode = null
        notifyDataSetChanged()
    }

    fun updateItems(products: List<BasketProductItem>) {
        // The diff is built against the old list before itemList is replaced.
        val diff = CartDiffCallback(itemList, products)
        val newAdapterList = products.toMutableList()
        val result = DiffUtil.calculateDiff(diff)
        // itemList must be replaced before dispatchUpdatesTo, so rows rebound during dispatch read
        // the new data. The copy keeps later changes to the caller's list out of the adapter.
        itemList = ArrayList(newAdapterList)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ReplaceBasketProductViewHolder, position: Int) {
        val basketProduct = itemList[position]
        holder.bind(
            basketProduct,
            multiSelect
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplaceBasketProductViewHolder {
        return ReplaceBasketProductViewHolder(
            parent.inflateView(R.layout.replace_basket_item),
            listener,
            onCartItemClickListener
        )
    }
}
