package com.cymevo.retail.home.restaurant.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.DishSearch
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class SearchResultsForDishAdapter :
    BaseAdapter<SearchResultsForDishAdapter, DishSearch, SearchResultsForDishViewHolder>() {

    /**
     * Holds the caller's list itself, not the copy kept in itemList.
     */
    var menuList: List<DishSearch> = ArrayList()

    /**
     * Order matters: the diff must read the old itemList before it is replaced, then updates are
     * dispatched against the new one. Reversing this diffs the new list against itself and no
     * changes are animated.
     */
    override fun setList(list: List<DishSearch>) {
        menuList = list
        val diffCallback = DiffCallback(itemList, list)
        val diffRestaurant = DiffUtil.calculateDiff(diffCallback)
        // Stored as a copy, so later edits to the caller's list cannot desync itemList from the
        // dispatched updates.
        itemList = list.toMutableList()
        diffRestaurant.dispatchUpdatesTo(this)
    }

    class DiffCallback(
        private val oldList: Iterable<DishSearch>,
        private val newList: Iterable<DishSearch>
    ) :
        DiffUtil.Callback() {
        /**
         * Only a marker object; its identity is never checked, because payloads are ignored at
         * bind.
         */
        val COUNT_CHANGE = Any()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents compare with DishSearch equals, so any difference it sees rebinds the row.
            return oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
        }

        /**
         * Rows are the same item when dishId matches; with duplicate ids the diff cannot tell
         * those rows apart.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList.elementAt(oldItemPosition).dishId == newList.elementAt(newItemPosition).dishId
        }

        /**
         * Any item whose dishId is unchanged gets a non-null payload. RecyclerView then rebinds
         * the existing holder instead of cross-fading to a new one.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.elementAt(oldItemPosition)
            val newItem = newList.elementAt(newItemPosition)
            return if (oldItem.dishId == newItem.dishId)
                COUNT_CHANGE
            else
                null
        }

        override fun getNewListSize(): Int {
            return newList.count()
        }

        override fun getOldListSize(): Int {
            return oldList.count()
        }
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchResultsForDishViewHolder {
        return SearchResultsForDishViewHolder(
            parent.inflateView(R.layout.item_restaurant_search_dish),
            itemClickListener
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method must
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: SearchResultsForDishViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onBindViewHolder(
        holder: SearchResultsForDishViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored and the whole row is rebound. The payload still matters, because it
        // keeps the same holder in place.
        onBindViewHolder(holder, position)
    }
}
