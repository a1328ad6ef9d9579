/*
 * Lists TrendingSearch entries with a single view holder type. BaseAdapter supplies the rows
 * through getItem and holds the itemClickListener, and each holder receives both when it is bound.
 */
package com.cymevo.retail.home.beauty.home.search.autocomplete

import android.view.ViewGroup
import com.cymevo.retail.home.beauty.home.search.autocomplete.viewholder.BeautySearchAutocompleteTrendingViewHolder
import com.cymevo.retail.home.beauty.model.TrendingSearch
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautySearchAutocompleteTrendingAdapter : BaseAdapter<BeautySearchAutocompleteTrendingAdapter, TrendingSearch,
        BeautySearchAutocompleteTrendingViewHolder>() {

    /**
     * The listener is passed again at each bind, so a recycled holder never keeps a listener from
     * an earlier bind.
     */
    override fun onBindViewHolder(holder: BeautySearchAutocompleteTrendingViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautySearchAutocompleteTrendingViewHolder =
        BeautySearchAutocompleteTrendingViewHolder.create(parent)
}
