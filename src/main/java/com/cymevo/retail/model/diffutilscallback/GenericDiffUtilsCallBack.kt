/*
 * Feeds DiffUtil from two iterables of any type, with sizes from count and items fetched by
 * position through elementAt.
 */
package com.cymevo.retail.model.diffutilscallback

import androidx.recyclerview.widget.DiffUtil

class GenericDiffUtilsCallBack<T> (val oldList: Iterable<T>, val newList: Iterable<T>): DiffUtil.Callback() {

    override fun getOldListSize() = oldList.count()

    override fun getNewListSize() = newList.count()

    /**
     * This is a reference check, so an equal but newly built object counts as a different item and
     * is reported as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList.elementAt(oldItemPosition) === newList.elementAt(newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
}
