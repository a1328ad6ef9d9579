/*
 * Binds a list of ServiceOptions into rows of item_service_options, showing either a yes/no button
 * pair or a numeric stepper depending on each option's serviceOptionType. Taps write the new
 * selection straight into the bound ServiceOptions object, with quantity 1 or 0 for yes/no and a
 * count moved by one for steppers, and then report the change to the ServiceOptionsClickListener
 * given to the constructor. The minus and plus buttons change drawable to show whether the stepper
 * sits at its minimum or maximum, both when a row is bound and after each tap. Binding can also
 * change the model, because a stepper option with no positive quantity is reset to its minValue.
 */
package com.cymevo.retail.home.cleaning_service.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ServiceOptions
import com.cymevo.retail.home.beauty.model.ServiceOptionsType
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.localizeArabicNumbers
import com.cymevo.retail.utils.setTextColorByResource
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter

/**
 * The caller supplies the listener once, and every row reports its taps to it.
 */
class ServiceOptionsAdapter(private val listener: ServiceOptionsClickListener) :
    BaseAdapter<ServiceOptionsAdapter, ServiceOptions, ServiceOptionsAdapter.AdapterViewHolder>() {

    private var staffCount = 0

    /**
     * Callbacks fire only after the option's quantity has already been updated in place, so an
     * implementation can read the new value from the passed ServiceOptions.
     */
    interface ServiceOptionsClickListener {
        fun buttonPlusClicked(service: ServiceOptions, cnt: Long)
        fun buttonMinusClicked(service: ServiceOptions, cnt: Long)
        fun buttonBooleanClicked(service: ServiceOptions, selected: Boolean)
    }

    /**
     * Marks "No" as the active choice and "Yes" as inactive; setYesOptionEnabled is its mirror
     * image, and each one sets all four properties so a recycled row keeps no styling from an
     * earlier bind.
     */
    private fun setNoOptionEnabled(holder: AdapterViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.btnNo)
            .setBackgroundResource(R.drawable.ic_button_blue)
        holder.itemView.findViewById<TextView>(R.id.btnNo).setTextColorByResource(R.color.N0)

        holder.itemView.findViewById<TextView>(R.id.btnYes)
            .setBackgroundResource(R.drawable.ic_button_inactive)
        holder.itemView.findViewById<TextView>(R.id.btnYes).setTextColorByResource(R.color.N500)
    }

    private fun setYesOptionEnabled(holder: AdapterViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.btnYes)
            .setBackgroundResource(R.drawable.ic_button_blue)
        holder.itemView.findViewById<TextView>(R.id.btnYes).setTextColorByResource(R.color.N0)

        holder.itemView.findViewById<TextView>(R.id.btnNo)
            .setBackgroundResource(R.drawable.ic_button_inactive)
        holder.itemView.findViewById<TextView>(R.id.btnNo).setTextColorByResource(R.color.N500)
    }

    /**
     * The holder keeps the listener, but the click handlers below call the adapter's own listener
     * field.
     */
    class AdapterViewHolder(view: View, val listener: ServiceOptionsClickListener) :
        RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        /**
         * The row is inflated without attaching it to the parent, as RecyclerView requires for
         * views it will add itself.
         */
        val view = parent.inflateView(R.layout.item_service_options, false)
        return AdapterViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val options = itemList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_service_title).text =
            options.localize("title")
        // The type string is compared with each enum entry's method value; a type matching neither
        // branch leaves both layouts as they were last set on this recycled view.
        when (options.serviceOptionType) {
            ServiceOptionsType.BOOLEAN.method -> {
                holder.itemView.findViewById<LinearLayout>(R.id.layout_boolean).visible()
                holder.itemView.findViewById<LinearLayout>(R.id.layout_stepper).gone()
                holder.itemView.findViewById<TextView>(R.id.tv_dditional_charge).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_dditional_charge).text =
                    holder.itemView.context.getString(
                        R.string.additional_charge_cleaning_service,
                        options.price.formatNumber(true).localizeArabicNumbers()
                    )
                holder.itemView.findViewById<LinearLayout>(R.id.layout_stepper).gone()

                // Only a quantity of exactly 1 counts as "Yes"; null, 0 or any other number shows
                // "No".
                if (options.quantity == 1L) {
                    setYesOptionEnabled(holder)
                } else {
                    setNoOptionEnabled(holder)
                }

            }


            ServiceOptionsType.NUMBER.method -> {
                holder.itemView.findViewById<TextView>(R.id.tv_dditional_charge).gone()
                holder.itemView.findViewById<LinearLayout>(R.id.layout_stepper).visible()
                holder.itemView.findViewById<LinearLayout>(R.id.layout_boolean).gone()

                // This mutates the model during bind. For example, with minValue 2 and quantity
                // null, quantity becomes 2, the row shows "2", and minus is greyed because the
                // stepper is at its floor.
                if ((options.quantity == null) || (options.quantity ?: 0L) <= 0L) {
                    options.quantity = options.minValue
                    holder.itemView.findViewById<ImageView>(R.id.btn_minus)
                        .setBackgroundResource(R.drawable.ic_stepper_minus_grey)

                    holder.itemView.findViewById<ImageView>(R.id.btn_plus)
                        .setBackgroundResource(R.drawable.ic_stepper_plus_blue)
                    holder.itemView.findViewById<TextView>(R.id.tv_stepper_value).text =
                        options.minValue.toString().localizeArabicNumbers()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_stepper_value).text =
                        options.quantity.toString().localizeArabicNumbers()

                    // The maxValue branch is tested first, so when minValue equals maxValue the
                    // row shows plus grey and minus blue.
                    when (options.quantity) {
                        options.maxValue -> {
                            holder.itemView.findViewById<ImageView>(R.id.btn_plus)
                                .setBackgroundResource(R.drawable.ic_stepper_plus_grey)

                            holder.itemView.findViewById<ImageView>(R.id.btn_minus)
                                .setBackgroundResource(R.drawable.ic_stepper_minus_blue)
                        }
                        options.minValue -> {
                            holder.itemView.findViewById<ImageView>(R.id.btn_plus)
                                .setBackgroundResource(R.drawable.ic_stepper_plus_blue)
                            holder.itemView.findViewById<ImageView>(R.id.btn_minus)
                                .setBackgroundResource(R.drawable.ic_stepper_minus_grey)
                        }
                        else -> {
                            holder.itemView.findViewById<ImageView>(R.id.btn_minus)
                                .setBackgroundResource(R.drawable.ic_stepper_minus_blue)

                            holder.itemView.findViewById<ImageView>(R.id.btn_plus)
                                .setBackgroundResource(R.drawable.ic_stepper_plus_blue)
                        }

                    }
                }

            }
        }

        // Handlers are attached on every bind, whatever the option type, and each one captures
        // this position's options object, replacing the handler left on a recycled view.
        holder.itemView.findViewById<ImageView>(R.id.btn_minus).setOnClickListener {
            val cnt = options.quantity ?: 0L
            // A null minValue counts as 0. For example, with quantity 3, minValue 1 and maxValue
            // 5, the count drops to 2, plus turns blue because 2 < 5, and the listener receives 3.
            if (cnt > (options.minValue ?: 0L)) {
                val newCount = cnt - 1
                options.quantity = newCount
                holder.itemView.findViewById<TextView>(R.id.tv_stepper_value).text =
                    options.quantity.toString().localizeArabicNumbers()
                it.setBackgroundResource(R.drawable.ic_stepper_minus_blue)
                // Plus is re-enabled only once the new count is below the ceiling, treating a null
                // maxValue as 0.
                if (newCount < (options.maxValue ?: 0L)) {
                    holder.itemView.findViewById<ImageView>(R.id.btn_plus)
                        .setBackgroundResource(R.drawable.ic_stepper_plus_blue)
                }
                // Having reached the floor, the minus button overrides the blue drawable set just
                // above with grey.
                if (options.quantity == options.minValue)
                    it.setBackgroundResource(R.drawable.ic_stepper_minus_grey)
                // The listener receives the count from before the change
                listener.buttonMinusClicked(options, cnt)
            }


        }

        // This mirrors the minus handler. For example, with quantity 4 and maxValue 5, the count
        // becomes 5, minus stays blue, plus turns grey, and the listener receives 4.
        holder.itemView.findViewById<ImageView>(R.id.btn_plus).setOnClickListener {
            val cnt = options.quantity ?: 0L
            // A null maxValue counts as 0 here, so the count can only grow while it is below 0 or
            // below a set maxValue.
            if (cnt < (options.maxValue ?: 0L)) {
                val newCount = cnt + 1
                options.quantity = newCount
                holder.itemView.findViewById<TextView>(R.id.tv_stepper_value).text =
                    options.quantity.toString().localizeArabicNumbers()
                it.setBackgroundResource(R.drawable.ic_stepper_plus_blue)
                if (newCount > (options.minValue ?: 0L)) {
                    holder.itemView.findViewById<ImageView>(R.id.btn_minus)
                        .setBackgroundResource(R.drawable.ic_stepper_minus_blue)
                }
                if (options.quantity == options.maxValue)
                    it.setBackgroundResource(R.drawable.ic_stepper_plus_grey)

                // The listener receives the count from before the change
                listener.buttonPlusClicked(options, cnt)
            }
        }

        // The yes/no buttons store the choice as quantity 1 or 0, the same encoding
        // onBindViewHolder reads when it restores the styling.
        holder.itemView.findViewById<TextView>(R.id.btnYes).setOnClickListener {
            options.quantity = 1L
            setYesOptionEnabled(holder)
            listener.buttonBooleanClicked(options, true)
        }
        // A quantity of 0 is what bind later reads as "No", so the choice survives scrolling and
        // rebinding.
        holder.itemView.findViewById<TextView>(R.id.btnNo).setOnClickListener {
            options.quantity = 0L
            setNoOptionEnabled(holder)
            listener.buttonBooleanClicked(options, false)
        }
    }
}
