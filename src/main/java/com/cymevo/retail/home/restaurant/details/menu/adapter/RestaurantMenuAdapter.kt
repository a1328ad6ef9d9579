/*
 * Shows a restaurant's dishes and keeps the list in step with new data through DiffUtil. A change
 * that only alters a dish's quantity rebinds just its count instead of the whole row. setList
 * computes the diff, swaps the list and dispatches the updates, and the payload onBindViewHolder
 * then chooses between bindCount and a full bind. getStatus must run before any row binds, because
 * restStatus is lateinit and is passed to every bind.
 */
package com.cymevo.retail.home.restaurant.details.menu.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.RestaurantMenuItems
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

class RestaurantMenuAdapter(
    private val dishCountChangeListener: RestaurantMenuViewHolder.DishCountChangeListener
) : BaseAdapter<RestaurantMenuAdapter, RestaurantMenuItems, RestaurantMenuViewHolder>() {

    var menuList: List<RestaurantMenuItems> = ArrayList()
    lateinit var restStatus: String
    /**
     * A value of -1 means no dish is highlighted. The value is handed to each holder when it is
     * created and again on every bind.
     */
    var dishIdToHighlight: Int = -1

    fun getStatus(status: String) {
        restStatus = status
    }

    fun setDishToHighlight(dishId: Long) {
        dishIdToHighlight = dishId.toInt()
    }

    override fun setList(list: List<RestaurantMenuItems>) {
        menuList = list
        // The diff runs against the old itemList before it is replaced. Updates are dispatched
        // only after the swap, so the adapter reads the new items while applying them.
        val result = DiffUtil.calculateDiff(DiffCallback(itemList, list))
        itemList = list.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantMenuViewHolder {
        val view = parent.inflateView(R.layout.item_restaurant_menu)
        return RestaurantMenuViewHolder(view, dishCountChangeListener, dishIdToHighlight)
    }

    override fun onBindViewHolder(holder: RestaurantMenuViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, restStatus, position, dishIdToHighlight)
        // Only the last position shows the footer. Every other row hides it explicitly, since
        // holders are recycled.
        if (itemCount - 1 == position) {
            holder.itemView.findViewById<View>(R.id.footer).visible()
        } else {
            holder.itemView.findViewById<View>(R.id.footer).gone()
        }
    }

    override fun onBindViewHolder(
        holder: RestaurantMenuViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload, such as COUNT_CHANGE from DiffCallback, refreshes only the
        // quantity, for example dish 7 going from 1 to 2. With no payload the row gets a full
        // bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            holder.bindCount(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class DiffCallback(
        private val oldList: Iterable<RestaurantMenuItems>,
        private val newList: Iterable<RestaurantMenuItems>
    ) : DiffUtil.Callback() {

        val COUNT_CHANGE: Any = Any()

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProduct = oldList.elementAt(oldItemPosition)
            val newProduct = newList.elementAt(newItemPosition)
            // Rows are matched by dishId alone, so a dish keeps its row while its other fields
            // change.
            return oldProduct.dish.dishId == newProduct.dish.dishId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldProduct = oldList.elementAt(oldItemPosition)
            val newProduct = newList.elementAt(newItemPosition)
            return oldProduct == newProduct
        }

        /**
         * This is called for matched rows whose contents differ. If the quantity changed, say from
         * 1 to 3, it returns COUNT_CHANGE; otherwise null asks for a full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldProduct = oldList.elementAt(oldItemPosition)
            val newProduct = newList.elementAt(newItemPosition)
            if (oldProduct.dish.dishId == newProduct.dish.dishId) {
                if (oldProduct.quantity != newProduct.quantity) {
                    return COUNT_CHANGE
                }
            }
            return null
        }

        override fun getOldListSize(): Int = oldList.count()

        override fun getNewListSize(): Int = newList.count()
    }
}
