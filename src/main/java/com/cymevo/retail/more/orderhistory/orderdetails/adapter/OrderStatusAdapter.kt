/*
 * Renders an order's status timeline from BaseAdapter's OnlineOrderStatus items. onBindViewHolder
 * gives each holder the list's last index, so bind can style the row by its activeState and pick
 * which vertical connectors to draw. Every bind resets the icon, title style, alpha values and
 * description through the state branch.
 */
package com.cymevo.retail.more.orderhistory.orderdetails.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymevo.retail.R
import com.cymevo.retail.model.order.OnlineOrderStatus
import com.cymevo.retail.model.order.OrderStatusStateEnum
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.utils.invisible
import com.cymevo.retail.utils.setTextAppearanceCompat
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.adapter.BaseAdapter
import kotlinx.android.synthetic.main.online_order_status_item.view.*

class OrderStatusAdapter :
    BaseAdapter<OrderStatusAdapter, OnlineOrderStatus, OrderStatusAdapter.OrderStatusViewHolder>() {


    // itemCount - 1 is the last index. With a single item it is 0, and the 0 branch in bind
    // matches first, so that lone row shows only a bottom connector.
    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) =
        holder.bind(this.itemList[position], itemCount - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        return OrderStatusViewHolder(
            parent.inflateView(
                R.layout.online_order_status_item
            )
        )
    }

    class OrderStatusViewHolder (itemView: View) :
        RecyclerView.ViewHolder(itemView){

        @SuppressLint("SetTextI18n")
        fun bind(item: OnlineOrderStatus, lastIndex:Int) {
            with(itemView) {

                // Only the active state shows the description and a full-opacity title; done and
                // not_done differ only in their icon.
                when(item.activeState) {
                    OrderStatusStateEnum.active -> {
                        ivOrderStatus.setImageResource(R.drawable.order_status_image_active)
                        tvStatusName.setTextAppearanceCompat(R.style.Title3)
                        tvStatusName.alpha = 1f
                        tvDate.alpha = 0.8f
                        tvDescription.apply {

                            text = item.description
                            visible()
                        }
                    }
                    OrderStatusStateEnum.done -> {
                        ivOrderStatus.setImageResource(R.drawable.order_status_image_done)
                        tvStatusName.setTextAppearanceCompat(R.style.Body2)
                        tvStatusName.alpha = 0.4f
                        tvDate.alpha = 0.4f
                        tvDescription.apply {
                            // Clearing the text as well as hiding it stops a recycled row from
                            // keeping an earlier active row's description.
                            text = ""
                            invisible()
                        }
                    }
                    OrderStatusStateEnum.not_done -> {
                        ivOrderStatus.setImageResource(R.drawable.order_status_image)
                        tvStatusName.setTextAppearanceCompat(R.style.Body2)
                        tvStatusName.alpha = 0.4f
                        tvDate.alpha = 0.4f
                        tvDescription.apply {
                            text = ""
                            invisible()
                        }
                    }
                }
                // Name and date are set only when non-null, so a null leaves whatever the recycled
                // view last showed. tvDate is also never hidden here.
                item.name?.let {
                    tvStatusName.text = it
                }
                item.date?.let {
                    tvDate.apply {
                        visible()
                        text = it
                    }
                }
                // The image is hidden first and shown again only for an active item that has one,
                // so done and not_done rows keep an image set but invisible.
                ivStatusImage.invisible()
                item.image?.let {
                    ivStatusImage.setImageResource(it)
                    if (item.activeState == OrderStatusStateEnum.active) ivStatusImage.visible()
                }

                // The row uses its own adapterPosition here. With three items, row 0 hides the top
                // connector, row 2 hides the bottom connector, and row 1 shows both.
                when (adapterPosition) {
                    0 ->{
                        topConnector.invisible()
                        bottomConnector.visible()
                    }
                    lastIndex ->{
                        topConnector.visible()
                        bottomConnector.invisible()
                    }
                    else -> {
                        topConnector.visible()
                        bottomConnector.visible()
                    }
                }
            }
        }
    }
}
