/*
 * Renders the menu category rows of the bottom sheet and highlights the row whose categoryId
 * equals selectedHeader. The owner sets the selected id and the list, and each bind sets the row's
 * background, its localized name and its item count. A tap tints the row and passes the Categories
 * item to the listener held by BaseAdapter.
 */
package com.cymevo.retail.home.restaurant.details

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.restaurant.model.Categories
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.views.adapter.BaseAdapter

class MenuCategoriesBottomDialogAdapter :
    BaseAdapter<MenuCategoriesBottomDialogAdapter, Categories, MenuCategoriesBottomDialogAdapter.AdapterViewHolder>() {

    /**
     * Holds a category id, not a position; it is compared with each item's categoryId during
     * binding.
     */
    var selectedHeader = 0

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Does not notify the adapter, so only rows bound after this call show the new selection.
     */
    fun setSelectedCategoryId(selectedCategoryId: Int) {
        selectedHeader = selectedCategoryId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        return AdapterViewHolder(parent.inflateView(R.layout.item_menu_categories, false))
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        // Both branches set the background, so a recycled row that was highlighted is reset to
        // white when it is rebound for an unselected item.
        fun changeBackground(value: Int) {
            when (value) {
                0 -> {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).background =
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.bg_with_round_menu
                        )

                    holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setBackgroundTint(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.P100
                        )
                    )

                }
                else -> {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setBackgroundColor(
                        Color.WHITE
                    )
                }
            }
        }

        val item = itemList[position]

        // For example, with selectedHeader 5 only the row whose categoryId is 5 gets the rounded
        // P100 background; every other row gets white.
        if (selectedHeader == item.categoryId) {
            changeBackground(0)
        } else {
            changeBackground(-1)
        }

        holder.itemView.findViewById<TextView>(R.id.tv_category).text =
            item.localize("name")

        // A count of -1 means no count is shown, and tv_count is cleared.
        if (item.count != -1) {
            holder.itemView.findViewById<TextView>(R.id.tv_count).text =
                item.count.toString().localizeArabicNumbers()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_count).text = ""
        }

        // The tap tints the row with a plain P100 color rather than the rounded drawable and
        // leaves selectedHeader unchanged, so a later rebind restores the look chosen by
        // selectedHeader.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.P100
                    )
                )
            itemClickListener(item)
        }
    }
}
