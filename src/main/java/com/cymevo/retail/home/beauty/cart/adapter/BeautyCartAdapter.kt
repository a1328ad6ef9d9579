package com.cymevo.retail.home.beauty.cart.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cymevo.retail.R
import com.cymevo.retail.home.beauty.model.ServiceInsideBundle
import com.cymevo.retail.utils.gone
import com.cymevo.retail.utils.visible
import com.cymevo.retail.views.decorators.LinearSpacingItemDecoration

/**
 * Fills rv_bundle_services for one cart row; a null or empty list hides the RecyclerView instead.
 */
fun setupRecyclerView(itemView: View, list: List<ServiceInsideBundle>?) {
    val adapter = BeautyAndBundleAdapter()
    val rv = itemView.findViewById<RecyclerView>(R.id.rv_bundle_services)
    // Without this check, each rebind of the same row view would stack another 10-spacing
    // decoration.
    if (rv.itemDecorationCount == 0) {
        rv.addItemDecoration(
            LinearSpacingItemDecoration(
                10, LinearSpacingItemDecoration.Orientation.VERTICAL
            )
        )
    }
    // A fresh adapter is attached on every call, so an empty list leaves nothing from an earlier
    // bind.
    rv.adapter = adapter
    if (list?.isNotEmpty() == true) {
        itemView.findViewById<RecyclerView>(R.id.rv_bundle_services).visible()
        adapter.setList(list)
    } else {
        itemView.findViewById<RecyclerView>(R.id.rv_bundle_services).gone()
    }
}
