/*
 * Shows category tiles. The stored selectedCategory value goes to each holder as its gender
 * argument. Tapping a tile reports its item to itemClickListener and redraws every row.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.ViewGroup
import com.cymevo.retail.home.beauty.model.CategoriesSubCategories
import com.cymevo.retail.views.adapter.BaseAdapter

class PopularCategoriesAdapter : BaseAdapter<PopularCategoriesAdapter, CategoriesSubCategories,
        PopularCategoriesViewHolder>() {
    private var selectedPosition = 0
    private var selectedCategory: String? = null

    /**
     * Only stores the value. Tiles change on their next bind, for example after setList or a tap.
     */
    fun setSelectedCategory(name: String) {
        this.selectedCategory = name
    }

    override fun onBindViewHolder(holder: PopularCategoriesViewHolder, position: Int) {
        val item = itemList[position]
        holder.bind(item, selectedCategory)
        holder.itemView.setOnClickListener {
            selectedPosition = position
            itemClickListener(item)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularCategoriesViewHolder {
        return PopularCategoriesViewHolder.create(parent)
    }
}
