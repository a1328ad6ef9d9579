/*
 * Diffs repeat-order iterables for DiffUtil, treating entries as one item when their nested order
 * ids match and unchanged when the entries are equal.
 */
package com.cymevo.retail.model.diffutilscallback

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.response.RepeatOnlineShoppingOrder

class ReorderDiffUtilsCallback(private val oldList: Iterable<RepeatOnlineShoppingOrder>, private val newList: Iterable<RepeatOnlineShoppingOrder>): DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.count()
    }

    override fun getNewListSize(): Int {
        return newList.count()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With ?. a missing order yields null, so two entries that both lack an order, or both
        // have a null id, compare null == null and count as the same item.
        return oldList.elementAt(oldItemPosition).order?.id == newList.elementAt(newItemPosition).order?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
}
