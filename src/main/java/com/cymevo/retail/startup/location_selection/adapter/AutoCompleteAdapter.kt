/*
 * Shows Google Places autocomplete predictions as list rows. Each row shows the prediction's
 * primary and secondary text, and tapping a row passes that prediction to the click listener
 * inherited from BaseAdapter. Rows reuse the places_item layout.
 */
package com.cymevo.retail.startup.location_selection.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter
import com.google.android.libraries.places.api.model.AutocompletePrediction

class AutoCompleteAdapter : BaseAdapter<AutoCompleteAdapter, AutocompletePrediction, AutoCompleteAdapter.PredictionViewHolder>() {

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        holder.bind(itemList[position])

        // The listener captures the position at bind time and looks the prediction up in itemList
        // when the row is tapped.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(itemList[position])
        }
    }


    class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: AutocompletePrediction) {
            // The Places SDK applies this style only to the parts of each text that match the
            // typed query.
            val bold = StyleSpan(Typeface.BOLD)

            itemView.findViewById<TextView>(R.id.placeName).text = item.getPrimaryText(bold)
            itemView.findViewById<TextView>(R.id.placeAddress).text = item.getSecondaryText(bold)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PredictionViewHolder(parent.inflateView(R.layout.places_item))
}
