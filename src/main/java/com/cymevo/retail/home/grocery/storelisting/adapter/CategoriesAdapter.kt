/*
 * Shows each category as a chip in a RecyclerView. The item list and the click callback come from
 * BaseAdapter, and each holder forwards chip taps to that callback.
 */
package com.cymevo.retail.home.grocery.storelisting.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.Category
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.views.adapter.BaseAdapter
import com.google.android.material.chip.Chip

class CategoriesAdapter : BaseAdapter<CategoriesAdapter, Category, CategoriesAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The holder stores the value itemClickListener has when the holder is created, so a
        // listener assigned later does not reach holders that already exist.
        return ViewHolder(parent.inflateView(R.layout.blue_chip), itemClickListener)
    }

    class ViewHolder(view: View, private val chipListener: (Category) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(category: Category) {
            with(itemView) {
                findViewById<Chip>(R.id.chip).text = category.localize("name")
                findViewById<Chip>(R.id.chip).setTextAppearanceResource(R.style.Body2)
                findViewById<Chip>(R.id.chip).layoutDirection = View.LAYOUT_DIRECTION_LOCALE
                findViewById<Chip>(R.id.chip).setOnClickListener {
                    // Clearing the checked state on every tap makes the chip act as a button
                    // instead of staying selected.
                    findViewById<Chip>(R.id.chip).isChecked = false
                    chipListener(category)
                }
            }
        }
    }

}
