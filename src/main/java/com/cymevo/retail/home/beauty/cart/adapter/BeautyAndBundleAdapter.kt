/*
 * Shows the services inside a bundle as a simple list, one row per ServiceInsideBundle. The cart
 * row's nested list gets this adapter through setupRecyclerView. The item list itself is held by
 * BaseAdapter.
 */
package com.cymevo.retail.home.beauty.cart.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ServiceInsideBundle
import com.cymevo.retail.utils.localize
import com.cymevo.retail.utils.inflateView
import com.cymevo.retail.views.adapter.BaseAdapter

class BeautyAndBundleAdapter :
    BaseAdapter<BeautyAndBundleAdapter, ServiceInsideBundle, BeautyAndBundleAdapter.AdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = parent.inflateView(R.layout.item_custom_and_bundle_incart, false)
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val service = itemList[position]
        // Only the localized name is shown for each service, looked up from its "name" field.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text = service.localize("name")
    }


    class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
