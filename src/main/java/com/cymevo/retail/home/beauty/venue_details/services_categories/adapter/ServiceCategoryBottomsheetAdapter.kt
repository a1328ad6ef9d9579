/*
 * Binds category rows for a bottom-sheet list, using the items and click callback inherited from
 * BaseAdapter. The caller stores a selected id through setSelectedCategoryId, and each bind
 * compares it with the row's categoryId to choose a highlighted or white background. Tapping a row
 * tints it and passes its model to itemClickListener.
 */
package com.cymevo.retail.home.beauty.venue_details.services_categories.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ServiceCategories
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.setBackgroundTint
import com.cymevo.retail.views.adapter.BaseAdapter

class ServiceCategoryBottomsheetAdapter : BaseAdapter<ServiceCategoryBottomsheetAdapter,ServiceCategories,ServiceCategoryBottomsheetAdapter.AdapterViewHolder>() {

    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Empty until setSelectedCategoryId is called, and compared with categoryId by string
     * equality.
     */
    var selectedHeader : String = ""

    /**
     * Only stores the id, so rows already on screen keep their background until they are bound
     * again.
     */
    fun setSelectedCategoryId(selectedCategoryId : String){
        selectedHeader = selectedCategoryId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_menu_categories, false)
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
       val model = itemList[position]
        // Both branches set a background, so a recycled view never keeps the previous row's
        // highlight.
        if(selectedHeader == model.categoryId){
            holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout) .background  = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_with_round_menu)
            holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setBackgroundTint(ContextCompat.getColor(holder.itemView.context,R.color.P100))
        }else{
            holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout) .setBackgroundColor(Color.WHITE)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_category).text = model.localize("name")
        // A count of -1 means no count is shown
        if(model.count != -1){
            holder.itemView.findViewById<TextView>(R.id.tv_count).text = model.count.toString()
        }else{
            // Cleared explicitly so a recycled view never shows another row's count.
            holder.itemView.findViewById<TextView>(R.id.tv_count).text = ""
        }
        // The tap recolors only this view and leaves selectedHeader unchanged, so a later rebind
        // draws the row from the stored id.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.P100))
            itemClickListener.invoke(model)
        }
    }


}
