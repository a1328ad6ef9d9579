/*
 * Diffs store iterables for DiffUtil, matching stores on id and checking contents with equals on
 * the whole BaseStore.
 */
package com.cymevo.retail.model.diffutilscallback

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.BaseStore

class StoreDiffUtilsCallback (private val oldList: Iterable<BaseStore>, private val newList: Iterable<BaseStore>): DiffUtil.Callback() {

    override fun getOldListSize() = oldList.count()

    override fun getNewListSize() = newList.count()

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Id equality decides identity, so a store whose name or other fields changed keeps its
        // row and is only rebound once areContentsTheSame returns false.
        return oldList.elementAt(oldItemPosition).id == newList.elementAt(newItemPosition).id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
    }
}
