/*
 * Shows a list of ScheduleOptions as rows, each with a radio button, an optional discount label
 * and, for multi-select options, seven weekday toggles. onBindViewHolder reads one option, styles
 * the weekday views through setDaysAppearance, shows or hides the calendar and offer views, and
 * sets the click listeners. A weekday tap changes the option's selectedDays list in place through
 * updateSelectedOptions and then passes that same option to itemClickListener. A tap on the row or
 * on the radio button only calls itemClickListener. No notify method is called here, so the
 * weekday colours change only when the row is bound again.
 */
package com.cymevo.retail.home.cleaning_service.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ScheduleOptions
import com.cymevo.retail.home.beauty.model.SelectedDay
import com.cymevo.retail.home.beauty.utils.formatTwoDigits
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * itemList and itemClickListener come from BaseAdapter. Every binding reads them, and the bound
 * ScheduleOptions objects are changed in place.
 */
class ScheduleOptionsAdapter :
    BaseAdapter<ScheduleOptionsAdapter, ScheduleOptions, ScheduleOptionsAdapter.AdapterViewHolder>() {

    /**
     * Each weekday view gets its style set in both directions because row views are recycled.
     * Without the unselected branch, a highlight left from an earlier row would stay on screen.
     */
    private fun setDaysAppearance(selected: Boolean, view: TextView) {
        if (selected) {
            setSelectedDay(view)
        } else {
            setUnselectedDay(view)
        }
    }

    private fun setSelectedDay(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_selectable_view_selected)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.N0))
    }

    private fun setUnselectedDay(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_selectable_view_normal)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.N600))
    }

    // Toggles the day in the option's selected days, then notifies the click listener.
    private fun updateSelectedOptions(options: ScheduleOptions, day: SelectedDay) {
        // If selectedDays is null, the tap changes nothing, but the listener below still fires.
        // For example, [MONDAY] becomes [] after tapping Monday and [MONDAY, FRIDAY] after tapping
        // Friday.
        options.selectedDays?.let { list ->
            if (list.contains(day)) {
                list.remove(day)
            } else {
                options.selectedDays?.add(day)
            }
        }

        // This runs after the list has changed, so the listener receives the option with the
        // updated days.
        itemClickListener(options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_schedule_options, false)
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val options = itemList[position]

        // A null isMultiSelect counts as false and hides the calendar. When selectedDays is null,
        // the weekday views keep whatever style they had from their last binding.
        if (options.isMultiSelect == true) {
            options.selectedDays?.let { days ->
                setDaysAppearance(
                    days.contains(SelectedDay.SUNDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvSunday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.MONDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvMonday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.TUESDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvTuesday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.WEDNESDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvWednesday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.THURSDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvThursday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.FRIDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvFriday)
                )
                setDaysAppearance(
                    days.contains(SelectedDay.SATURDAY),
                    holder.itemView.findViewById<TextView>(R.id.tvSaturday)
                )
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.calendarView).visible()
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.calendarView).gone()
        }

        // The checked state comes from the model on every bind, so a recycled row never shows
        // another option's state.
        holder.itemView.findViewById<RadioButton>(R.id.radioButton).isChecked =
            options.isSelected
        holder.itemView.findViewById<RadioButton>(R.id.radioButton).text =
            options.localize("title")

        // A null discount counts as 0, which hides the label. A positive value such as 15.0 goes
        // through formatTwoDigits and localizeArabicNumbers and is then inserted into
        // percent_discount_off_text.
        if ((options.discountPercent ?: 0.0) > 0.0) {
            holder.itemView.findViewById<TextView>(R.id.tv_schedule_offer).visible()
            holder.itemView.findViewById<TextView>(R.id.tv_schedule_offer).text =
                holder.itemView.context.getString(
                    R.string.percent_discount_off_text,
                    options.discountPercent?.formatTwoDigits()?.localizeArabicNumbers()
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_schedule_offer).gone()
        }

        // The row and its radio button report the same option. isSelected is not changed here, so
        // any change to the selection depends on the listener.
        holder.itemView.setOnClickListener {
            itemClickListener(options)
        }

        holder.itemView.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
            itemClickListener(options)
        }

        // The weekday listeners are set even for single-select rows, but those views sit inside
        // the calendar, which is gone and so gets no taps.
        holder.itemView.findViewById<TextView>(R.id.tvSunday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.SUNDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvMonday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.MONDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvTuesday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.TUESDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvWednesday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.WEDNESDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvThursday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.THURSDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvFriday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.FRIDAY)
        }

        holder.itemView.findViewById<TextView>(R.id.tvSaturday).setOnClickListener {
            updateSelectedOptions(options, SelectedDay.SATURDAY)
        }
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each child with
     * findViewById on every bind.
     */
    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
