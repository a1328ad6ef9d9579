package com.cymevo.retail.general.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.ExpensesDetailsModel
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.views.adapter.BaseAdapter

class ExpensesDataAdapter : BaseAdapter<ExpensesDataAdapter, ExpensesDetailsModel, ExpensesDataAdapter.ExpensesListGoods>() {

    override fun getItemCount(): Int = itemList.size

    /**
     * Label of the day of the item before the one whose view type is being computed. It is empty
     * for the first item, so the first item with a parsable date gets a header.
     */
    private var date: String = ""

    /**
     * Overridden only to set createdAtFormatted on the first item of each run of same-day items.
     * This depends on items being grouped by day. The
     * returned view type is unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        val textDate = this
            .getItem(position)
            .createdAt
            ?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?.simpleUIFormat("EEEE, MMMM dd")
        date = if (position > 0) this.getItem(position - 1).createdAt?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat("EEEE, MMMM dd") ?: "" else ""
        // Only the first item of each day gets a date header
        if (date != textDate) {
            // A missing or unparsable createdAt gives an empty label, which bind treats as no
            // header.
            date = textDate ?: ""
            this.getItem(position)
                .createdAtFormatted =
                date
        }

        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ExpensesListGoods, position: Int) {
        holder.bind(itemList[position] as ExpensesDetailsModel)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpensesListGoods =
        ExpensesListGoods(
            parent.inflateView(
                R.layout.expensens_data_list_item
            )
        )

    class ExpensesListGoods(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: ExpensesDetailsModel) = with(itemView) {

            // Both branches set visibility because recycled rows may still show a previous item's
            // header.
            if (TextUtils.isEmpty(item.createdAtFormatted)) {
                findViewById<LinearLayout>(R.id.mDateLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.mDateLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mDate).text =
                    item.createdAtFormatted?.toUpperCase()
            }
            findViewById<TextView>(R.id.mProductName).text = item.name
            findViewById<TextView>(R.id.mShopCall).text = item.store
            findViewById<TextView>(R.id.tvPrice).text = itemView.context.getString(
                R.string.money_aed,
                item.price?.formatNumber()
            )

        }
    }
}
