/*
 * Base RecyclerView holder for the row views. Each subclass fills its row from one Product in bind
 * and sends that row's events to the listener it is given.
 */
package com.cymevo.retail.general.scancart.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.general.scancart.OnBucketItemsClickListener
import com.cymevo.retail.model.Product

abstract class AbstractViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(product: Product, listener: OnBucketItemsClickListener)
}
