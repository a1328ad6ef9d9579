/*
 * Shows one appointment time slot as a tappable text chip in a RecyclerView. create inflates
 * item_time and wraps it. bind writes the formatted time, then styles the chip by availability.
 * Unavailable slots are greyed and disabled. Available slots get the selectable background and a
 * text colour that depends on selection. Both paths attach the same click listener and selected
 * flag.
 */
package com.cymevo.retail.home.beauty.appointment.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.BeautyTimeSlot
import com.cymevo.retail.home.beauty.model.Selectable
import com.cymevo.retail.utils.disable
import com.cymevo.retail.utils.enable
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setBackgroundTint
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class TimeSlotViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Casts on every access, so the root view of item_time must be a TextView or this throws
     * ClassCastException.
     */
    private val textView: TextView
        get() = itemView as TextView

    /**
     * Each holder builds its own formatter. A 14:30 slot prints as 2:30 followed by the locale's
     * day-period marker, which is then uppercased.
     */
    private val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("h:mm a")

    fun bind(
        timeSlot: Selectable<BeautyTimeSlot>, listener: (Selectable<BeautyTimeSlot>) -> Unit
    ) {
        textView.apply {
            text = timeSlot.item.slot.format(formatter)
                .localizeArabicNumbers()
                .uppercase(Locale.getDefault())
        }

        // The unavailable branch returns early so that bindSelectableAppearance cannot overwrite
        // the grey N400 text colour with N0 or N600.
        if (!timeSlot.item.availability) {
            textView.apply {
                isActivated = false
                disable()
                setBackgroundTint(
                    ContextCompat.getColor(
                        context, R.color.N100
                    )
                )
                setTextColor(ContextCompat.getColor(context, R.color.N400))
            }
            // Recycled holders keep the old click listener and selected flag, so both are reset
            // even for a disabled slot.
            bindSelectable(timeSlot, listener)
            return
        } else {
            textView.apply {
                isActivated = true
                enable()
                setBackgroundResource(R.drawable.bg_selectable_view)
            }
        }
        bindSelectableAppearance(timeSlot, listener)
    }

    fun bindSelectable(
        timeSlot: Selectable<BeautyTimeSlot>, listener: (Selectable<BeautyTimeSlot>) -> Unit
    ) {
        textView.apply {
            setOnClickListener { listener(timeSlot) }
            isSelected = timeSlot.isSelected
        }
    }

    fun bindSelectableAppearance(
        timeSlot: Selectable<BeautyTimeSlot>, listener: (Selectable<BeautyTimeSlot>) -> Unit
    ) {
        bindSelectable(timeSlot, listener)

        // This reads the flag that bindSelectable has just set, so the order of these two steps
        // matters.
        if (textView.isSelected) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.N0
                )
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.N600
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): TimeSlotViewHolder {
            val view = parent.inflateView(R.layout.item_time)
            return TimeSlotViewHolder(view)
        }
    }
}
