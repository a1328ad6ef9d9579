/*
 * Shows Order objects as order_history_item rows with store logo, store name, payment date, gross
 * total and item count. The backing itemList is replaced by setModels, which redraws everything,
 * or extended by addModels. Every holder gets the same OrderClickListener, which receives the
 * tapped row's Order.
 */
package com.cymevo.retail.more.orderhistory.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.Order
import com.cymevo.retail.model.getQuantity
import com.cymevo.retail.utils.ImageSuffixType
import com.cymevo.retail.utils.getShortDateFormat
import com.cymevo.retail.utils.formatNumber
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.loadImageWithRoundedCorners
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.simpleParse
import com.cymevo.retail.utils.simpleUIFormat
import com.cymevo.retail.views.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.order_history_item.view.*
import java.util.Locale

class OrdersAdapter(
    internal var itemList: MutableList<Order>,
    var listener: OrderClickListener
) : RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

    private fun getItem(position: Int) = itemList[position]

    /**
     * Appends to the current list without any notify call, so the caller has to signal the change
     * before the new rows show.
     */
    fun addModels(models: List<Order>) {
        this.itemList.addAll(models)
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Returns the live backing list rather than a copy, so changes made through it alter what the
     * adapter shows.
     */
    fun getModel(): List<Order> {
        return itemList
    }

    fun setModels(models: List<Order>?) {
        // An ArrayList argument is kept as the same instance, any other list is copied into a new
        // ArrayList, and null gives an empty one.
        this.itemList = models as? ArrayList<Order> ?: ArrayList(models.orEmpty())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder = OrderViewHolder(
        itemView = parent.inflateView(R.layout.order_history_item),
        listener
    )

    class OrderViewHolder(itemView: View, var listener: OrderClickListener) :
        RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: Order) {
            // The listener is set again on each bind, so a recycled row reports the Order it
            // currently shows.
            itemView.setOnClickListener {
                listener.onOrderClicked(item)
            }
            itemView.storeImage.loadImageWithRoundedCorners(
                link = item.store?.logoUrl,
                suffix = ImageSuffixType.HOME_NEW,
                placeholder = R.drawable.ic_placeholder_app_inbox_rectangle,
                cornersType = RoundedCornersTransformation.CornerType.ALL,
                cornersRadius = itemView.context.resources.getDimension(R.dimen.xs)
            )
            itemView.orderStoreName.text = item.store?.localize("name")
            // Parses the UTC timestamp with a fixed pattern and reformats it with the default
            // locale's short date pattern; a null paymentDate leaves the text null.
            itemView.orderDate.text =
                item.paymentDate?.simpleParse("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.simpleUIFormat(
                    getShortDateFormat(Locale.getDefault()),
                    Locale.getDefault()
                )
            itemView.orderPrice.text =
                itemView.context.getString(R.string.money_aed, item.totalGross.formatNumber())
            // The count is passed twice, first to pick the plural form and then as the format
            // argument; missing products count as 0.
            itemView.orderQuantity.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.item_quantity,
                    item.products?.getQuantity()?.toInt() ?: 0,
                    item.products?.getQuantity()?.toInt() ?: 0
                )
        }
    }

}
