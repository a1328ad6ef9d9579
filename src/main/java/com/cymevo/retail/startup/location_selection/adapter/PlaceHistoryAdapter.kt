/*
 * Lists saved places and adds a multi-select delete mode driven by the isDelete flag. A long press
 * enters delete mode and checks the pressed row. In delete mode, taps toggle a row's checked flag,
 * and delete mode ends once no row is checked. The adapter calls longClickListener on each enter
 * and each exit so the owner can react to the mode change. Rows whose isSelected is true can never
 * be checked.
 */
package com.cymevo.retail.startup.location_selection.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.addressToDisplayAsSaved
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * isDelete is public and mutable, so the owner can also switch the mode and then rebind.
 */
class PlaceHistoryAdapter(var isDelete: Boolean = false) :
    BaseAdapter<PlaceHistoryAdapter, Place, PlaceHistoryAdapter.PlaceViewHolder>() {

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(itemList[position], isDelete)

        holder.itemView.setOnClickListener {

            // Outside delete mode a tap is an ordinary selection; inside it, the tap toggles the
            // row's checked state instead.
            if (!isDelete) {
                itemClickListener.invoke(itemList[position])
            } else {
                if (!itemList[position].isSelected) {
                    itemList[position].checked = !itemList[position].checked
                    notifyItemChanged(position)


                    // Leave delete mode once nothing is checked anymore
                    val empty = itemList.map {
                        it.checked
                    }.none {
                        it
                    }
                    if (empty) {
                        isDelete = false
                        longClickListener.invoke(itemList[position])
                    }
                }
            }

        }

        holder.itemView.setOnLongClickListener {

            // Long presses on the selected place are ignored entirely but are still consumed.
            if (!itemList[position].isSelected) {
                if (!isDelete) {
                    isDelete = true
                    longClickListener.invoke(itemList[position])
                }

                // This toggle also runs on the press that entered delete mode, so that row becomes
                // the first checked item.
                itemList[position].checked = !itemList[position].checked
                notifyItemChanged(position)

                // If the toggle leaves nothing checked, for example a long press that unchecks the
                // only checked row, delete mode ends again and longClickListener fires a second
                // time.
                val empty = itemList.map {
                    it.checked
                }.none {
                    it
                }

                if (empty) {
                    isDelete = false
                    longClickListener.invoke(itemList[position])
                }
            }
            // Returning true consumes the long press, so the plain click handler does not also run
            // for it.
            return@setOnLongClickListener true
        }
    }


    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: Place, isDelete: Boolean) {

            // Every branch sets the checkbox, image and background explicitly, because recycled
            // holders still carry the previous row's state.
            if (isDelete) {
                itemView.findViewById<CheckBox>(R.id.deleteCheck).visible()
                itemView.findViewById<ImageView>(R.id.placeImage).invisible()

                if (item.checked) {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N200
                        )
                    )
                    itemView.findViewById<CheckBox>(R.id.deleteCheck).isChecked = true
                } else {
                    itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N0
                        )
                    )
                    itemView.findViewById<CheckBox>(R.id.deleteCheck).isChecked = false
                }
            } else {
                itemView.findViewById<CheckBox>(R.id.deleteCheck).gone()
                itemView.findViewById<ImageView>(R.id.placeImage).visible()

                itemView.findViewById<CheckBox>(R.id.deleteCheck).isChecked = false
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.N0))
            }


            // A null address, or a missing part of the pair, falls back to "--".
            val addressSplit = item.address?.addressToDisplayAsSaved()
            val firstLine = addressSplit?.first ?: "--"
            val secondLine = addressSplit?.second ?: "--"


            // Untagged places show the address name (or the first line) over the second line. A
            // tag such as "Home" with the pair ("A", "B") shows "Home" over "A - B".
            if (item.tag.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.placeName).text =
                    item.address?.name ?: firstLine
                itemView.findViewById<TextView>(R.id.placeAddress).text = secondLine
            } else {
                itemView.findViewById<TextView>(R.id.placeName).text = item.tag
                itemView.findViewById<TextView>(R.id.placeAddress).text =
                    "$firstLine - $secondLine"
            }

            // This only hides the line when the pair's second part is itself blank, since the "--"
            // fallback is never blank.
            if (itemView.findViewById<TextView>(R.id.placeAddress).text.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.placeAddress).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.placeAddress).visibility = View.VISIBLE
            }
            // placeCheck marks the currently selected place in every mode.
            if (item.isSelected) {
                itemView.findViewById<ImageView>(R.id.placeCheck).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.placeCheck).visibility = View.GONE
            }
        }
    }

    /**
     * Clears every checked flag and redraws all rows; isDelete is left unchanged.
     */
    fun uncheckItems() {
        itemList.forEach{
            it.checked = false
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceViewHolder(parent.inflateView(R.layout.places_item))
}
