/*
 * Lists expense categories, each with an icon, a name, a total and a progress bar showing its
 * share of all totals. setMax must run after the items are set: it writes each item's percent and
 * refreshes every row, and bind reads that percent for the bar and the text. Row clicks report the
 * adapter position to the listener given to setOnClickListenerAdapterPosition.
 */
package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.ListExpenses
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlin.math.roundToInt

class ExpensesDetailsAdapter : BaseAdapter<ExpensesDetailsAdapter, ListExpenses, ExpensesDetailsAdapter.ExpensesDetails>() {

    override fun getItemCount(): Int = itemList.size

    // Sets each item's share of the total value in percent
    fun setMax() {
        // Null totals count as 0. For example, totals of 30, null and 70 give a sum of 100 and
        // percents of 30, 0 and 70. When the sum is 0, every percent is 0 instead of NaN.
        var sum: Double = 0.0
        itemList.forEach {
            sum += it.totalValue ?: 0.0
        }
        itemList.forEach {
            it.percent = if (sum == 0.0) 0.0 else ((it.totalValue ?: 0.0) / sum) * 100
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ExpensesDetails, position: Int) {
        holder.bind(itemList[position] as ListExpenses, adapterPositionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpensesDetails =
        ExpensesDetails(
            parent.inflateView(
                R.layout.expensens_destails_list_item
            )
        )

    /**
     * The listener is passed into bind, so one set later reaches only rows bound after that. The
     * default ignores clicks.
     */
    private var adapterPositionListener: (Int) -> Unit = { }

    fun setOnClickListenerAdapterPosition(listener: (Int) -> Unit): ExpensesDetailsAdapter {
        adapterPositionListener = listener
        return this
    }


    class ExpensesDetails(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: ListExpenses, listener: (Int) -> Unit) = with(itemView) {
            findViewById<EmojiTextView>(R.id.mCategoryImage).text =
                item.icon
            findViewById<TextView>(R.id.tvStorename).text = item.categoryName
            findViewById<TextView>(R.id.mCategoryTotal).text =
                itemView.context.getString(
                    R.string.money_aed,
                    item.totalValue?.formatNumber(true)
                )
            // A zero share resets the bar to 0 and the percent text to 0%. The tint is left as
            // it was.
            if (item.percent != 0.0) {
                // The tint falls back to grey when color is null. A color string that
                // Color.parseColor cannot parse makes it throw.
                findViewById<ProgressBar>(R.id.mCategoryProgress).progressTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(
                            item.color ?: "#98a0a8"
                        )
                    )
                // The percent is rounded, so 33.4 becomes 33, and it stays in the 0 to 100 range
                // that setMax produces.
                findViewById<ProgressBar>(R.id.mCategoryProgress).progress = item.percent?.roundToInt() ?: 0
                findViewById<TextView>(R.id.mPercent).text =
                    "${item.percent?.roundToInt() ?: 0}%"
            }
            else {
                findViewById<ProgressBar>(R.id.mCategoryProgress).progress = 0
                findViewById<TextView>(R.id.mPercent).text = "0%"
            }

            findViewById<LinearLayout>(R.id.mMain).setOnClickListener {
                // adapterPosition is read at click time, so it gives the row's current position,
                // or RecyclerView.NO_POSITION once the item is no longer in the adapter.
                listener.invoke(adapterPosition)
            }

        }
    }

    data class ExpensesDetailsListener(
        val onExpensesDetailsClickListener: (Int) -> Unit = {}
    )
}
