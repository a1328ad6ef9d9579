/*
 * Binds a list of BeautyAllCartResponse items to AllCartViewHolder rows, handing each row its item
 * and the listener returned by getItemClickListener.
 */
package com.cymevo.retail.home.beauty.home.adapter

import android.view.ViewGroup
import com.cymevo.retail.home.beauty.model.BeautyAllCartResponse
import com.cymevo.retail.views.adapter.BaseAdapter

class AllCartAdapter : BaseAdapter<AllCartAdapter, BeautyAllCartResponse, AllCartViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllCartViewHolder =
      AllCartViewHolder.create(parent)

  override fun onBindViewHolder(holder: AllCartViewHolder, position: Int) {
    holder.bind(getItem(position), getItemClickListener())
  }
}
