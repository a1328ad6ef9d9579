/*
 * Backs a RecyclerView list of basket products: it takes its items from BaseAdapter's itemList and
 * binds each row with OnlineInstructionsProductViewHolder, passing the same multiSelect flag and
 * OnBucketItemsClickListener to every row. Selection state lives on each BasketProductItem's
 * isSelected flag, which onSelectedChanged rewrites before asking rows to rebind. The
 * unSelectStepper overloads clear the stored expanded item and refresh either the whole list or
 * the one row that held it.
 */
package com.cymevo.retail.home.grocery.cart.instruction.adapter

import android.view.ViewGroup
import com.cymevo.retail.R
import com.cymevo.retail.home.grocery.cart.adapter.OnBucketItemsClickListener
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

@Suppress("TooManyFunctions")
class OnlineInstructionProductsAdapter constructor(
    private val multiSelect: Boolean,
    private val listener: OnBucketItemsClickListener
) :
    BaseAdapter<OnlineInstructionProductsAdapter, BasketProductItem, OnlineInstructionsProductViewHolder>() {

    /**
     * Row whose stepper is treated as expanded; both unSelectStepper overloads only act while it
     * is non-null and reset it to null.
     */
    private var expandedNumberPicker: BasketProductItem? = null

    /**
     * find returns null when no barcode matches, and indexOf(null) then gives -1, so callers
     * receive -1 rather than null for a missing barcode.
     */
    fun getItemByBarcode(barcode: Long): Int? {
        return itemList.indexOf(itemList.find { it.barcode == barcode })
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Clears isSelected on every item first, then sets it on each item whose barcode appears in
     * selectedItems, so duplicates in selectedItems have no extra effect.
     */
    fun onSelectedChanged(selectedItems: List<BasketProductItem>) {
        itemList.forEachIndexed { index, data ->
            data.isSelected = false
            notifyItemChanged(index)
        }
        val selectedBarcodes = selectedItems.map { it.barcode }
        itemList.filter {
            selectedBarcodes.contains(it.barcode)

        }
            .forEachIndexed { index, data ->
                data.isSelected = true
                notifyItemChanged(index)
            }
    }

    /**
     * Redraws every row because the stored item's position is not looked up here.
     */
    fun unSelectStepper() {
        if (expandedNumberPicker == null) return
        expandedNumberPicker = null
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OnlineInstructionsProductViewHolder, position: Int) {
        val item = itemList[position]
        holder.bind(
            multiSelect,
            item,
            listener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnlineInstructionsProductViewHolder {
        return OnlineInstructionsProductViewHolder(
            parent.inflateView(
                R.layout.item_online_basket_product
            )
        )
    }

    /**
     * Leaves the stored item alone when it has the same barcode as item; otherwise it clears it
     * and rebinds only the row found by barcode, using -1 when none is found.
     */
    fun unSelectStepper(item: BasketProductItem) {
        if (expandedNumberPicker == null) return
        val barCode = item.barcode
        if (expandedNumberPicker == null || barCode != expandedNumberPicker?.barcode) {
            val index = getItemByBarcode(expandedNumberPicker?.barcode ?: -1)
            expandedNumberPicker = null
            notifyItemChanged(index ?: -1)
        }
    }
}
