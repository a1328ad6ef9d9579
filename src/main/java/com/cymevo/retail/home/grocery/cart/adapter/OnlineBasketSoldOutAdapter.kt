/*
 * Shows sold-out basket products in a RecyclerView, inflating each row from the sold-out layout
 * and binding it through the view holder with the shared click listener. updateItems diffs the
 * current list against the new one with CartDiffCallback, then swaps in the new rows before
 * telling the adapter what changed.
 */
package com.cymevo.retail.home.grocery.cart.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.response.BasketProductItem
import com.cymevo.retail.utils.inflateView

class OnlineBasketSoldOutAdapter(private val listener: OnCartItemClickListener) :
    RecyclerView.Adapter<OnlineBasketProductSoldOutViewHolder>() {

    private var itemList: ArrayList<BasketProductItem> = ArrayList()

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun updateItems(products: List<BasketProductItem>) {
        // The diff must be computed before itemList is replaced, because it compares the old
        // contents against the new ones.
        val result = DiffUtil.calculateDiff(CartDiffCallback(this.itemList, products))
        // The list is copied so that later changes to the caller's list cannot make it disagree
        // with what was dispatched, and it is assigned before dispatch because the binds triggered
        // by dispatch read itemList.
        itemList = ArrayList(products)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: OnlineBasketProductSoldOutViewHolder, position: Int) {
        val item = itemList[position]
        holder.bind(item, false, null, null, listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnlineBasketProductSoldOutViewHolder {
        val inflatedView =
            parent.inflateView(R.layout.item_online_basket_product_sold_out)
        return OnlineBasketProductSoldOutViewHolder(inflatedView)
    }

}
