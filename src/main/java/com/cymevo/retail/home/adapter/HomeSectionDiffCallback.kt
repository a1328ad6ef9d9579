/*
 * Tells DiffUtil how two home section lists differ. Rows match by id, and a matched row changes
 * when its items are not equal.
 */
package com.cymevo.retail.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.home.HomeSectionItem

class HomeSectionDiffCallback(
    private val oldList: Iterable<HomeSectionItem>,
    private val newList: Iterable<HomeSectionItem>
) : DiffUtil.Callback() {

    override fun getNewListSize() = newList.count()

    override fun getOldListSize() = oldList.count()

    /**
     * Matching by id is what lets the placeholder (-10) move between positions instead of being
     * removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList.elementAt(oldItemPosition).id == newList.elementAt(newItemPosition).id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
}
