/*
 * Draws one appointment date as a two-line tab, with the day name above the day number, and
 * colours it by availability and selection. bind first splits the formatted date, then resets the
 * background. Unavailable dates take a greyed branch that only wires the click and the selected
 * flag. Available dates go through bindSelectableAppearance, which also picks fill and text
 * colours from isSelected. Every bind sets all colours again because holders are reused for other
 * dates.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.AppointmentDate
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setBackgroundTint
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class AppointmentDatesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The inflated item_appointment layout must contain the dayOfWeek and dayOfMonth TextViews
         * that bind looks up.
         */
        fun create(parent: ViewGroup): AppointmentDatesViewHolder {
            val view = parent.inflateView(R.layout.item_appointment)
            return AppointmentDatesViewHolder(view)
        }
    }

    // Day name and day number on separate lines
    private val tabDateFormatter = DateTimeFormatter.ofPattern("EEE\nd", Locale.getDefault())

    fun bind(date: Selectable<AppointmentDate>, listener: (Selectable<AppointmentDate>) -> Unit) {
        // The whole tab text is formatted once and split at the newline from the pattern. For a
        // Tuesday the 5th in an English default locale this gives "Tue\n5", so dayOfWeek is "Tue"
        // and dayOfMonth is "5". The locale is read when the holder is built, so existing holders
        // keep the old one.
        val tabDate = date.item.date.format(tabDateFormatter).localizeArabicNumbers()
        val dayOfWeek = tabDate.substringBefore('\n')
        val dayOfMonth = tabDate.substringAfter('\n')

        itemView.findViewById<TextView>(R.id.dayOfWeek).text = dayOfWeek
        itemView.findViewById<TextView>(R.id.dayOfMonth).text = dayOfMonth

        // Reset on every bind so that a holder whose last date was available but unselected, and
        // so switched to bg_selectable_view_normal, starts from the selectable drawable again.
        itemView.setBackgroundResource(R.drawable.bg_selectable_view)
        if (!date.item.availability) {
            itemView.isActivated = false
            itemView.disable()
            itemView.setBackgroundTint(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.N100
                )
            )
            itemView.findViewById<TextView>(R.id.dayOfWeek).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.black_with_alpha
                )
            )
            itemView.findViewById<TextView>(R.id.dayOfMonth).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.black_with_alpha
                )
            )

            // Only the listener and isSelected are set here and no colours change, so the grey
            // tint and faded text above stay the same whether or not the date is selected.
            bindSelectable(date = date, listener = listener)
        } else {
            itemView.isActivated = true
            itemView.enable()

            itemView.setBackgroundResource(R.drawable.bg_selectable_view)

            bindSelectableAppearance(date = date, listener = listener)
        }
    }

    fun bindSelectable(
        date: Selectable<AppointmentDate>,
        listener: (Selectable<AppointmentDate>) -> Unit
    ) {
        itemView.setOnClickListener { listener(date) }
        itemView.isSelected = date.isSelected
    }

    fun bindSelectableAppearance(
        date: Selectable<AppointmentDate>,
        listener: (Selectable<AppointmentDate>) -> Unit
    ) {
        bindSelectable(date = date, listener = listener)

        // Reads back the flag that bindSelectable has just set, so that call must come first.
        if (itemView.isSelected) {
            itemView.setBackgroundTint(ContextCompat.getColor(itemView.context, R.color.P400))
            itemView.findViewById<TextView>(R.id.dayOfWeek)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N0))
            itemView.findViewById<TextView>(R.id.dayOfMonth)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N0))
        } else {
            itemView.setBackgroundTint(ContextCompat.getColor(itemView.context, R.color.N0))
            itemView.setBackgroundResource(R.drawable.bg_selectable_view_normal)
            itemView.findViewById<TextView>(R.id.dayOfWeek)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
            itemView.findViewById<TextView>(R.id.dayOfMonth)
                .setTextColor(ContextCompat.getColor(itemView.context, R.color.N600))
        }
    }
}
