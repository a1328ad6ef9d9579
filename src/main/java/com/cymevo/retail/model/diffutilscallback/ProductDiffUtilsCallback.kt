/*
 * Diffs two recommended-product iterables for DiffUtil. Entries with the same id are the same
 * item, and a matched entry is unchanged only when the whole object is equal.
 */
package com.cymevo.retail.model.diffutilscallback

import androidx.recyclerview.widget.DiffUtil
import com.cymevo.retail.model.response.RecommendedProduct

class ProductDiffUtilsCallback (private val oldList: Iterable<RecommendedProduct>, private val newList: Iterable<RecommendedProduct>): DiffUtil.Callback() {

    override fun getOldListSize() = oldList.count()

    override fun getNewListSize() = newList.count()

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching on id lets a product whose price or other fields changed be reported as an
        // update or a move, not as a removal plus an insertion.
        return oldList.elementAt(oldItemPosition).id == newList.elementAt(newItemPosition).id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.elementAt(oldItemPosition) == newList.elementAt(newItemPosition)
    }
}
